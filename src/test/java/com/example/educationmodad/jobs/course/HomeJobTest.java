/*
 * Drives MainActivity's home tab: the menu grid, the banner, the bottom tabs, the double-back
 * exit, the introduction blocks with their audio player, and menu items whose type replaces the
 * introduction with sub-categories and course lists. Most tests start from openMain, which signs
 * in and discards the permission request that the main screen starts. The two audio tests register
 * shadow media before the screen opens. The one that reseeds the backend builds the activity with
 * a controller so it can follow its players to the end. courseTitles and assertShown read adapter
 * data and fragment state directly rather than searching views.
 */
package com.example.educationmodad.jobs.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.educationmodad.MainActivity;
import com.example.educationmodad.R;
import com.example.educationmodad.service.model.CourseSecondListEntity;
import com.example.educationmodad.ui.activities.course.CourseDetailActivity;
import com.example.educationmodad.ui.activities.course.VideoPlayActivity;
import com.example.educationmodad.ui.fragments.FirstPageFragment;
import com.example.educationmodad.ui.fragments.MineFragment;
import com.example.educationmodad.ui.fragments.MyCourseFragment;
import com.google.gson.JsonParser;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home page, its introduction and finding a course by category. */
public class HomeJobTest extends CourseJobCase {

    /**
     * The grid holds three menu items. Tapping the banner starts nothing, and the banner moves on
     * by itself over time.
     */
    @Test
    public void homePageShowsMenuBannerTabsAndLeavesOnDoubleBack() {
        MainActivity main = openMain();
        waitFor("menu grid", () -> data(main, R.id.rv_first_icon).size() == 3);
        assertEquals("项目介绍", text(row(main, R.id.rv_first_icon, 0), R.id.tv_menu_name));
        assertEquals("启蒙课程", text(row(main, R.id.rv_first_icon, 1), R.id.tv_menu_name));

        Banner banner = main.findViewById(R.id.banner);
        waitFor("banner", () -> banner.getChildCount() == 2);
        ImageView shown = (ImageView) banner.getChildAt(0);
        waitFor("banner image", () -> shown.getDrawable() != null);
        shown.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        pass(2000);
        // After 2000 ms of looper time the first image is hidden and the second is shown, so the
        // banner has advanced.
        assertEquals(View.GONE, shown.getVisibility());
        assertEquals(View.VISIBLE, banner.getChildAt(1).getVisibility());

        click(main, R.id.rb_my_course);
        // Each bottom button leaves exactly one fragment unhidden, which assertShown checks.
        assertShown(main, MyCourseFragment.class);
        click(main, R.id.rb_mine);
        assertShown(main, MineFragment.class);
        click(main, R.id.rb_first_page);
        assertShown(main, FirstPageFragment.class);

        main.onBackPressed();
        // The first back only warns with a toast, and the second, sent straight after, finishes
        // the screen.
        assertEquals("再次点击退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** The exit needs the second back within 1.5 s (wall clock, as the screen reads it). */
    @Test
    public void aLateSecondBackOnlyWarnsAgain() throws InterruptedException {
        MainActivity main = openMain();
        main.onBackPressed();
        // A real sleep is used because the screen compares wall-clock times, which the looper
        // clock does not move; 1600 ms is past the 1.5 s window.
        Thread.sleep(1600);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // The late second back counts as a new first one, so two warning toasts appear and only
        // the third back finishes the screen.
        assertEquals(2, ShadowToast.shownToastCount());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeIntroductionShowsTextImageVideoAndPlaysAudio() {
        String audio = server.url() + "media/audio.wav";
        // The audio URL is given a 5000 ms duration before the screen opens, so the player that
        // the row creates can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(5000, 0));
        MainActivity main = openMain();
        // Four introduction blocks are expected, in order: text, picture, video and audio.
        await("introduction", () -> data(main, R.id.rv_introduce).size() == 4);
        assertEquals(View.VISIBLE, main.findViewById(R.id.sll_xm_description).getVisibility());
        RecyclerView blocks = list(main, R.id.rv_introduce);

        WebView web = (WebView) ((ViewGroup) row(blocks, 0).findViewById(R.id.ll_add_web)).getChildAt(0);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<h3>欢迎来到知学大家庭</h3>"));

        View picture = row(blocks, 1).findViewById(R.id.iv_pic);
        assertEquals(View.VISIBLE, picture.getVisibility());
        picture.performClick();
        Dialog browser = ShadowDialog.getLatestDialog();
        assertTrue(browser.isShowing());
        assertNotNull(findText(browser.getWindow().getDecorView(), "1/1"));

        View video = row(blocks, 2);
        // On this screen the video row uses rl_h and its own cover id, where the course detail
        // screen checks rl_v.
        assertEquals(View.VISIBLE, video.findViewById(R.id.rl_h).getVisibility());
        video.findViewById(R.id.iv_video_cover_image_h).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(server.url() + "media/video.mp4", play.getStringExtra("audioUrl"));

        View player = row(blocks, 3);
        CheckBox playPause = player.findViewById(R.id.cb_pause_start);
        assertEquals(View.VISIBLE, player.findViewById(R.id.ll_audio_content).getVisibility());
        playPause.performClick();
        assertEquals("开始播放", ShadowToast.getTextOfLatestToast());
        pass(2100);
        assertEquals("00:05", text(player, R.id.tv_total_time));
        // After 2100 ms the row reads 00:02 of 00:05; the shown seconds drop the fraction.
        assertEquals("00:02", text(player, R.id.tv_current_time));
        playPause.performClick();
        pass(2000);
        // Paused for 2000 ms, the time holds at 00:02.
        assertEquals("00:02", text(player, R.id.tv_current_time));
        playPause.performClick();
        pass(1500);
        // Resumed for 1500 ms, the position reaches about 3.6 s, which shows as 00:03.
        assertEquals("00:03", text(player, R.id.tv_current_time));
        assertFalse(main.isFinishing());
    }

    /** Two audio blocks: each plays its own track, one that fails to load leaves the home page open, leaving releases both. */
    @Test
    public void eachAudioBlockHasItsOwnPlayer() throws Exception {
        // The home introduction is replaced by two audio blocks, one pointing at a file the player
        // cannot load.
        useSeed(seed -> seed.add("home", new JsonParser().parse(
                "[{type: 4, content: '/media/audio.wav'}, {type: 4, content: '/media/missing.wav'}]")));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(seeded.url() + "media/audio.wav"), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // Preparing missing.wav throws an IOException in the shadow player.
        ShadowMediaPlayer.addException(DataSource.toDataSource(seeded.url() + "media/missing.wav"), new IOException("404"));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Each MediaPlayer created gets its shadow recorded, so the test can count players and
        // read their final state.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        signIn("13800000001", "123456");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        await("introduction", () -> data(main, R.id.rv_introduce).size() == 2);
        View first = row(main, R.id.rv_introduce, 0);
        first.findViewById(R.id.cb_pause_start).performClick();
        pass(2100);
        assertEquals("00:05", text(first, R.id.tv_total_time));
        assertEquals("00:02", text(first, R.id.tv_current_time));

        CheckBox failing = row(main, R.id.rv_introduce, 1).findViewById(R.id.cb_pause_start);
        failing.performClick();
        pass(100);
        assertEquals("音频加载出现问题，请稍后重试！", ShadowToast.getTextOfLatestToast());
        assertTrue(failing.isChecked());
        // The failed load shows a toast, leaves the checkbox checked and does not finish the home
        // screen.
        assertFalse(main.isFinishing());

        controller.pause().stop().destroy();
        // Two players exist, one per block, and destroying the activity leaves each in the END
        // state, which means it was released.
        assertEquals(2, players.size());
        for (ShadowMediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, player.getState());
        }
    }

    /**
     * Menu item 1 shows sub-categories. The first sub-category's courses load without a tap,
     * another category loads its own, and a course tap opens detail 1002.
     */
    @Test
    public void typeTwoMenuListsSubCategoriesAndItsCoursesOpenTheDetail() {
        MainActivity main = openMain();
        await("menu grid", () -> data(main, R.id.rv_first_icon).size() == 3);
        row(main, R.id.rv_first_icon, 1).performClick();
        await("sub-categories", () -> data(main, R.id.rv_classify).size() == 2);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_other_classify).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.sll_xm_description).getVisibility());
        assertEquals("语言启蒙", text(row(main, R.id.rv_classify, 0), R.id.tv_title));
        // The wait here checks the whole title list, so an extra or a stale course would keep it
        // from passing.
        await("courses of 语言启蒙", () -> courseTitles(main).equals(Arrays.asList("儿歌与童谣")));

