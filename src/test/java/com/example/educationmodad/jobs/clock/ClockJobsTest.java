/*
 * Drives the section clock-in screen through the base class's helpers, the way a user would. Each
 * test signs in, opens SECTION, taps views, then waits on the backend's answers before asserting
 * on rows of the lesson, classmate, answer and attachment lists. Rows are read by position, so the
 * assertions depend on the order the backend returns check-ins and comments. One account already
 * owns a check-in on this section and another has none, which decides whether the screen shows the
 * own check-in or the editor.
 */
package com.example.educationmodad.jobs.clock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.example.educationmodad.R;
import com.example.educationmodad.constants.ConstantInfo;
import com.example.educationmodad.service.manager.DataManager;
import com.example.educationmodad.service.model.ClockMainInfoEntity;
import com.example.educationmodad.ui.activities.clock.MainClockActivity;
import com.example.educationmodad.ui.activities.course.VideoPlayActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** Clock-in on a section, signed in, as the purchase gate opens it. */
public class ClockJobsTest extends ClockTestCase {

    /**
     * Steps through four sections in order with the arrow buttons. On the first section the left
     * arrow only toasts "no previous section", and on the last the right arrow only toasts "no
     * next section". Every real step reloads the title and the lesson blocks.
     */
    @Test
    public void readLessonContentAndStepBetweenSections() {
        signIn("13800000004", "123456");
        MainClockActivity clock = openSection(SECTION);
        assertEquals("第一节 小星星", text(clock.getWindow().getDecorView(), R.id.tv_second_title));
        View html = row(clock, R.id.rv_detail, 0);
        // The HTML block's WebView is added at runtime as the first child of ll_add_web, so the
        // test reads the container's child 0 rather than looking up an id.
        assertTrue(((ViewGroup) html.findViewById(R.id.ll_add_web)).getChildAt(0) instanceof WebView);
        assertTrue(shown(row(clock, R.id.rv_detail, 1), R.id.ll_audio_content));

        click(clock, R.id.iv_left_last);
        assertEquals("没有上一节了！", ShadowToast.getTextOfLatestToast());

        click(clock, R.id.iv_right_last);
        // Waiting until the submitted count reads 1 person marks the second section's details as
        // applied, so the title can be asserted straight after without another wait.
        await("next section", () -> text(clock.getWindow().getDecorView(), R.id.tv_commit_num).equals("已提交：1人"));
        assertEquals("第二节 两只老虎", text(clock.getWindow().getDecorView(), R.id.tv_second_title));
        View video = row(clock, R.id.rv_detail, 1);
        assertTrue(shown(video, R.id.ll_video_content));
        // Tapping the horizontal video cover starts VideoPlayActivity, and the URL travels under
        // the extra key audioUrl even for a video.
        tap(video.findViewById(R.id.iv_video_cover_image_h));
        Intent play = shadowOf(clock).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(server.url() + "media/video.mp4", play.getStringExtra("audioUrl"));

        click(clock, R.id.iv_right_last);
        // The title and the image block are awaited one after the other, so the test does not
        // assume both appear in the same frame.
        await("image section", () -> text(clock.getWindow().getDecorView(), R.id.tv_second_title).equals("拓展一 拍手歌"));
        await("image block", () -> shown(row(clock, R.id.rv_detail, 0), R.id.iv_pic));
        click(clock, R.id.iv_right_last);
        await("last section", () -> text(clock.getWindow().getDecorView(), R.id.tv_second_title).equals("拓展二 数字歌"));
        // The refused right arrow leaves the position unchanged, which is why a single left tap
        // afterwards lands on the section just before the last.
        click(clock, R.id.iv_right_last);
        assertEquals("没有下一节了！", ShadowToast.getTextOfLatestToast());
        click(clock, R.id.iv_left_last);
        await("back", () -> text(clock.getWindow().getDecorView(), R.id.tv_second_title).equals("拓展一 拍手歌"));
    }

