/*
 * Covers resetting a password from the login screen's forgot link and changing it from personal
 * info, both on ForgetActivity. setPassword fills the phone, the code and the new password twice,
 * then taps submit. passwordIs proves the result through passwordLogin, which returns null for a
 * rejected password and an Intent for MainActivity for an accepted one. The failure test checks
 * that a mismatched confirmation sends no request and that a wrong code is refused while the old
 * password still works.
 */
package com.example.educationmodad.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.example.educationmodad.MainActivity;
import com.example.educationmodad.R;
import com.example.educationmodad.ui.activities.login.ForgetActivity;
import com.example.educationmodad.ui.activities.login.PasswordLoginActivity;
import com.example.educationmodad.ui.activities.mine.PersonalInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Reset the password from the login screen, or change it from personal info. */
public class PasswordResetJobTest extends LoginJobCase {

    private ForgetActivity openFromLogin() {
        PasswordLoginActivity login = open(PasswordLoginActivity.class);
        click(login, R.id.tv_forget_password);
        return openNext(login, ForgetActivity.class);
    }

    /**
     * The confirmation always matches the password, so only the code can make the server refuse.
     * Callers pass either the real code from requestCode or a deliberately wrong one.
     */
    private void setPassword(ForgetActivity forget, String phone, String code, String password) {
        type(forget, R.id.edt_input_phone, phone);
        type(forget, R.id.edt_input_code, code);
        type(forget, R.id.edt_input_password, password);
        type(forget, R.id.edt_confirm_password, password);
        click(forget, R.id.stv_register);
    }

    /**
     * The invalid password must start nothing; only then is the valid one shown to reach
     * MainActivity.
     */
    private void passwordIs(String phone, String valid, String invalid) {
        assertNull(passwordLogin(phone, invalid));
        assertEquals(MainActivity.class.getName(), passwordLogin(phone, valid).getComponent().getClassName());
    }

    @Test
    public void resetsForgottenPassword() {
        ForgetActivity forget = openFromLogin();
        // The requestCode argument runs before setPassword's body, so the server holds the code
        // before the phone is retyped and submit is tapped.
        setPassword(forget, "13800000002", requestCode(forget, "13800000002"), "654321");
        waitForToast("修改密码成功！");
        assertTrue(forget.isFinishing());
        passwordIs("13800000002", "654321", "123456");
    }

    @Test
    public void changesPasswordFromPersonalInfo() {
        signIn("13800000001", "123456");
        PersonalInfoActivity info = open(PersonalInfoActivity.class);
        click(info, R.id.tv_modify_password);
        ForgetActivity forget = openNext(info, ForgetActivity.class);
        // The same screen titles itself 修改密码 when it is opened from personal info.
        assertEquals("修改密码", text(forget.getWindow().getDecorView(), R.id.tv_title));
        setPassword(forget, "13800000001", requestCode(forget, "13800000001"), "abcdef");
        waitForToast("修改密码成功！");
        assertTrue(forget.isFinishing());
        passwordIs("13800000001", "abcdef", "123456");
    }

    /** A mistyped confirmation, or a change the server refuses, shows why and changes nothing. */
    @Test
    public void mistypedOrRefusedChangeChangesNothing() {
        ForgetActivity forget = openFromLogin();
        String code = requestCode(forget, "13800000002");
        type(forget, R.id.edt_input_code, code);
        type(forget, R.id.edt_input_password, "654321");
        // The confirmation differs from the password in its last two digits, so the mismatch is
        // caught on the device.
        type(forget, R.id.edt_confirm_password, "654312");
        click(forget, R.id.stv_register);
        assertEquals("两次新密码输入不一致", ShadowToast.getTextOfLatestToast());
        // settle leaves time for any request that might have gone out, so the unchanged server
        // code below means nothing was sent.
        settle();
        assertEquals(code, server.smsCode("13800000002")); // no request went out
        // 111111 if the real code is 000000, otherwise 000000, so the code is always wrong.
        setPassword(forget, "13800000002", "000000".equals(code) ? "111111" : "000000", "654321");
        waitForToast("验证码不正确");
        assertFalse(forget.isFinishing());
        // 123456 still logs in and 654321 does not, so neither attempt changed the password.
        passwordIs("13800000002", "123456", "654321");
    }
}
