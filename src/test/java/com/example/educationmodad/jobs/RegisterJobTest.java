/*
 * Registers phones through RegisterActivity, opened from the password-login link. fill types the
 * code, the password and the confirmation, then taps submit. The length and match rules answer
 * with a toast at once, while the code and the invite are judged by the server, so those steps
 * wait for a toast or for the progress dialog to close. A successful registration stores a token
 * and leads to InfoCollectionActivity.
 */
package com.example.educationmodad.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.example.educationmodad.R;
import com.example.educationmodad.ui.activities.login.InfoCollectionActivity;
import com.example.educationmodad.ui.activities.login.PasswordLoginActivity;
import com.example.educationmodad.ui.activities.login.RegisterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Register a new phone; the password rules (judgePwd) and the server's code check on the way. */
public class RegisterJobTest extends LoginJobCase {

    private RegisterActivity openRegister() {
        PasswordLoginActivity login = open(PasswordLoginActivity.class);
        click(login, R.id.tv_register);
        return openNext(login, RegisterActivity.class);
    }

    private static void fill(RegisterActivity register, String code, String pwd, String confirm) {
        type(register, R.id.edt_input_code, code);
        type(register, R.id.edt_input_password, pwd);
        type(register, R.id.edt_confirm_password, confirm);
        click(register, R.id.stv_register);
    }

    @Test
    public void registersNewPhone() {
        RegisterActivity register = openRegister();
        fill(register, requestCode(register, "13900000001"), "abc123", "abc123");
        // Registration answers asynchronously, so the test polls until the screen finishes before
        // checking what it started.
        waitFor("registration", register::isFinishing);
        started(register, InfoCollectionActivity.class);
        assertFalse(storedToken().isEmpty());
        // A later password login with the new credentials reaches the same screen.
        assertEquals(InfoCollectionActivity.class.getName(),
                passwordLogin("13900000001", "abc123").getComponent().getClassName());
    }

    @Test
    public void codeAndPasswordRules() {
        RegisterActivity register = openRegister();
        String code = requestCode(register, "13900000002");
        // Each row is code, password, confirmation and the expected toast. Five characters is too
        // short, thirteen is too long, and abc123 against abc124 is a mismatch.
        String[][] cases = {
                {code, "abc12", "abc12", "密码长度不得小于6位"},
                {code, "abcdefghi1234", "abcdefghi1234", "密码长度不得大于12位"},
                {code, "abc123", "abc124", "两次新密码输入不一致"},
        };
        for (String[] c : cases) {
            fill(register, c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // Any value other than the real code: 111111 if the real code is 000000, otherwise 000000.
        fill(register, "000000".equals(code) ? "111111" : "000000", "abc123", "abc123");
        waitForToast("验证码不正确"); // the server's check: the app is never sent the code
        type(register, R.id.edt_invite_code, "13800000001"); // the inviter's phone: kept to nine digits, no such inviter
        fill(register, code, "abc123", "abc123");
        // Once the progress dialog closes, the server has answered. An unchanged code, no started
        // screen and no token show that this registration with a valid code was refused because of
        // the invite.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor("the server's refusal", () -> !progress.isShowing());
        assertEquals(code, server.smsCode("13900000002"));
        nothingStarted(register);
        assertTrue(storedToken().isEmpty());
    }
}