        row(main, R.id.rv_classify, 1).performClick();
        await("courses of 数学思维", () -> courseTitles(main).equals(Arrays.asList("数一数")));
        row(main, R.id.rv_qm, 0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1002, detail.getIntExtra("id", 0));
    }

    /** Type 1 shows the introduction, type 2 its courses; a menu without sub-categories lists its own first page. */
    @Test
    public void menuTypesDecideTheLowerHalf() {
        MainActivity main = openMain();
        await("introduction", () -> data(main, R.id.rv_introduce).size() == 4);
        row(main, R.id.rv_first_icon, 2).performClick();
        // Menu item 2 has no sub-categories, so its courses appear directly, a first page of 10,
        // and the sub-category list stays empty.
        await("courses of 亲子阅读", () -> courseTitles(main).size() == 10);
        assertEquals("绘本共读", courseTitles(main).get(0));
        assertEquals(0, data(main, R.id.rv_classify).size());
        assertEquals(View.GONE, main.findViewById(R.id.sll_xm_description).getVisibility());

        row(main, R.id.rv_first_icon, 0).performClick();
        // Returning to item 0 needs no reload wait: after 500 ms the introduction is visible again
        // and still holds its four blocks.
        pass(500);
        assertEquals(View.VISIBLE, main.findViewById(R.id.sll_xm_description).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_other_classify).getVisibility());
        assertEquals(4, data(main, R.id.rv_introduce).size());
    }

    /**
     * Casts each rv_qm row to CourseSecondListEntity.DataBean, so a row of another type fails the
     * test with a ClassCastException.
     */
    private static List<String> courseTitles(MainActivity main) {
        List<String> titles = new ArrayList<>();
        for (Object course : data(main, R.id.rv_qm)) {
            titles.add(((CourseSecondListEntity.DataBean) course).getTitle());
        }
        return titles;
    }

    /**
     * Passes only when exactly one fragment is unhidden, is of the given class and has a visible
     * root view; a second unhidden fragment fails the inner assertNull.
     */
    private static void assertShown(MainActivity main, Class<? extends Fragment> type) {
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        Fragment shown = null;
        for (Fragment f : fragments) {
            if (!f.isHidden()) {
                assertNull("only one tab shows", shown);
                shown = f;
            }
        }
        assertNotNull(shown);
        assertEquals(type, shown.getClass());
        assertEquals(View.VISIBLE, shown.getView().getVisibility());
    }
}
