/*
 * Pins down the limits and edge cases the clock-in screen keeps. These are the text length, the
 * nine-tile media cap, backend answers that come after leaving or before the section loads, and
 * moving between sections. They also cover editing, likes, comment addressing, one clip at a time,
 * a refused microphone, the upload fallback and paging. Tests that hold server's monitor keep the
 * backend from answering until the block ends, so they can act on the screen before or without its
 * data. Other tests mix real sleeps, for the wall-clock rules, with idling the shadow main looper.
 */
package com.example.educationmodad.jobs.clock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.example.educationmodad.R;
import com.example.educationmodad.constants.ConstantInfo;
import com.example.educationmodad.service.manager.DataManager;
import com.example.educationmodad.ui.activities.clock.MainClockActivity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** The rules the clock-in jobs rest on. */
public class ClockRulesTest extends ClockTestCase {

    /**
     * Typing 299 characters updates the counter with no toast. Typing 301 is cut to 300, the
     * counter reads 300/300 and the limit toast appears. The null check means nothing earlier in
     * the test may toast.
     */
    @Test
    public void answerTextCountsUpToItsLimitOf300() {
        signIn("13800000004", "123456");
        MainClockActivity clock = openSection(SECTION);
        type(clock, R.id.edt_input_what, String.join("", Collections.nCopies(299, "唱")));
        assertEquals("299/300", text(clock.getWindow().getDecorView(), R.id.tv_content_num));
        assertNull(ShadowToast.getTextOfLatestToast());
        type(clock, R.id.edt_input_what, String.join("", Collections.nCopies(301, "唱")));
        assertEquals(300, text(clock.getWindow().getDecorView(), R.id.edt_input_what).length());
        assertEquals("300/300", text(clock.getWindow().getDecorView(), R.id.tv_content_num));
        assertEquals("最多输入300个字", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Eight pictures plus two videos would make ten tiles. Only the first video is kept, the toast
     * warns of the nine-tile limit, and tile 8 is a video.
     */
    @Test
    public void picturesAndVideosTogetherStopAtNine() throws Exception {
        signIn("13800000004", "123456");
        MainClockActivity clock = openSection(SECTION);
        File picture = localFile("p.png", "cover.png");
        pick(clock, R.id.ll_picture_click, 188, picture, picture, picture, picture, picture, picture, picture, picture);
        pick(clock, R.id.ll_video_click, 166, localFile("v1.mp4", "video.mp4"), localFile("v2.mp4", "video.mp4"));
        assertEquals("图片和视频最多显示9张！", ShadowToast.getTextOfLatestToast());
        await("grid of 9", () -> count(clock, R.id.gv_pic_video) == 9);
        assertTrue(shown(row(clock, R.id.gv_pic_video, 8), R.id.video_player));

        // The 850 ms sleep clears the picker's 800 ms guard. A full grid then makes both buttons
        // toast the upload limit.
        Thread.sleep(850);
        click(clock, R.id.ll_picture_click);
        assertEquals("图片和视频最多上传9张！", ShadowToast.getTextOfLatestToast());
        // Resetting drops the first toast, so the next assertion proves the video button toasts on
        // its own.
        ShadowToast.reset();
        click(clock, R.id.ll_video_click);
        assertEquals("图片和视频最多上传9张！", ShadowToast.getTextOfLatestToast());
        // No picker activity was started for either refused tap.
        assertNull(shadowOf(clock).getNextStartedActivityForResult());
    }

    /** Rule: 返回 before the section's answers arrive; they are dropped with the screen, which stays as it was. */
    @Test
    public void answersAfterLeavingAtOnceAreDropped() {
        signIn("13800000004", "123456");
        View root;
        // Holding server's monitor stalls the backend, so the screen is built, left with iv_back
        // and destroyed before any answer for it is delivered.
        synchronized (server) { // the backend answers once the screen is gone
            ActivityController<MainClockActivity> clock = Robolectric.buildActivity(MainClockActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MainClockActivity.class).putExtra("id", SECTION)).setup();
            root = clock.get().getWindow().getDecorView();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list's pull-to-refresh asks too
            root.findViewById(R.id.iv_back).performClick();
            assertTrue(clock.get().isFinishing());
            // Driving the controller through pause, stop and destroy tears the screen down; finish
            // alone only marks it as finishing.
            clock.pause().stop().destroy();
        }
        // the backend answers in turn: once this is answered, so is everything the screen asked
        new DataManager(RuntimeEnvironment.getApplication()).courseSectionInfoDetails(SECTION).blockingFirst();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // root was kept from before destroy. Its count still reading 0 people shows the late
        // details were not applied.
        assertEquals("已提交：0人", text(root, R.id.tv_commit_num));
    }

    /** Rule: an arrow tapped before the section's details arrive does nothing; the section still loads. */
    @Test
    public void arrowsBeforeTheSectionLoadsDoNothing() {
        // Both arrows are tapped while the backend is stalled, and neither may move the screen
        // away from the first section.
        signIn("13800000004", "123456");
        MainClockActivity clock;
        synchronized (server) { // the backend answers once the arrows have been tapped
            clock = open(MainClockActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MainClockActivity.class).putExtra("id", SECTION));
            click(clock, R.id.iv_left_last);
            click(clock, R.id.iv_right_last);
        }
        // Once the lock is released, the first section's title still arrives.
        await("section", () -> text(clock.getWindow().getDecorView(), R.id.tv_second_title).equals("第一节 小星星"));
    }