    /**
     * Shows the three classmate rows, their badges, media tiles, likers, audio and the collapsed
     * comment list. Two extra comments are posted first, so one row later expands from three
     * visible comments to four.
     */
    @Test
    public void browseClassmatesCheckIns() {
        signIn("13800000001", "123456");
        DataManager api = new DataManager(RuntimeEnvironment.getApplication()); // 小明妈妈 adds two more comments
        // blockingFirst waits until each comment is stored before the second signIn switches the
        // account.
        api.courseCheckCommentInfoAdd(2, 0, "我们也在学").blockingFirst();
        api.courseCheckCommentInfoAdd(2, 0, "明天继续").blockingFirst();
        signIn("13800000004", "123456");
        MainClockActivity clock = openSection(SECTION);
        assertEquals("已提交：3人", text(clock.getWindow().getDecorView(), R.id.tv_commit_num));
        assertEquals(3, count(clock, R.id.rv_clock_content));

        // Row 0 is the featured check-in: its iv_jx badge shows and its first media tile is a
        // picture (img_url).
        View featured = row(clock, R.id.rv_clock_content, 0);
        assertEquals("朵朵妈妈", text(featured, R.id.tv_user_name));
        assertTrue(shown(featured, R.id.iv_jx));
        assertEquals("朵朵边唱边跳舞。", text(featured, R.id.tv_clock_content));
        assertTrue(shown(row(featured, R.id.rv_clock_video_pic, 0), R.id.img_url));

        View lele = row(clock, R.id.rv_clock_content, 1);
        assertEquals("乐乐爸爸", text(lele, R.id.tv_user_name));
        // The liker line lists names joined by "、" and then the total, so two names give
        // "等2人觉得很赞".
        assertEquals("小明妈妈、朵朵妈妈等2人觉得很赞", text(lele, R.id.tv_thumb_people));
        // A video tile is the rl_h layout, and tapping it starts the player with the same audioUrl
        // extra the lesson video uses.
        assertTrue(shown(row(lele, R.id.rv_clock_video_pic, 0), R.id.rl_h));
        tap(row(lele, R.id.rv_clock_video_pic, 0).findViewById(R.id.rl_h));
        assertEquals(server.url() + "media/video.mp4", shadowOf(clock).getNextStartedActivity().getStringExtra("audioUrl"));
        String clip = server.url() + "media/audio.wav";
        // The clip opens only after playable registers it with the shadow MediaPlayer as 3000 ms
        // long, which is why the total time reads 00:03 once it plays.
        playable(clip);
        tap(row(lele, R.id.rv_clock_audio, 0).findViewById(R.id.cb_pause_start));
        await("clip plays", () -> text(row(lele, R.id.rv_clock_audio, 0), R.id.tv_total_time).equals("00:03"));

        // Collapsed, the comment list shows three rows and the link reads "show more". Row 1 is a
        // reply, shown as the replier's name plus the addressee's name followed by a colon.
        assertEquals(3, count(lele, R.id.rv_comment_content));
        View reply = row(lele, R.id.rv_comment_content, 1);
        assertEquals("乐乐爸爸", text(reply, R.id.tv_comment_user_name));
        assertEquals("小明妈妈：", text(reply, R.id.tv_replay_name));
        assertEquals("展开更多评论", text(lele, R.id.tv_show_more_comment));
        tap(lele.findViewById(R.id.ll_show_more_comment));
        // The row is looked up again after the tap instead of reusing lele. The link text then
        // switches to the collapse wording.
        await("all comments", () -> count(row(clock, R.id.rv_clock_content, 1), R.id.rv_comment_content) == 4);
        assertEquals("收起更多评论", text(row(clock, R.id.rv_clock_content, 1), R.id.tv_show_more_comment));
    }

