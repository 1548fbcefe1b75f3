package com.example.educationmodad.jobs.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.GridView;

import com.example.educationmodad.MainActivity;
import com.example.educationmodad.R;
import com.example.educationmodad.ui.activities.mine.FeedbackActivity;
import com.example.educationmodad.ui.activities.mine.SystemSetActivity;
import com.example.educationmodad.ui.fragments.MineFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Feedback, clearing the cache and the update check. */
public class SettingsJobTest extends MineTestCase {

    /** Empty content is refused; text, WeChat id and two pictures are uploaded and reach the server. */
    @Test
    public void sendFeedbackWithPictures() throws Exception {
        ActivityController<FeedbackActivity> fb = openFeedback();
        Activity screen = fb.get();
        click(screen, R.id.stv_commit);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.edt_input_content, "希望增加夜间模式");
        type(screen, R.id.edt_wechat, "wx_xiaoming");
        GridView grid = screen.findViewById(R.id.gv_pic);
        int add = grid.getChildCount() - 1;
        grid.performItemClick(grid.getChildAt(add), add, add);
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(188, pick.requestCode);
        File a = photo("cover.png", "a.png");
        File b = photo("banner.png", "b.png");
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, picked(a, b));
        settle();
        assertEquals(3, grid.getChildCount());

        click(screen, R.id.stv_commit);
        waitForToast("提交反馈成功！");
        assertTrue(screen.isFinishing());
        JsonObject sent = server.feedback().get(0);
        assertEquals("希望增加夜间模式", sent.get("content").getAsString());
        assertEquals("wx_xiaoming", sent.get("wechat").getAsString());
        JsonArray pics = sent.getAsJsonArray("pics");
        assertEquals(2, pics.size());
        assertArrayEquals(Files.readAllBytes(a.toPath()), download(pics.get(0).getAsString()));
        assertArrayEquals(Files.readAllBytes(b.toPath()), download(pics.get(1).getAsString()));
    }

    /** Rule: without pictures the text is sent at once; blank content passes the screen but the server refuses it. */
    @Test
    public void feedbackWithoutPicturesAndBlankContent() {
        Activity screen = openFeedback().get();
        type(screen, R.id.edt_input_content, "   ");
        click(screen, R.id.stv_commit);
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor("answer", () -> !progress.isShowing());
        assertFalse(screen.isFinishing());
        assertTrue(server.feedback().isEmpty());

        type(screen, R.id.edt_input_content, "课程很好");
        click(screen, R.id.stv_commit);
        waitForToast("提交反馈成功！");
        JsonObject sent = server.feedback().get(0);
        assertEquals("课程很好", sent.get("content").getAsString());
        assertEquals("", sent.get("wechat").getAsString());
        assertEquals(0, sent.getAsJsonArray("pics").size());
    }

    /** Settings shows the cache size; clearing empties the cache folders and says so. */
    @Test
    public void clearCache() throws Exception {
        File cached = cacheVideo();
        Activity set = openSettings().get();
        // 2 MB plus the few KB of pictures the Mine tab cached
        assertEquals("2MB", text(set.getWindow().getDecorView(), R.id.tv_cache));

        click(set, R.id.rl_clear_cache);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitForToast("清理完成");
        assertFalse(progress.isShowing());
        assertEquals("", text(set.getWindow().getDecorView(), R.id.tv_cache));
        assertEquals(0, RuntimeEnvironment.getApplication().getCacheDir().listFiles().length);
    }

    /** Writes 2 MB where a downloading video keeps its file; returns that file. */
    private static File cacheVideo() throws IOException {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "video/lesson.bin");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[2 * 1024 * 1024]);
        return cached;
    }

    /** Rule: a file written back while the cache is cleared stays, and the progress dialog still closes. */
    @Test
    public void cacheWrittenWhileClearingStillClosesTheDialog() throws Exception {
        File cached = cacheVideo();
        Activity set = openSettings().get();
        click(set, R.id.rl_clear_cache);
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor("the file cleared", () -> !cached.exists());
        cacheVideo(); // a video still downloading writes its file again
        waitFor("the dialog closed", () -> !progress.isShowing());
        assertTrue(cached.exists());
    }

    /** A newer version on the server is offered by the home page by itself and from settings; the file downloads and goes to the installer. */
    @Test
    public void newerVersionIsOfferedAndDownloaded() throws Exception {
        useSeed(seed -> {
            JsonObject v = seed.getAsJsonObject("version");
            v.addProperty("version_code", 2);
            v.addProperty("version_name", "1.1.0");
            v.addProperty("downurl", "/media/update.apk");
            v.addProperty("update_log", "修复打卡页面的问题");
        }, "update.apk", "not really an apk");
        signIn("13800000001", "123456");
        main = launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        waitFor("update dialog on the home page", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog home = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(home.isShowing());
        assertEquals("发现新版本 1.1.0", shadowOf(home).getTitle().toString());
        assertEquals("修复打卡页面的问题", shadowOf(home).getMessage().toString());
        home.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();

        ActivityController<SystemSetActivity> set = openSettings();
        click(set.get(), R.id.rl_update);
        waitFor("update dialog from settings", () -> ShadowAlertDialog.getLatestAlertDialog() != home);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 1.1.0", shadowOf(offer).getTitle().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent[] installer = new Intent[1];
        waitFor("the installer's request", () -> (installer[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(installer[0].getAction()));
        assertArrayEquals("not really an apk".getBytes(), Files.readAllBytes(new File(installer[0].getData().getPath()).toPath()));
    }

    /** Rule: the seeded server names version 1, which is not newer: home stays silent, settings says so. */
    @Test
    public void sameVersionIsNotOffered() {
        ActivityController<SystemSetActivity> set = openSettings();
        click(set.get(), R.id.rl_update);
        waitForToast("暂无新版本");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Settings from the Mine tab (signing in and opening the main page first if no test did). */
    private ActivityController<SystemSetActivity> openSettings() {
        if (main == null) {
            mineTab("13800000001");
        } else {
            click(main.get(), R.id.rb_mine);
        }
        fragment(main.get(), MineFragment.class).getView().findViewById(R.id.iv_set).performClick();
        idle();
        return next(main, SystemSetActivity.class);
    }

    private ActivityController<FeedbackActivity> openFeedback() {
        ActivityController<SystemSetActivity> set = openSettings();
        click(set.get(), R.id.tv_feedback);
        return next(set, FeedbackActivity.class);
    }
}
