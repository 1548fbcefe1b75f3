package com.example.educationmodad;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.educationmodad.base.BaseResultEntity;
import com.example.educationmodad.constants.ConstantInfo;
import com.example.educationmodad.service.manager.DataManager;
import com.example.educationmodad.service.model.LoginEntity;
import com.example.educationmodad.utils.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import backend.BackendServer;

/**
 * Runs each test against a fresh backend replacement (stubs/server) with the app's settings
 * pointed at it, the way a user of this machine would run the app.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected BackendServer server;
    protected BackendServer seeded;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        server = BackendServer.start(0);
        String url = server.url();
        ConstantInfo.baseUrl = url;
        ConstantInfo.endpoint = url.substring(0, url.length() - 1);
        ConstantInfo.osstpdz = url + ConstantInfo.bucketName + "/";
        ConstantInfo.privacyArgumentUrl = url + "privacy.html";
        ConstantInfo.useArgumentUrl = url + "agreement.html";
        ConstantInfo.user_token = "";
        ConstantInfo.userId = 0;
        ConstantInfo.nickName = "";
    }

    @After
    public void stopBackend() {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            try {
                controllers.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app itself
            }
        }
        idle();
        if (seeded != null) {
            seeded.stop();
        }
        server.stop();
    }

    protected <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        idle();
        return controller.get();
    }

    /** Opens the screen the app last asked to start, checking it is of the given class. */
    protected <T extends Activity> T openNext(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(type.getName())) {
            fail("expected " + type.getSimpleName() + " to be started, was " + next);
        }
        return open(type, next);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets background requests finish and their answers reach the main thread. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Like waitFor, but the main looper's clock moves on while waiting (animations, delays). */
    protected static void await(String what, BooleanSupplier condition) {
        waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** WeChat is on this device (the SDK, created with checkSignature false, does not check it itself). */
    protected static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** The request the app handed to WeChat through its SDK: the next Intent that starts WeChat. */
    protected static Intent sentToWeChat() {
        Intent[] sent = new Intent[1];
        await("request to WeChat", () -> (sent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && sent[0].getComponent() != null && sent[0].getComponent().getPackageName().equals("com.tencent.mm"));
        return sent[0];
    }

    /** Signs a seeded user in through the app's own DataManager, as a login screen does. */
    protected LoginEntity signIn(String phone, String password) {
        BaseResultEntity<LoginEntity> result = new DataManager(RuntimeEnvironment.getApplication())
                .userPasswordLogin(phone, password).blockingFirst();
        LoginEntity login = result.getData();
        ConstantInfo.user_token = login.getToken();
        ConstantInfo.userId = login.getId();
        SPUtils.put("token", login.getToken());
        SPUtils.put("userId", login.getId());
        return login;
    }

    /**
     * Starts a second backend on an edited copy of stubs/server/seed.json (with a copy of its media
     * folder, plus any extra files) and points the app at it.
     */
    protected void useSeed(Consumer<JsonObject> edit, String... extraMedia) throws Exception {
        Path dir = Files.createTempDirectory("seed");
        Path media = Files.createDirectories(dir.resolve("media"));
        for (File f : new File("stubs/server/media").listFiles()) {
            Files.copy(f.toPath(), media.resolve(f.getName()));
        }
        for (int i = 0; i < extraMedia.length; i += 2) {
            Files.write(media.resolve(extraMedia[i]), extraMedia[i + 1].getBytes(StandardCharsets.UTF_8));
        }
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        edit.accept(seed);
        Path file = dir.resolve("seed.json");
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("stub.seed", file.toString());
        try {
            seeded = BackendServer.start(0);
        } finally {
            System.clearProperty("stub.seed");
        }
        String url = seeded.url();
        ConstantInfo.baseUrl = url;
        ConstantInfo.endpoint = url.substring(0, url.length() - 1);
        ConstantInfo.osstpdz = url + ConstantInfo.bucketName + "/";
    }
}
