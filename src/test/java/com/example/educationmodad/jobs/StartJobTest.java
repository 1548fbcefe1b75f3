package com.example.educationmodad.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.example.educationmodad.AppTestCase;
import com.example.educationmodad.R;
import com.example.educationmodad.ui.activities.login.PasswordLoginActivity;
import com.example.educationmodad.ui.activities.login.StartActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Job 1: a fresh install asks for privacy consent, then routes by the stored session. */
public class StartJobTest extends AppTestCase {

    @Test
    public void freshInstallShowsPrivacyThenPasswordLogin() {
        StartActivity start = open(StartActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(start).getNextStartedActivity());

        privacy.findViewById(R.id.tv_private_agree).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        openNext(start, PasswordLoginActivity.class);
        assertTrue(start.isFinishing());
        assertFalse(privacy.isShowing());
    }
}
