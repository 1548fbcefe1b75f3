/*
 * Drives the My courses tab: openMyCourses signs in, picks the tab and waits for two categories
 * and two courses. Tests check the studied and total counts per course, refresh after a check-in,
 * paging inside a category, that scrolling the categories keeps loaded pages, and that answers
 * arriving after the activity is destroyed are dropped. Each wait also requires the
 * SmartRefreshLayout to be in RefreshState.None, so no assertion runs while a refresh or load is
 * still running.
 */
package com.example.educationmodad.jobs.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.example.educationmodad.MainActivity;
import com.example.educationmodad.R;
import com.example.educationmodad.service.manager.DataManager;
import com.example.educationmodad.ui.activities.course.CourseDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** My courses, by category, with refresh and paging. */
public class MyCourseJobTest extends CourseJobCase {

    /**
     * Course 1001 shows 1 studied of 4, course 1002 shows 0 of 1, and tapping the first row opens
     * detail 1001.
     */
    @Test
    public void myCoursesShowStudiedOfTotalAndOpenTheCourse() {
        MainActivity main = openMyCourses();
        assertEquals("启蒙", text(row(main, R.id.rv_shop_classify, 0), R.id.tv_title));
        assertEquals("阅读", text(row(main, R.id.rv_shop_classify, 1), R.id.tv_title));
        View first = row(main, R.id.rv_course_list, 0);
        assertEquals("儿歌与童谣", text(first, R.id.tv_title_name));
        assertEquals("1", text(first, R.id.tv_have_study));
        assertEquals("4", text(first, R.id.tv_have_upload));
        View second = row(main, R.id.rv_course_list, 1);
        assertEquals("数一数", text(second, R.id.tv_title_name));
        assertEquals("0", text(second, R.id.tv_have_study));
        assertEquals("1", text(second, R.id.tv_have_upload));

        first.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1001, detail.getIntExtra("id", 0));
    }

    @Test
    public void pullToRefreshReloadsAndLoadMoreStopsAtTheLastPage() {
        MainActivity main = openMyCourses();
        SmartRefreshLayout layout = main.findViewById(R.id.smartLayout);
        // Checking in to section 2002 before refreshing raises the first row's studied count from
        // 1 to 2.
        checkIn(1001, 2002);
        layout.autoRefresh();
        await("refreshed count", () -> data(main, R.id.rv_course_list).size() == 2
                && "2".equals(text(row(main, R.id.rv_course_list, 0), R.id.tv_have_study)) && layout.getState() == RefreshState.None);

        row(main, R.id.rv_shop_classify, 1).performClick();
        // The 阅读 category fills a first page of 10. One load-more adds a single course to make 11,
        // so that second page is the last.
        await("first page of 阅读", () -> data(main, R.id.rv_course_list).size() == 10 && layout.getState() == RefreshState.None);
        assertEquals("绘本共读", text(row(main, R.id.rv_course_list, 0), R.id.tv_title_name));
        layout.autoLoadMore();
        await("second page", () -> data(main, R.id.rv_course_list).size() == 11 && layout.getState() == RefreshState.None);
        assertEquals("月亮的味道", text(row(main, R.id.rv_course_list, 10), R.id.tv_title_name));
        layout.autoLoadMore();
        await("load more ends", () -> layout.getState() == RefreshState.None);
        pass(1000);
        // The third load-more ends with nothing added, and 1000 ms later the list still holds 11.
        assertEquals(11, data(main, R.id.rv_course_list).size());
    }

    /** Rule: scrolling the categories so the chosen one leaves the screen and comes back keeps the pages loaded. */
    @Test
    public void scrollingTheCategoriesKeepsTheLoadedPages() throws Exception {
        // Adds twelve categories, ids 201 to 212, for 14 in all, so scrolling to position 13
        // pushes the chosen category at position 1 off the screen.
        useSeed(seed -> {
            JsonArray categories = seed.getAsJsonArray("myCategories");
            for (int i = 1; i <= 12; i++) {
                JsonObject category = new JsonObject();
                category.addProperty("id", 200 + i);
                category.addProperty("title", "分类" + i);
                categories.add(category);
            }
        });
        MainActivity main = openMain();
        click(main, R.id.rb_my_course);
        SmartRefreshLayout layout = main.findViewById(R.id.smartLayout);
        await("courses of 启蒙", () -> data(main, R.id.rv_course_list).size() == 2 && layout.getState() == RefreshState.None);
        row(main, R.id.rv_shop_classify, 1).performClick();
        await("first page of 阅读", () -> data(main, R.id.rv_course_list).size() == 10 && layout.getState() == RefreshState.None);
        layout.autoLoadMore();
        await("second page", () -> data(main, R.id.rv_course_list).size() == 11 && layout.getState() == RefreshState.None);

        RecyclerView categories = list(main, R.id.rv_shop_classify);
        categories.scrollToPosition(13);
        pass(20);
        // A null holder shows that the chosen category's row was recycled.
        assertNull(categories.findViewHolderForAdapterPosition(1));
        categories.scrollToPosition(0);
        pass(20);
        await("list idle", () -> layout.getState() == RefreshState.None);
        // Still 11 rows after scrolling back, so rebinding the category did not reload its first
        // page.
        assertEquals(11, data(main, R.id.rv_course_list).size());
    }

    /** Rule: leaving the app right after opening the tab; its answers are dropped with the tab, and nothing crashes. */
    @Test
    public void answersAfterLeavingAtOnceAreDropped() {
        signIn("13800000001", "123456");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView categories;
        synchronized (server) { // the backend answers once the app is gone
            main.get().findViewById(R.id.rb_my_course).performClick();
            // Pending transactions are run so the tab is attached, and sends its requests, before
            // the activity is destroyed inside the same block.
            main.get().getSupportFragmentManager().executePendingTransactions();
            categories = main.get().findViewById(R.id.rv_shop_classify);
            main.pause().stop().destroy();
        }
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler crashHandler = Thread.currentThread().getUncaughtExceptionHandler();
        // Uncaught exceptions on this thread are collected instead of thrown, and the finally
        // block restores the earlier handler even if the call below fails.
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // the backend answers in turn: once this is answered, so is everything the tab asked
            new DataManager(RuntimeEnvironment.getApplication()).getMyCourseTopClassify().blockingFirst();
            pass(1000);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(crashHandler);
        }
        assertEquals(Collections.emptyList(), crashes);
        // The category list stays empty, so the late answer was not applied to the destroyed tab's
        // list.
        assertEquals(0, ((BaseQuickAdapter<?, ?>) categories.getAdapter()).getData().size());
    }

    /**
     * Waiting for both lists and an idle layout means callers start from a settled first load.
     */
    private MainActivity openMyCourses() {
        MainActivity main = openMain();
        click(main, R.id.rb_my_course);
        await("my categories", () -> data(main, R.id.rv_shop_classify).size() == 2);
        SmartRefreshLayout layout = main.findViewById(R.id.smartLayout);
        await("my courses", () -> data(main, R.id.rv_course_list).size() == 2 && layout.getState() == RefreshState.None);
        return main;
    }
}
