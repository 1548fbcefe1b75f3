/*
 * Drives the course detail screen in Robolectric and checks what a user sees and what each tap
 * does. Most tests reach course 1001 through the shared openCourse path, while others build the
 * activity from the intent that course(id) makes. Tabs are switched by clicking the table and
 * materials headers, and rows come from row(), which scrolls a position into view before reading
 * its holder. Toasts, dialogs and started screens are read from Robolectric shadows, so each
 * assertion reads the latest one right after the click that should cause it.
 */
package com.example.educationmodad.jobs.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.example.educationmodad.R;
import com.example.educationmodad.ui.activities.course.CourseDetailActivity;
import com.example.educationmodad.ui.activities.course.VideoPlayActivity;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** A course's detail and progress, its section table behind the purchase gate, its materials. */
public class CourseDetailJobTest extends CourseJobCase {

    /**
     * Course 1001 has 1 checked section out of 4, so progress reads 1/4 and the bar holds 25 (1 ×
     * 100 / 4). Its description rows are, in order, a text block, a picture, a video and an audio
     * block.
     */
    @Test
    public void detailShowsBlocksTableMaterialsCoverTitleAndProgress() {
        CourseDetailActivity detail = openCourse();
        assertEquals("课程介绍", text(detail, R.id.tv_title));
        assertEquals("儿歌与童谣", text(detail, R.id.tv_course_title));
        assertEquals("1/4", text(detail, R.id.tv_progress_value));
        assertEquals(25, ((ProgressBar) detail.findViewById(R.id.progress)).getProgress());
        ImageView cover = detail.findViewById(R.id.iv_course_pic);
        // The cover drawable is set some time after the detail loads, so the test waits for it
        // instead of asserting at once.
        await("cover", () -> cover.getDrawable() != null);

        RecyclerView blocks = list(detail, R.id.rv_course_desc);
        assertEquals(4, data(detail, R.id.rv_course_desc).size());
        // The text block's HTML goes into a WebView added as the first child of ll_add_web, and
        // the shadow records the last loadDataWithBaseURL call.
        WebView web = (WebView) ((ViewGroup) row(blocks, 0).findViewById(R.id.ll_add_web)).getChildAt(0);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("本课程共三节"));
        row(blocks, 1).findViewById(R.id.iv_pic).performClick();
        Dialog browser = ShadowDialog.getLatestDialog();
        assertTrue(browser.isShowing());
        // The browser dialog shows a counter that reads 1/1 for this single picture.
        assertNotNull(findText(browser.getWindow().getDecorView(), "1/1"));
        // Dismissing the dialog here means a later getLatestDialog call cannot pick up this one.
        browser.dismiss();
        View video = row(blocks, 2);
        assertEquals(View.VISIBLE, video.findViewById(R.id.rl_v).getVisibility());
        video.findViewById(R.id.iv_video_cover_image).performClick();
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        // The video URL travels under the extra key audioUrl and is the server base followed by
        // the media path.
        assertEquals(server.url() + "media/video.mp4", play.getStringExtra("audioUrl"));
        assertEquals(View.VISIBLE, row(blocks, 3).findViewById(R.id.ll_audio_content).getVisibility());

