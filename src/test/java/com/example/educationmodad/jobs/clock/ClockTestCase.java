package com.example.educationmodad.jobs.clock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.example.educationmodad.AppTestCase;
import com.example.educationmodad.R;
import com.example.educationmodad.service.manager.DataManager;
import com.example.educationmodad.service.model.ClockMainInfoEntity;
import com.example.educationmodad.ui.activities.clock.MainClockActivity;
import com.example.educationmodad.ui.activities.login.PasswordLoginActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Clock-in runs: the section screen opened as the purchase gate opens it, with a section id. */
public abstract class ClockTestCase extends AppTestCase {

    /** Section 2001 of course 1001: three classmates' check-ins (朵朵妈妈 featured, 乐乐爸爸, 小明妈妈). */
    protected static final int SECTION = 2001;

    protected MainClockActivity openSection(int id) {
        MainClockActivity clock = open(MainClockActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainClockActivity.class).putExtra("id", id));
        SmartRefreshLayout list = clock.findViewById(R.id.smartLayout);
        await("section " + id, () -> text(clock.getWindow().getDecorView(), R.id.tv_second_title).length() > 0
                && !text(clock.getWindow().getDecorView(), R.id.tv_commit_num).equals("已提交：0人")
                && list.getState() == RefreshState.None);
        return clock;
    }

    /** Signs in on the password login screen, as a user does after a fresh install. */
    protected void signInOnScreen(String phone) {
        PasswordLoginActivity login = open(PasswordLoginActivity.class);
        type(login, R.id.edt_input_phone, phone);
        type(login, R.id.edt_input_password, "123456");
        ((CheckBox) login.findViewById(R.id.cb_user_agreement)).setChecked(true);
        click(login, R.id.stv_login);
        await("signed in", login::isFinishing);
    }

    /** Where the server keeps the pictures and videos of my check-in on this section. */
    protected static List<String> myMediaUrls(int section) {
        List<String> urls = new ArrayList<>();
        for (ClockMainInfoEntity.MyCourseCheckBean.ContentBean.ImageVideoBean media : new DataManager(RuntimeEnvironment.getApplication())
                .courseSectionInfoDetails(section).blockingFirst().getData().getMyCourseCheck().getContent().getImageVideo()) {
            urls.add(media.getLinkurl());
        }
        return urls;
    }

    protected static byte[] download(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    protected static int count(Activity activity, int listId) {
        return ((ViewGroup) activity.findViewById(listId)).getChildCount();
    }

    /** Row pos of a list (RecyclerView or grid) on the screen. */
    protected static View row(Activity activity, int listId, int pos) {
        return ((ViewGroup) activity.findViewById(listId)).getChildAt(pos);
    }

    protected static View row(View parent, int listId, int pos) {
        return ((ViewGroup) parent.findViewById(listId)).getChildAt(pos);
    }

    protected static int count(View parent, int listId) {
        return ((RecyclerView) parent.findViewById(listId)).getChildCount();
    }

    protected static boolean shown(View parent, int id) {
        return parent.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** A real local file, copied from the backend's media. */
    protected static File localFile(String name, String media) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.copy(Paths.get("stubs/server/media", media), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return file;
    }

    /** Lets MediaPlayer open this URL or path (3 s long). */
    protected static void playable(String path) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    /**
     * Taps 图片 (pictures) or 视频 (videos) and plays the picker's part: it answers the request the
     * screen made with the chosen files, as PictureSelector does.
     */
    protected static void pick(MainClockActivity clock, int buttonId, int requestCode, File... files) throws InterruptedException {
        Thread.sleep(850); // the picker ignores a second open within 800 ms (wall clock)
        click(clock, buttonId);
        ShadowActivity.IntentForResult request = shadowOf(clock).getNextStartedActivityForResult();
        assertEquals(requestCode, request.requestCode);
        List<LocalMedia> chosen = new ArrayList<>();
        for (File file : files) {
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setRealPath(file.getPath());
            media.setCompressPath(file.getPath());
            chosen.add(media);
        }
        shadowOf(clock).receiveResult(request.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(chosen));
        await("grid", () -> true);
    }

    /** Taps a comment button or a comment (to reply) and sends the text from the comment dialog. */
    protected static void comment(View opener, String text) {
        tap(opener);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_comment)).setText(text);
        tap(dialog.findViewById(R.id.tv_send));
    }

    /** Records an answer in the record sheet (microphone already allowed) and adds it; returns the WAV. */
    protected static File recordAndAdd(MainClockActivity clock) throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Dialog sheet = startRecording(clock);
        Thread.sleep(300);
        tap(sheet.findViewById(R.id.iv_end_audio));
        File wav = latestRecording();
        playable(wav.getPath());
        tap(sheet.findViewById(R.id.stv_commit_audio));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return wav;
    }

    /** Opens the record sheet and taps start, which asks for the microphone first when it is not allowed. */
    protected static Dialog startRecording(MainClockActivity clock) {
        click(clock, R.id.ll_audio_click);
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(sheet.findViewById(R.id.iv_start_audio));
        return sheet;
    }

    protected static File latestRecording() {
        File latest = null;
        for (File f : RuntimeEnvironment.getApplication().getCacheDir().listFiles()) {
            if (f.getName().startsWith("recode") && (latest == null || f.getName().compareTo(latest.getName()) > 0)) {
                latest = f;
            }
        }
        return latest;
    }
}
