/*
 * Signs in, opens settings from the mine tab of MainActivity and confirms the logout dialog. The
 * test then checks that the token is cleared, that both screens finish and that password login is
 * started with FLAG_ACTIVITY_CLEAR_TASK. A fresh StartActivity afterwards must route to password
 * login again.
 */
package com.example.educationmodad.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.example.educationmodad.MainActivity;
import com.example.educationmodad.R;
import com.example.educationmodad.ui.activities.login.PasswordLoginActivity;
import com.example.educationmodad.ui.activities.login.StartActivity;
import com.example.educationmodad.ui.activities.mine.SystemSetActivity;
import com.example.educationmodad.utils.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Log out from settings; the next start asks to log in again. */
public class LogoutJobTest extends LoginJobCase {

    @Test
    public void logsOut() {
        // Marks privacy consent as already given, so StartActivity later routes instead of showing
        // the consent dialog.
        SPUtils.put("private", true);
        signIn("13800000001", "123456");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.rb_mine);
        click(main, R.id.tv_system_set);
        SystemSetActivity settings = openNext(main, SystemSetActivity.class);

        click(settings, R.id.exit_login);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("您确定退出登录吗？", text(confirm.getWindow().getDecorView(), R.id.tv_common_message));
        confirm.findViewById(R.id.tv_common_confirm).performClick();
        // Running the looper lets the confirm click's work finish before the token and the
        // finishing flags are read.
        idle();
        assertTrue(storedToken().isEmpty());
        assertTrue(main.isFinishing());
        assertTrue(settings.isFinishing());
        Intent next = started(settings, PasswordLoginActivity.class);
        // The clear-task flag drops the old back stack, so back cannot return to a signed-in
        // screen.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        StartActivity start = open(StartActivity.class);
        // Advancing 300 ms of looper time lets the start screen's posted routing run before the
        // check.
        idleFor(300);
        started(start, PasswordLoginActivity.class);
    }
}
