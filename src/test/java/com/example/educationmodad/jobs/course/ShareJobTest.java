/*
 * Checks the course detail screen's share sheet and poster. The chat and Moments buttons must each
 * hand WeChat a send request built from course 1001. The poster must show the server's fields and
 * save a PNG into the app's pictures folder only when storage permission is granted.
 * openShareSheet reopens the sheet until the poster data has arrived. shareRequest rebuilds the
 * request from the extras of whatever sentToWeChat returns. posters counts the saved files.
 */
package com.example.educationmodad.jobs.course;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.example.educationmodad.R;
import com.example.educationmodad.ui.activities.course.CourseDetailActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Share a course to WeChat, make and save its poster. */
public class ShareJobTest extends CourseJobCase {

    @Test
    public void shareHandsTheCourseToWeChatChatAndMoments() {
        installWeChat();
        CourseDetailActivity detail = openCourse();
        Dialog sheet = openShareSheet(detail);

        // Each button click is read through shareRequest straight after it, so the chat and
        // Moments requests are checked one at a time.
        sheet.findViewById(R.id.ll_wx).performClick();
        SendMessageToWX.Req chat = shareRequest();
        assertEquals(SendMessageToWX.Req.WXSceneSession, chat.scene);
        assertEquals("儿歌与童谣", chat.message.title);
        assertEquals("和宝宝一起唱儿歌、学表达", chat.message.description);
        // A non-empty thumbData shows a thumbnail was encoded into the message; its exact bytes
        // are compared across both scenes below.
        assertTrue(chat.message.thumbData.length > 0);
        // The shared page URL carries the course id, 1001, as its id query parameter.
        assertEquals("https://h5.course-share.example/details.html?id=1001", ((WXWebpageObject) chat.message.mediaObject).webpageUrl);

        sheet.findViewById(R.id.ll_friend_circle).performClick();
        SendMessageToWX.Req moments = shareRequest();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.scene);
        assertEquals("儿歌与童谣", moments.message.title);
        // Both scenes must carry the identical thumbnail bytes, not just one of the same length.
        assertArrayEquals(chat.message.thumbData, moments.message.thumbData);
    }

    @Test
    public void posterShowsTheServersFieldsAndIsSavedAsAnImage() {
        CourseDetailActivity detail = openCourse();
        // The poster opens as a further dialog over the sheet, so the latest dialog is the poster.
        openShareSheet(detail).findViewById(R.id.ll_be_hb).performClick();
        Dialog poster = ShadowDialog.getLatestDialog();
        View root = poster.getWindow().getDecorView();
        assertEquals("小明妈妈", text(root, R.id.tv_share_name));
        assertEquals("21天语言启蒙", text(root, R.id.tv_slog));
        assertEquals("儿歌与童谣", text(root, R.id.tv_course_content));
        // All three images must have a drawable before the save click, so the saved file is not
        // taken while they are still loading.
        for (int id : new int[]{R.id.ifv_head_icon, R.id.ifv_picture, R.id.iv_code}) {
            ImageView image = root.findViewById(id);
            await("poster image", () -> image.getDrawable() != null);
        }

        // Both storage permissions are granted up front, so saving goes ahead without the
        // permission request that the next test answers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        poster.findViewById(R.id.stv_save_location).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        File[] saved = posters(detail);
        assertEquals(1, saved.length);
        // The file name must be poster_ followed by digits with a .png ending, and the file must
        // not be empty.
        assertTrue(saved[0].getName().matches("poster_\\d+\\.png") && saved[0].length() > 0);
    }

    @Test
    public void savingThePosterWithoutStoragePermissionIsRefused() {
        CourseDetailActivity detail = openCourse();
        openShareSheet(detail).findViewById(R.id.ll_be_hb).performClick();
        // Without granted permissions the save click ends in a permission request rather than a
        // file.
        ShadowDialog.getLatestDialog().findViewById(R.id.stv_save_location).performClick();
        idle();
        int code = shadowOf(detail).getLastRequestedPermission().requestCode;
        String[] asked = shadowOf(detail).getLastRequestedPermission().requestedPermissions;
        // The answer has one PERMISSION_DENIED per asked permission, and is sent with the
        // request's own code so the screen matches it to its request.
        int[] denied = new int[asked.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        detail.onRequestPermissionsResult(code, asked, denied);
        idle();
        assertEquals("请授权,否则无法使用此功能", ShadowToast.getTextOfLatestToast());
        // The refusal must leave no poster_ file behind.
        assertEquals(0, posters(detail).length);
    }

    /** Opens the share sheet once the poster data is there (the sheet previews it). */
    private static Dialog openShareSheet(CourseDetailActivity detail) {
        // A one-element array lets the retried lambda keep and replace the dialog it opened.
        Dialog[] sheet = new Dialog[1];
        await("share sheet with poster preview", () -> {
            // The previous attempt's sheet is dismissed before clicking again, so each retry reads
            // a freshly opened sheet.
            if (sheet[0] != null) {
                sheet[0].dismiss();
            }
            click(detail, R.id.tv_share);
            sheet[0] = ShadowDialog.getLatestDialog();
            // The sheet's preview shows the slogan only once the poster data has loaded. Until
            // then the check returns false and the sheet is reopened.
            return "21天语言启蒙".equals(text(sheet[0].getWindow().getDecorView(), R.id.tv_slog));
        });
        return sheet[0];
    }

    private static SendMessageToWX.Req shareRequest() {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The request is rebuilt from the extras of the Intent that sentToWeChat returns.
        req.fromBundle(sentToWeChat().getExtras());
        // A request with no message fails here, before any field is read.
        assertNotNull(req.message);
        return req;
    }

    private static File[] posters(CourseDetailActivity detail) {
        // listFiles returns null when the folder cannot be listed. Only names starting with
        // poster_ count.
        File[] files = detail.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles((dir, name) -> name.startsWith("poster_"));
        // A null listing becomes an empty array, so callers can check the length for 0.
        return files == null ? new File[0] : files;
    }
}