        click(detail, R.id.rl_course_table);
        // The table header swaps the lower half: the description list goes GONE and the section
        // list becomes visible.
        assertEquals(View.GONE, blocks.getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rv_course_list).getVisibility());
        View first = row(detail, R.id.rv_course_list, 0);
        assertEquals("第一节 小星星", text(first, R.id.tv_first_title));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_done).getVisibility());
        View second = row(detail, R.id.rv_course_list, 1);
        // Row 0 is a checked section and row 1 an unchecked one, while row 2 is a header whose
        // children sit in their own nested list, rv_second.
        assertEquals(View.VISIBLE, second.findViewById(R.id.stv_no_done).getVisibility());
        RecyclerView children = row(detail, R.id.rv_course_list, 2).findViewById(R.id.rv_second);
        assertEquals("拓展二 数字歌", text(row(children, 1), R.id.tv_name));

        click(detail, R.id.rl_course_data);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rv_course_data).getVisibility());
        assertEquals("儿歌图卡", text(row(detail, R.id.rv_course_data, 0), R.id.tv_title));
    }

    /**
     * Tapping row 1 of the table is refused with a toast because the course is not bought, and no
     * screen is started.
     */
    @Test
    public void aSectionTapIsRefusedAsTheCourseIsNotPurchased() {
        CourseDetailActivity detail = openCourse();
        click(detail, R.id.rl_course_table);
        row(detail, R.id.rv_course_list, 1).findViewById(R.id.rl_show_or_hide).performClick();
        assertEquals("此课程未购买，不可以打卡！", ShadowToast.getTextOfLatestToast());
        // A null next-started activity shows that the refused tap opened no screen.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /** A header row only folds its children; every leaf, top-level or child, meets the gate. */
    @Test
    public void headersFoldAndEveryLeafMeetsThePurchaseGate() {
        CourseDetailActivity detail = openCourse();
        click(detail, R.id.rl_course_table);
        View header = row(detail, R.id.rv_course_list, 2);
        assertEquals(View.VISIBLE, header.findViewById(R.id.sll_show).getVisibility());
        // The count is taken here so the test can show that folding and unfolding the header raise
        // no toast.
        int toasts = ShadowToast.shownToastCount();
        header.findViewById(R.id.rl_show_or_hide).performClick();
        // The row is fetched again after each click, because a rebind can give the position a
        // different item view.
        assertEquals(View.GONE, row(detail, R.id.rv_course_list, 2).findViewById(R.id.sll_show).getVisibility());
        row(detail, R.id.rv_course_list, 2).findViewById(R.id.rl_show_or_hide).performClick();
        header = row(detail, R.id.rv_course_list, 2);
        assertEquals(View.VISIBLE, header.findViewById(R.id.sll_show).getVisibility());
        assertEquals(toasts, ShadowToast.shownToastCount());

        // The first child of the unfolded header is a leaf too, so it meets the same gate.
        row(header.findViewById(R.id.rv_second), 0).performClick();
        assertEquals("此课程未购买，不可以打卡！", ShadowToast.getTextOfLatestToast());
        row(detail, R.id.rv_course_list, 0).findViewById(R.id.rl_show_or_hide).performClick();
        // Exactly two new toasts appear, one for the child and one for top-level row 0, and none
        // for the two header taps.
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /**
     * Downloading material asks first, then shows a notice whose button copies the file link.
     */
    @Test
    public void materialsConfirmThenCopyTheFileLink() {
        CourseDetailActivity detail = openCourse();
        click(detail, R.id.rl_course_data);
        row(detail, R.id.rv_course_data, 0).findViewById(R.id.stv_no_done).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认下载儿歌图卡？", text(confirm.getWindow().getDecorView(), R.id.tv_common_message));
        confirm.findViewById(R.id.tv_common_confirm).performClick();
        // Confirming closes this dialog, and the notice read next is a second dialog.
        assertFalse(confirm.isShowing());

        Dialog notice = ShadowDialog.getLatestDialog();
        View root = notice.getWindow().getDecorView();
        assertEquals("下载成功", text(root, R.id.tv_title_p));
        assertEquals("儿歌图卡", text(root, R.id.tv_copy_link));
        assertEquals("一键复制", text(root, R.id.tv_confirm));
        notice.findViewById(R.id.tv_confirm).performClick();
        assertEquals("复制成功~", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = detail.getSystemService(ClipboardManager.class);
        // The notice shows the material title, but the clipboard receives the file URL, which is
        // the server base plus media/cover.png.
        assertEquals(server.url() + "media/cover.png", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The notice closes on its own once 300 ms of looper time pass after the copy.
        pass(300);
        assertFalse(notice.isShowing());
    }

    /** Progress is checked/total with an integer percentage; a course without sections keeps the layout's 0/0. */
    @Test
    public void progressIsCheckedOfTotalInWholePercent() {
        // The user checks in to section 2031 of course 1004 through DataManager before the screen
        // opens, so the first load already counts it.
        signIn("13800000001", "123456");
        checkIn(1004, 2031);
        CourseDetailActivity three = open(CourseDetailActivity.class, course(1004));
        await("detail of 1004", () -> "1/3".equals(text(three, R.id.tv_progress_value)));
        // 1 checked of 3 sections gives 33 as a whole percent (100 / 3 = 33.3).
        assertEquals(33, ((ProgressBar) three.findViewById(R.id.progress)).getProgress());

        CourseDetailActivity none = open(CourseDetailActivity.class, course(1005));
        // The test waits on the title instead of the progress, because the progress text for 1005
        // never changes from its 0/0 default.
        await("detail of 1005", () -> "阅读准备课".equals(text(none, R.id.tv_course_title)));
        assertEquals("0/0", text(none, R.id.tv_progress_value));
        assertEquals(0, ((ProgressBar) none.findViewById(R.id.progress)).getProgress());
    }

    /** A description with two audio blocks: a row's play/pause runs its own clip, and leaving stops every clip. */
    @Test
    public void eachAudioBlockPlaysItsOwnClipAndLeavingStopsIt() throws Exception {
        // A type 4 block is appended to the first seeded course's infomation array, which gives
        // five description rows, the last two being audio.
        useSeed(seed -> seed.getAsJsonArray("courses").get(0).getAsJsonObject().getAsJsonArray("infomation")
                .add(new JsonParser().parse("{\"type\": 4, \"content\": \"/media/audio.wav\"}")));
        // The shadow player needs media info registered for this data source; the clip lasts 3000
        // ms and prepares with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(seeded.url() + "media/audio.wav"), new ShadowMediaPlayer.MediaInfo(3000, 0));
        signIn("13800000001", "123456");
        // The activity is built with a controller so the test can later drive pause, stop and
        // destroy itself.
        ActivityController<CourseDetailActivity> controller = Robolectric.buildActivity(CourseDetailActivity.class, course(1001)).setup();
        CourseDetailActivity detail = controller.get();
        await("two audio blocks", () -> data(detail, R.id.rv_course_desc).size() == 5);
        View first = row(list(detail, R.id.rv_course_desc), 3);
        View second = row(list(detail, R.id.rv_course_desc), 4);
        first.findViewById(R.id.cb_pause_start).performClick();
        pass(1200);
        assertEquals("00:03", text(first, R.id.tv_total_time));
        assertEquals("00:01", text(first, R.id.tv_current_time));
        // After 1200 ms the first row reads 00:01 of 00:03, while the untouched second row still
        // reads 00:00, so each row runs its own clip.
        assertEquals("00:00", text(second, R.id.tv_total_time));
        first.findViewById(R.id.cb_pause_start).performClick();
        pass(1000);
        // The second tap pauses playback, so another 1000 ms leaves the time at 00:01.
        assertEquals("00:01", text(first, R.id.tv_current_time));

        first.findViewById(R.id.cb_pause_start).performClick(); // plays on, then the user leaves
        controller.pause().stop().destroy();
        pass(1000);
        // Playback resumes and the screen is destroyed at once, so 1000 ms more still shows 00:01
        // and the clip made no further progress.
        assertEquals("00:01", text(first, R.id.tv_current_time));
    }

    /**
     * Builds the detail intent with the course id as the int extra id, the same key the list taps
     * pass.
     */
    private static Intent course(int id) {
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CourseDetailActivity.class).putExtra("id", id);
    }
}