    /**
     * The owner of SECTION's check-in moves to the next section, where the editor shows.
     * Submitting there earns 10 coins as a new check-in.
     */
    @Test
    public void movingToASectionWithoutMyCheckInMakesTheNextSubmitANewOne() {
        signIn("13800000001", "123456");
        playable(server.url() + "media/audio.wav");
        MainClockActivity clock = openSection(SECTION);
        assertTrue(shown(clock.getWindow().getDecorView(), R.id.sll_my_clock));
        click(clock, R.id.iv_right_last);
        await("next section", () -> shown(clock.getWindow().getDecorView(), R.id.sll_to_clock));
        type(clock, R.id.edt_input_what, "第二节也会唱了");
        click(clock, R.id.stv_commit_clock);
        await("new check-in", () -> "潜龙币 + 10".equals(ShadowToast.getTextOfLatestToast()));
        // SECTION's own check-in text on the backend is unchanged by the submit on the next
        // section.
        assertEquals("宝宝今天会唱小星星啦！", new DataManager(RuntimeEnvironment.getApplication())
                .courseSectionInfoDetails(SECTION).blockingFirst().getData().getMyCourseCheck().getContent().getText());
    }

    /**
     * Deleting the only tile and resubmitting with no new files keeps the recording. The backend
     * then stores an empty media list.
     */
    @Test
    public void editingWithoutNewFilesKeepsTheMediaLeftInTheEditor() {
        signIn("13800000001", "123456");
        playable(server.url() + "media/audio.wav");
        MainClockActivity clock = openSection(SECTION);
        click(clock, R.id.tv_editor_clock);
        await("old media", () -> count(clock, R.id.gv_pic_video) == 1);
        tap(row(clock, R.id.gv_pic_video, 0).findViewById(R.id.delete_picture));
        type(clock, R.id.edt_input_what, "只留下录音");
        click(clock, R.id.stv_commit_clock);
        await("saved", () -> text(row(clock, R.id.rv_my_clock, 0), R.id.tv_clock_content).equals("只留下录音"));
        assertEquals(0, count(row(clock, R.id.rv_my_clock, 0), R.id.rv_clock_video_pic));
        assertEquals(1, count(row(clock, R.id.rv_my_clock, 0), R.id.rv_clock_audio));
        assertEquals(new ArrayList<>(), myMediaUrls(SECTION));
    }

    /**
     * Likes the own check-in right after the on-screen login, which raises the liker total from 1
     * to 2.
     */
    @Test
    public void likeOnMyOwnCheckInTogglesHereAndOnTheServer() {
        signInOnScreen("13800000001");
        MainClockActivity clock = openSection(SECTION);
        tap(row(clock, R.id.rv_my_clock, 0).findViewById(R.id.sll_thumb));
        await("liked", () -> text(row(clock, R.id.rv_my_clock, 0), R.id.tv_thumb).equals("已赞"));
        assertEquals("乐乐爸爸、小明妈妈等2人觉得很赞", text(row(clock, R.id.rv_my_clock, 0), R.id.tv_thumb_people));

        // A reopened screen shows the like kept by the server. Unliking there is seen again on a
        // third screen.
        MainClockActivity again = openSection(SECTION);
        assertEquals("已赞", text(row(again, R.id.rv_my_clock, 0), R.id.tv_thumb));
        tap(row(again, R.id.rv_my_clock, 0).findViewById(R.id.sll_thumb));
        await("unliked", () -> text(row(again, R.id.rv_my_clock, 0), R.id.tv_thumb).equals("点赞"));
        assertEquals("乐乐爸爸等1人觉得很赞", text(row(again, R.id.rv_my_clock, 0), R.id.tv_thumb_people));
        assertEquals("点赞", text(row(openSection(SECTION), R.id.rv_my_clock, 0), R.id.tv_thumb));
    }