    /**
     * Goes through the permission round trip by hand. startRecording triggers a RECORD_AUDIO
     * request, and the test grants it in the shadow application. It then hands the activity a
     * zero-filled result, zero being PERMISSION_GRANTED, which starts the recording.
     */
    @Test
    public void recordPlayReRecordAndAddAnswer() throws Exception {
        signIn("13800000004", "123456");
        MainClockActivity clock = openSection(SECTION);
        Dialog sheet = startRecording(clock);
        ShadowActivity.PermissionsRequest ask = shadowOf(clock).getLastRequestedPermission();
        assertTrue(Arrays.asList(ask.requestedPermissions).contains(Manifest.permission.RECORD_AUDIO));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ask.requestedPermissions);
        int[] granted = new int[ask.requestedPermissions.length];
        clock.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, granted);
        // A real 300 ms pause gives the recording some length before it is stopped.
        Thread.sleep(300);
        tap(sheet.findViewById(R.id.iv_end_audio));
        // latestRecording picks the cache file whose name starts with recode and sorts last. Its
        // first four bytes must be RIFF, the WAV header tag.
        File first = latestRecording();
        assertEquals("RIFF", new String(Files.readAllBytes(first.toPath()), 0, 4));
        assertEquals("点击开始播放", text(sheet.getWindow().getDecorView(), R.id.tv_audio_state));

        // Registering the file's path first lets iv_start_play open it, and the state label flips
        // from tap-to-play to tap-to-stop.
        playable(first.getPath());
        tap(sheet.findViewById(R.id.iv_start_play));
        assertEquals("点击结束播放", text(sheet.getWindow().getDecorView(), R.id.tv_audio_state));
        assertFalse(clock.isFinishing()); // a recording that cannot be played closes the screen
        tap(sheet.findViewById(R.id.iv_stop_play));

        // Re-record brings back the start button. The second take must be a different file, so its
        // name has to sort after the first for latestRecording to find it.
        tap(sheet.findViewById(R.id.stv_again_record));
        assertTrue(shown(sheet.getWindow().getDecorView(), R.id.iv_start_audio));
        tap(sheet.findViewById(R.id.iv_start_audio));
        Thread.sleep(300);
        tap(sheet.findViewById(R.id.iv_end_audio));
        File second = latestRecording();
        assertFalse(second.equals(first));
        playable(second.getPath());
        // Adding the take toasts upload success and puts one row in rv_audio, whose total time
        // reaches 00:03 as it plays.
        tap(sheet.findViewById(R.id.stv_commit_audio));
        assertEquals("录音上传成功！", ShadowToast.getTextOfLatestToast());
        await("answer row", () -> count(clock, R.id.rv_audio) == 1);
        await("answer plays", () -> text(row(clock, R.id.rv_audio, 0), R.id.tv_total_time).equals("00:03"));
    }

    /**
     * pick answers each picker request, checking the request codes 188 for pictures and 166 for
     * videos. The grid keeps picking order, pictures first, so the video is tile 2.
     */
    @Test
    public void attachPicturesAndVideosAndRemoveOne() throws Exception {
        signIn("13800000004", "123456");
        MainClockActivity clock = openSection(SECTION);
        pick(clock, R.id.ll_picture_click, 188, localFile("a.png", "cover.png"), localFile("b.png", "cover.png"));
        pick(clock, R.id.ll_video_click, 166, localFile("c.mp4", "video.mp4"));
        await("grid of 3", () -> count(clock, R.id.gv_pic_video) == 3);
        assertTrue(shown(row(clock, R.id.gv_pic_video, 0), R.id.img_url));
        assertTrue(shown(row(clock, R.id.gv_pic_video, 2), R.id.video_player));

        // Deleting tile 0 shifts the remaining tiles down, so the video moves to index 1.
        tap(row(clock, R.id.gv_pic_video, 0).findViewById(R.id.delete_picture));
        await("grid of 2", () -> count(clock, R.id.gv_pic_video) == 2);
        assertTrue(shown(row(clock, R.id.gv_pic_video, 1), R.id.video_player));
    }

    @Test
    public void submitCheckInWithPicturesVideoAndAudio() throws Exception {
        signIn("13800000004", "123456");
        MainClockActivity clock = openSection(SECTION);
        // With empty text the submit is refused by a toast before anything is sent.
        click(clock, R.id.stv_commit_clock);
        assertEquals("请输入打卡内容", ShadowToast.getTextOfLatestToast());

        type(clock, R.id.edt_input_what, "跟着唱了两遍");
        File picture = localFile("p.png", "cover.png");
        pick(clock, R.id.ll_picture_click, 188, picture);
        pick(clock, R.id.ll_video_click, 166, localFile("v.mp4", "video.mp4"));
        // A picture, a video and an added recording go with the text, so the saved check-in must
        // carry all three kinds of media.
        recordAndAdd(clock);
        click(clock, R.id.stv_commit_clock);
        // A first submit toasts 10 coins, and the editor is swapped for the user's own check-in,
        // named 新朋友 for this account.
        await("coins", () -> "潜龙币 + 10".equals(ShadowToast.getTextOfLatestToast()));
        await("my check-in", () -> shown(clock.getWindow().getDecorView(), R.id.sll_my_clock));
        View mine = row(clock, R.id.rv_my_clock, 0);
        assertEquals("跟着唱了两遍", text(mine, R.id.tv_clock_content));
        assertEquals("新朋友", text(mine, R.id.tv_user_name));
        // The media count is awaited rather than asserted, since it may arrive after the text.
        // Tile 0 is the picture and tile 1 the video (rl_h).
        await("media", () -> count(row(clock, R.id.rv_my_clock, 0), R.id.rv_clock_video_pic) == 2);
        assertTrue(shown(row(mine, R.id.rv_clock_video_pic, 0), R.id.img_url));
        assertTrue(shown(row(mine, R.id.rv_clock_video_pic, 1), R.id.rl_h));
        assertEquals(1, count(mine, R.id.rv_clock_audio));
        // The first stored media URL is read back from the backend. With storage reachable it lies
        // under ConstantInfo.osstpdz plus app/user/, and its bytes must equal the picked file's.
        String stored = myMediaUrls(SECTION).get(0);
        assertTrue(stored, stored.startsWith(ConstantInfo.osstpdz + "app/user/"));
        assertArrayEquals(Files.readAllBytes(picture.toPath()), download(stored));
    }

    /**
     * Signs in as the owner of a check-in, so the own check-in shows first. The edit button
     * prefills the text and loads its one tile and one recording into the editor.
     */
    @Test
    public void editMyCheckInKeepsItsMediaAndChangesIt() throws Exception {
        signIn("13800000001", "123456");
        // The old answer's URL is registered before opening, so MediaPlayer can open it when the
        // editor loads it.
        playable(server.url() + "media/audio.wav");
        MainClockActivity clock = openSection(SECTION);
        assertTrue(shown(clock.getWindow().getDecorView(), R.id.sll_my_clock));
        click(clock, R.id.tv_editor_clock);
        assertTrue(shown(clock.getWindow().getDecorView(), R.id.sll_to_clock));
        assertEquals("宝宝今天会唱小星星啦！", text(clock.getWindow().getDecorView(), R.id.edt_input_what));
        await("old media", () -> count(clock, R.id.gv_pic_video) == 1 && count(clock, R.id.rv_audio) == 1);

        type(clock, R.id.edt_input_what, "今天唱了两首");
        pick(clock, R.id.ll_picture_click, 188, localFile("new.png", "cover.png"));
        click(clock, R.id.stv_commit_clock);
        // An edit earns nothing: the toast reads 0 coins where a first submit reads 10.
        await("saved", () -> "潜龙币 + 0".equals(ShadowToast.getTextOfLatestToast()));
        await("my check-in", () -> shown(clock.getWindow().getDecorView(), R.id.sll_my_clock)
                && text(row(clock, R.id.rv_my_clock, 0), R.id.tv_clock_content).equals("今天唱了两首"));
        // The kept tile plus the new picture make two tiles, and the recording stays.
        await("media", () -> count(row(clock, R.id.rv_my_clock, 0), R.id.rv_clock_video_pic) == 2);
        assertEquals(1, count(row(clock, R.id.rv_my_clock, 0), R.id.rv_clock_audio));

        // A fresh screen still counts 3 submitters, so the edit changed the existing check-in
        // instead of adding one; the new text also shows in classmates row 2.
        MainClockActivity again = openSection(SECTION);
        assertEquals("已提交：3人", text(again.getWindow().getDecorView(), R.id.tv_commit_num));
        assertEquals("今天唱了两首", text(row(again, R.id.rv_clock_content, 2), R.id.tv_clock_content));
    }

    /**
     * Signs in through the login screen, so the like runs straight after a real login. A like
     * appends 新朋友 to the liker names and raises the total from 2 to 3, and a second tap restores
     * both.
     */
    @Test
    public void likeAndUnlikeJustAfterSignIn() {
        signInOnScreen("13800000004");
        MainClockActivity clock = openSection(SECTION);
        View lele = row(clock, R.id.rv_clock_content, 1);
        tap(lele.findViewById(R.id.sll_thumb));
        await("liked", () -> text(row(clock, R.id.rv_clock_content, 1), R.id.tv_thumb).equals("已赞"));
        assertEquals("小明妈妈、朵朵妈妈、新朋友等3人觉得很赞", text(row(clock, R.id.rv_clock_content, 1), R.id.tv_thumb_people));
        tap(row(clock, R.id.rv_clock_content, 1).findViewById(R.id.sll_thumb));
        await("unliked", () -> text(row(clock, R.id.rv_clock_content, 1), R.id.tv_thumb).equals("点赞"));
        assertEquals("小明妈妈、朵朵妈妈等2人觉得很赞", text(row(clock, R.id.rv_clock_content, 1), R.id.tv_thumb_people));
    }

    /**
     * Row 2 of the classmates list is this account's own check-in. Replying to its first comment
     * addresses the reply to that comment's author.
     */
    @Test
    public void commentAndReply() {
        signIn("13800000001", "123456"); // has a check-in of her own on this section
        MainClockActivity clock = openSection(SECTION);
        comment(row(row(clock, R.id.rv_clock_content, 2), R.id.rv_comment_content, 0), "谢谢你");
        await("reply", () -> count(row(clock, R.id.rv_clock_content, 2), R.id.rv_comment_content) == 2);
        View reply = row(row(clock, R.id.rv_clock_content, 2), R.id.rv_comment_content, 1);
        assertEquals("小明妈妈", text(reply, R.id.tv_comment_user_name));
        assertEquals("乐乐爸爸：", text(reply, R.id.tv_replay_name));
        assertEquals("谢谢你", text(reply, R.id.tv_replay_content));

        // A comment opened from a row's comment button is top-level and shows in the
        // tv_comment_or_replay field instead of the reply fields.
        comment(row(clock, R.id.rv_clock_content, 0).findViewById(R.id.sll_comment), "跳得真好看");
        await("comment", () -> count(row(clock, R.id.rv_clock_content, 0), R.id.rv_comment_content) == 1);
        View mine = row(row(clock, R.id.rv_clock_content, 0), R.id.rv_comment_content, 0);
        assertEquals("小明妈妈", text(mine, R.id.tv_comment_user_name));
        assertEquals("跳得真好看", text(mine, R.id.tv_comment_or_replay));

        // A reply inside the own check-in becomes its third comment and is addressed to the author
        // of comment 0.
        comment(row(row(clock, R.id.rv_my_clock, 0), R.id.rv_comment_content, 0), "一起加油");
        await("reply in my check-in", () -> count(row(clock, R.id.rv_my_clock, 0), R.id.rv_comment_content) == 3);
        View myReply = row(row(clock, R.id.rv_my_clock, 0), R.id.rv_comment_content, 2);
        assertEquals("乐乐爸爸：", text(myReply, R.id.tv_replay_name));
        assertEquals("一起加油", text(myReply, R.id.tv_replay_content));
        // The addressee is checked on the backend too: the third stored comment of the own
        // check-in carries return_user_id 2.
        List<ClockMainInfoEntity.MyCourseCheckBean.CourseCheckCommentInfoBean> stored = new DataManager(RuntimeEnvironment.getApplication())
                .courseSectionInfoDetails(SECTION).blockingFirst().getData().getMyCourseCheck().getCourseCheckCommentInfo();
        assertEquals(2, stored.get(2).getReturn_user_id());
    }
}
