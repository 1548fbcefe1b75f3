/*
 * Covers StartActivity's routing. Without the private flag it shows a privacy dialog and waits;
 * once the user agrees, it starts password login and finishes. With the flag set and a stored
 * session, it routes to MainActivity or InfoCollectionActivity depending on the account.
 * startWithSessionOf signs in and then blanks ConstantInfo.user_token, so routing has to rely on
 * the stored session.
 */
package com.example.educationmodad.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.example.educationmodad.MainActivity;
import com.example.educationmodad.R;
import com.example.educationmodad.constants.ConstantInfo;
import com.example.educationmodad.ui.activities.login.InfoCollectionActivity;
import com.example.educationmodad.ui.activities.login.PasswordLoginActivity;
import com.example.educationmodad.ui.activities.login.StartActivity;
import com.example.educationmodad.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** A fresh install asks for privacy consent, then routes by the stored session. */
public class StartJobTest extends LoginJobCase {

    @Test
    public void freshInstallShowsPrivacyThenPasswordLogin() {
        StartActivity start = open(StartActivity.class);
        // 300 ms of main-looper time lets the screen bring up its dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        // Two more seconds with the dialog still open must start nothing, because routing waits
        // for consent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(start).getNextStartedActivity());

        privacy.findViewById(R.id.tv_private_agree).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        openNext(start, PasswordLoginActivity.class);
        assertTrue(start.isFinishing());
        assertFalse(privacy.isShowing());
    }

    @Test
    public void storedSessionRoutesByBabyName() {
        // Pre-setting the private flag skips the consent dialog, so routing runs directly.
        SPUtils.put("private", true);
        // 13800000001 reaches MainActivity while 13800000004, the account used without a baby
        // profile elsewhere, reaches info collection.
        assertEquals(MainActivity.class.getName(), startWithSessionOf("13800000001"));
        assertEquals(InfoCollectionActivity.class.getName(), startWithSessionOf("13800000004"));
    }

    /** Leaving at once: the user's details, arriving after the screen is gone, open nothing. */
    @Test
    public void leavingBeforeTheDetailsArriveOpensNothing() {
        SPUtils.put("private", true);
        signIn("13800000001", "123456");
        // Blanking the in-memory token makes the screen act as on a later launch, with only the
        // stored session.
        ConstantInfo.user_token = "";
        ActivityController<StartActivity> start = Robolectric.buildActivity(StartActivity.class).setup();
        synchronized (server) { // the backend answers once the screen is gone
            idleFor(300);
            start.pause().stop().destroy();
        }
        // settle pumps the looper for about 300 ms so that the late answer reaches the destroyed
        // screen, which must start nothing.
        settle();
        assertNull(shadowOf(start.get()).getNextStartedActivity());
    }

    /** Starts the app the way a later launch does: session stored, nothing in memory yet. */
    private String startWithSessionOf(String phone) {
        signIn(phone, "123456");
        ConstantInfo.user_token = "";
        StartActivity start = open(StartActivity.class);
        idleFor(300);
        // Routing waits on a backend answer, so finishing is polled rather than assumed after the
        // looper advance.
        waitFor("routing", () -> start.isFinishing());
        return shadowOf(start).getNextStartedActivity().getComponent().getClassName();
    }
}