    /**
     * As the account without a check-in, a top-level comment on row 2 gets no reply block
     * (ll_reply hidden).
     */
    @Test
    public void replyIsAddressedToTheCommentsAuthorAndATopLevelCommentToNobody() {
        signIn("13800000004", "123456");
        MainClockActivity clock = openSection(SECTION);
        comment(row(clock, R.id.rv_clock_content, 2).findViewById(R.id.sll_comment), "一起加油");
        await("comment", () -> count(row(clock, R.id.rv_clock_content, 2), R.id.rv_comment_content) == 2);
        // A reply to that row's first comment is addressed to its author.
        comment(row(row(clock, R.id.rv_clock_content, 2), R.id.rv_comment_content, 0), "是呀");
        await("reply", () -> count(row(clock, R.id.rv_clock_content, 2), R.id.rv_comment_content) == 3);

        // The result is read on a freshly opened screen, so the backend's stored comments are what
        // is checked.
        View check = row(openSection(SECTION), R.id.rv_clock_content, 2);
        View top = row(check, R.id.rv_comment_content, 1);
        assertEquals("一起加油", text(top, R.id.tv_comment_or_replay));
        assertFalse(shown(top, R.id.ll_reply));
        View reply = row(check, R.id.rv_comment_content, 2);
        assertEquals("乐乐爸爸：", text(reply, R.id.tv_replay_name));
        assertEquals("是呀", text(reply, R.id.tv_replay_content));
    }

    /** Rule: a reply inside my own check-in goes to it, also after a comment on a classmate's. */
    @Test
    public void replyInsideMyCheckInGoesToItAfterACommentElsewhere() {
        signIn("13800000001", "123456");
        MainClockActivity clock = openSection(SECTION);
        // The comment on a classmate's check-in in between must not redirect the later reply. The
        // reply lands in the own check-in, making 3 comments, and the classmate's row keeps 1.
        comment(row(clock, R.id.rv_my_clock, 0).findViewById(R.id.sll_comment), "再唱一遍");
        await("my comment", () -> count(row(clock, R.id.rv_my_clock, 0), R.id.rv_comment_content) == 2);
        comment(row(clock, R.id.rv_clock_content, 0).findViewById(R.id.sll_comment), "跳得真好看");
        await("comment", () -> count(row(clock, R.id.rv_clock_content, 0), R.id.rv_comment_content) == 1);
        comment(row(row(clock, R.id.rv_my_clock, 0), R.id.rv_comment_content, 0), "谢谢");
        await("reply in my check-in", () -> count(row(clock, R.id.rv_my_clock, 0), R.id.rv_comment_content) == 3);
        assertEquals(1, count(row(clock, R.id.rv_clock_content, 0), R.id.rv_comment_content));
    }

    /** Rule: one clip plays at a time, each on its own row's controls; a clip that gives way stops. */
    @Test
    public void eachClipPlaysOnItsOwnRowOneAtATime() throws Exception {
        signIn("13800000004", "123456");
        // The clip is registered as 10 s long here, so it is still playing when the next one
        // starts.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + "media/audio.wav"), new ShadowMediaPlayer.MediaInfo(10000, 0));
        MainClockActivity clock = openSection(SECTION);
        View lele = row(row(clock, R.id.rv_clock_content, 1), R.id.rv_clock_audio, 0);
        View xiaoming = row(row(clock, R.id.rv_clock_content, 2), R.id.rv_clock_audio, 0);
        tap(lele.findViewById(R.id.cb_pause_start));
        await("乐乐爸爸's clip", () -> text(lele, R.id.tv_total_time).equals("00:10"));
        tap(xiaoming.findViewById(R.id.cb_pause_start));
        await("小明妈妈's clip", () -> text(xiaoming, R.id.tv_total_time).equals("00:10"));

        recordAndAdd(clock); // the new answer plays
        // Reading the current time right after the new answer starts, and again after 1500 ms of
        // looper time, shows the second clip's progress has stopped.
        String stoppedAt = text(xiaoming, R.id.tv_current_time);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(stoppedAt, text(xiaoming, R.id.tv_current_time));
    }

