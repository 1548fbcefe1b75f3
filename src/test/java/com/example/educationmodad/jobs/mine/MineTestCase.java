package com.example.educationmodad.jobs.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.example.educationmodad.AppTestCase;
import com.example.educationmodad.MainActivity;
import com.example.educationmodad.R;
import com.example.educationmodad.constants.ConstantInfo;
import com.example.educationmodad.ui.fragments.MineFragment;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Mine-tab runs: screens the test pauses and resumes as the user moves between them. */
public abstract class MineTestCase extends AppTestCase {

    private final List<ActivityController<?>> screens = new ArrayList<>();
    protected ActivityController<MainActivity> main;

    @Before
    public void clearFlags() {
        ConstantInfo.isModify = false;
        ConstantInfo.changePhone = false;
        ConstantInfo.appShareLogo = null;
    }

    @After
    public void closeScreens() throws InterruptedException {
        // answers still on their way land on live screens
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            idle();
        }
        for (int i = screens.size() - 1; i >= 0; i--) {
            try {
                screens.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // the app finished it already
            }
        }
        idle();
    }

    protected <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        screens.add(c);
        settle();
        return c;
    }

    /** Opens the screen `from` started (checking its class) and puts `from` in the background. */
    protected <T extends Activity> ActivityController<T> next(ActivityController<?> from, Class<T> type) {
        Intent i = shadowOf(from.get()).getNextStartedActivity();
        assertEquals(type.getName(), i == null ? null : i.getComponent().getClassName());
        from.pause().stop();
        return launch(type, i);
    }

    /** The user comes back to a screen after the one above it finished. */
    protected static void back(ActivityController<?> c) {
        c.restart().resume();
        settle();
    }

    /** Signs in and opens the Mine tab of the main page; returns the tab's view once it shows the profile. */
    protected View mineTab(String phone) {
        signIn(phone, "123456");
        main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(main.get(), R.id.rb_mine);
        View tab = fragment(main.get(), MineFragment.class).getView();
        waitFor("profile on the Mine tab", () -> !text(tab, R.id.tv_name).isEmpty());
        return tab;
    }

    protected static <F extends Fragment> F fragment(FragmentActivity a, Class<F> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** Runs delayed work and animations (refresh headers, layer animations) of the next second. */
    protected static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /** The URL (or path) Glide was last asked to show in the view. */
    protected static String model(ImageView view) {
        Matcher m = Pattern.compile("\\[model=(.*?), transcodeClass").matcher(String.valueOf(view.getTag(R.id.glide_custom_view_target_tag)));
        return m.find() ? m.group(1) : "";
    }

    /** Plays the picture picker's part: a result Intent as PictureSelector returns it, for real local files. */
    protected static Intent picked(File... files) {
        ArrayList<LocalMedia> list = new ArrayList<>();
        for (File f : files) {
            LocalMedia m = new LocalMedia();
            m.setPath(f.getPath());
            m.setCompressed(true);
            m.setCompressPath(f.getPath());
            m.setMimeType("image/png");
            list.add(m);
        }
        return new Intent().putParcelableArrayListExtra("extra_result_media", list);
    }

    /** A copy of a seeded media file in the app's files folder, as a picker would hand it over. */
    protected static File photo(String media, String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.copy(new File("stubs/server/media", media).toPath(), f.toPath());
        return f;
    }

    protected static byte[] download(String url) throws Exception {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return r.body().bytes();
        }
    }
}
