package com.example.educationmodad.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import com.example.educationmodad.MainActivity;
import com.example.educationmodad.R;
import com.example.educationmodad.ui.activities.login.PasswordLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Log in with account + password; a wrong password logs nobody in. */
public class PasswordLoginJobTest extends LoginJobCase {

    @Test
    public void logsInWithPassword() {
        assertNull(passwordLogin("13800000001", "654321"));
        assertTrue(storedToken().isEmpty());

        assertEquals(MainActivity.class.getName(), passwordLogin("13800000001", "123456").getComponent().getClassName());
        assertFalse(storedToken().isEmpty());
    }

    /** Leaving the screen before the answer arrives: the late answer signs nobody in. */
    @Test
    public void leavingBeforeTheAnswerSignsNobodyIn() {
        ActivityController<PasswordLoginActivity> login = Robolectric.buildActivity(PasswordLoginActivity.class).setup();
        synchronized (server) { // the backend answers once the screen is gone
            type(login.get(), R.id.edt_input_phone, "13800000001");
            type(login.get(), R.id.edt_input_password, "123456");
            agree(login.get());
            click(login.get(), R.id.stv_login);
            login.pause().stop().destroy();
        }
        settle();
        assertNull(shadowOf(login.get()).getNextStartedActivity());
        assertTrue(storedToken().isEmpty());
    }
}
