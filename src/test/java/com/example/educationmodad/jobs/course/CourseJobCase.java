package com.example.educationmodad.jobs.course;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.educationmodad.AppTestCase;
import com.example.educationmodad.MainActivity;
import com.example.educationmodad.R;
import com.example.educationmodad.base.BaseResultEntity;
import com.example.educationmodad.service.manager.DataManager;
import com.example.educationmodad.ui.activities.course.CourseDetailActivity;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Home and course jobs: a signed-in user on the main screen, and the lists the screens show. */
abstract class CourseJobCase extends AppTestCase {

    protected MainActivity openMain() {
        signIn("13800000001", "123456");
        MainActivity main = open(MainActivity.class);
        // MainActivity asks for its permissions on start; that request is not a screen of the app
        shadowOf(main).getNextStartedActivity();
        return main;
    }

    /** Opens the first of My courses (儿歌与童谣, course 1001) from the main screen and waits for its detail. */
    protected CourseDetailActivity openCourse() {
        MainActivity main = openMain();
        click(main, R.id.rb_my_course);
        await("my courses", () -> data(main, R.id.rv_course_list).size() == 2);
        row(main, R.id.rv_course_list, 0).performClick();
        CourseDetailActivity detail = openNext(main, CourseDetailActivity.class);
        await("course detail", () -> data(detail, R.id.rv_course_list).size() == 3);
        return detail;
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The signed-in user checks in to a section (as the clock-in screen saves it). */
    protected static void checkIn(int courseId, int sectionId) {
        BaseResultEntity<?> saved = new DataManager(RuntimeEnvironment.getApplication())
                .saveMyClockInfo(new ArrayList<>(), "打卡", 0, courseId, sectionId).blockingFirst();
        assertEquals(200, saved.getCode());
    }

    /** Lets the main looper's clock move on (layout passes, animations, delayed posts). */
    protected static void pass(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The TextView under root showing exactly that text, or null. */
    protected static TextView findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static RecyclerView list(View root, int id) {
        return root.findViewById(id);
    }

    protected static RecyclerView list(Activity activity, int id) {
        return list(activity.getWindow().getDecorView(), id);
    }

    /** The rows an app list holds (its BaseQuickAdapter data). */
    protected static List<?> data(Activity activity, int id) {
        return ((BaseQuickAdapter<?, ?>) list(activity, id).getAdapter()).getData();
    }

    /** The row at that adapter position, scrolled into view. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        pass(20);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder.itemView;
    }

    protected static View row(Activity activity, int id, int position) {
        return row(list(activity, id), position);
    }
}