    /** Rule: with the microphone refused nothing is saved, so 添加 adds no answer and reports no success. */
    @Test
    public void addingBeforeARecordingIsSavedAddsNoAnswer() {
        signIn("13800000004", "123456");
        MainClockActivity clock = openSection(SECTION);
        Dialog sheet = startRecording(clock);
        ShadowActivity.PermissionsRequest ask = shadowOf(clock).getLastRequestedPermission();
        // An all-denied result, filled with PERMISSION_DENIED, leaves the recorder unstarted.
        // Ending and adding then toasts the authorisation prompt and adds no row.
        int[] refused = new int[ask.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        clock.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, refused);
        tap(sheet.findViewById(R.id.iv_end_audio));
        tap(sheet.findViewById(R.id.stv_commit_audio));
        assertEquals("请授权,否则无法录音", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(clock, R.id.rv_audio));
    }

    @Test
    public void failedStorageUploadFallsBackToTheServerUpload() throws Exception {
        signIn("13800000004", "123456");
        // Pointing ConstantInfo.endpoint at port 1 on localhost makes the storage upload fail. The
        // picture then goes through the server's own upload.
        ConstantInfo.endpoint = "http://127.0.0.1:1";
        MainClockActivity clock = openSection(SECTION);
        File picture = localFile("p.png", "cover.png");
        pick(clock, R.id.ll_picture_click, 188, picture);
        click(clock, R.id.stv_commit_clock);
        await("saved", () -> "潜龙币 + 10".equals(ShadowToast.getTextOfLatestToast()));
        await("my check-in", () -> shown(clock.getWindow().getDecorView(), R.id.sll_my_clock)
                && count(row(clock, R.id.rv_my_clock, 0), R.id.rv_clock_video_pic) == 1);
        String stored = myMediaUrls(SECTION).get(0);
        // Unlike the storage path, the stored URL starts with server.url() plus upload/, and its
        // bytes still match the picked file.
        assertTrue(stored, stored.startsWith(server.url() + "upload/"));
        assertArrayEquals(Files.readAllBytes(picture.toPath()), download(stored));
    }

    /**
     * Registers eight more accounts, each saving a check-in with no media for SECTION, which
     * brings the count to 11. The list shows 10 rows, one load-more adds the eleventh, and a
     * further load-more adds nothing.
     */
    @Test
    public void classmatesListLoadsTenAtATime() {
        DataManager api = new DataManager(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 8; i++) {
            String phone = "1390000000" + i;
            api.sendMsg(phone).blockingFirst();
            // Each account's token is placed in ConstantInfo.user_token, so the following save is
            // made as that account.
            ConstantInfo.user_token = api.userMobileRegister(phone, "123456", server.smsCode(phone), 0)
                    .blockingFirst().getData().getToken();
            api.saveMyClockInfo(new ArrayList<>(), "第" + i + "个", 0, 1001, SECTION).blockingFirst();
        }
        signIn("13800000004", "123456");
        MainClockActivity clock = openSection(SECTION);
        assertEquals("已提交：11人", text(clock.getWindow().getDecorView(), R.id.tv_commit_num));
        SmartRefreshLayout list = clock.findViewById(R.id.smartLayout);
        // Each wait also requires the refresh layout to be idle (RefreshState.None), so a
        // load-more is only started or judged after the previous one ends.
        await("first page", () -> count(clock, R.id.rv_clock_content) == 10 && list.getState() == RefreshState.None);
        list.autoLoadMore();
        await("second page", () -> count(clock, R.id.rv_clock_content) == 11 && list.getState() == RefreshState.None);
        assertEquals("小明妈妈", text(row(clock, R.id.rv_clock_content, 10), R.id.tv_user_name));
        list.autoLoadMore();
        await("no third page", () -> list.getState() == RefreshState.None);
        assertEquals(11, count(clock, R.id.rv_clock_content));
    }
}
