package com.example.educationmodad.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.example.educationmodad.AppTestCase;
import com.example.educationmodad.R;
import com.example.educationmodad.ui.activities.login.PasswordLoginActivity;
import com.example.educationmodad.utils.SPUtils;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Helpers shared by the sign-in job tests (issue #8). */
public abstract class LoginJobCase extends AppTestCase {

    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets an answer the backend has already given reach the screen. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Checks that the app asked to start the given screen (without opening it) and returns the request. */
    protected static Intent started(Activity from, Class<?> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("expected " + type.getSimpleName() + " to be started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    protected static void nothingStarted(Activity from) {
        assertNull(shadowOf(from).getNextStartedActivity());
    }

    /** Clicks a link guarded by CommonUtils.isFastDoubleClick, which drops a tap within 500 ms of the last one. */
    protected static void clickGuarded(Activity activity, int id) {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        click(activity, id);
    }

    protected static String storedToken() {
        return (String) SPUtils.get("token", "");
    }

    protected static void agree(Activity activity) {
        ((CheckBox) activity.findViewById(R.id.cb_user_agreement)).setChecked(true);
    }

    /** Clicks a button that sends a request and waits until the screen's progress dialog has closed again. */
    protected static void submit(Activity activity, int id) {
        click(activity, id);
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor("the answer", () -> !progress.isShowing());
    }

    /** Types the phone, taps "get code" and returns the code the backend sent to that phone. */
    protected String requestCode(Activity activity, String phone) {
        type(activity, R.id.edt_input_phone, phone);
        click(activity, R.id.tv_get_code);
        waitFor("an SMS code for " + phone, () -> server.smsCode(phone) != null);
        settle();
        return server.smsCode(phone);
    }

    /** Signs in on the password-login screen; returns the screen it leads to, or null if nobody got in. */
    protected Intent passwordLogin(String phone, String password) {
        PasswordLoginActivity login = open(PasswordLoginActivity.class);
        type(login, R.id.edt_input_phone, phone);
        type(login, R.id.edt_input_password, password);
        agree(login);
        submit(login, R.id.stv_login);
        return shadowOf(login).getNextStartedActivity();
    }
}
