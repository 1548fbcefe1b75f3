/*
 * Exercises the SMS-code login screen, reached from the password-login screen's link. requestCode
 * types a phone, taps get-code and waits until the test server holds a code for that phone, so the
 * tests take the code from the server and not from the app. The checks cover an empty phone, a
 * malformed phone, login or WeChat login without agreeing, and a wrong code. Each of these
 * failures leaves no token stored and no screen started.
 */
package com.example.educationmodad.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.example.educationmodad.MainActivity;
import com.example.educationmodad.R;
import com.example.educationmodad.constants.ConstantInfo;
import com.example.educationmodad.ui.activities.login.CodeLoginActivity;
import com.example.educationmodad.ui.activities.login.PasswordLoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Log in with phone + SMS code, and the checks on the way. */
public class CodeLoginJobTest extends LoginJobCase {

    private CodeLoginActivity openCodeLogin() {
        PasswordLoginActivity passwordLogin = open(PasswordLoginActivity.class);
        click(passwordLogin, R.id.tv_code_login);
        return openNext(passwordLogin, CodeLoginActivity.class);
    }

    @Test
    public void logsInWithSmsCode() {
        CodeLoginActivity login = openCodeLogin();
        String code = requestCode(login, "13800000002");
        // After a code is sent, the get-code label turns into a countdown that starts with 剩余.
        assertTrue(text(login.getWindow().getDecorView(), R.id.tv_get_code).startsWith("剩余"));

        type(login, R.id.edt_input_code, code);
        agree(login);
        click(login, R.id.stv_login);
        // The answer arrives asynchronously, so isFinishing is polled before the started Intent is
        // read.
        waitFor("login", login::isFinishing);
        started(login, MainActivity.class);
        assertFalse(storedToken().isEmpty());
        assertEquals("乐乐爸爸", ConstantInfo.nickName); // the name likes are matched against
    }

    @Test
    public void codeLoginChecks() {
        CodeLoginActivity login = openCodeLogin();
        click(login, R.id.tv_get_code);
        assertEquals("请先输入您的手机号！", ShadowToast.getTextOfLatestToast());
        // Ten digits, one short of a full number, produces the format toast instead of the
        // empty-phone one.
        type(login, R.id.edt_input_phone, "1380000000");
        click(login, R.id.tv_get_code);
        assertEquals("手机号输入不合法！", ShadowToast.getTextOfLatestToast());

        String code = requestCode(login, "13800000002");
        type(login, R.id.edt_input_code, code);
        click(login, R.id.stv_login);
        assertEquals("请先同意用户服务协议和隐私政策", ShadowToast.getTextOfLatestToast());
        // The server still holds the same code, so the refused login caused no new code to be
        // sent.
        assertEquals(code, server.smsCode("13800000002"));
        int toasts = ShadowToast.shownToastCount();
        // The toast count must rise by exactly one, which shows the guarded tap was handled and
        // not dropped.
        clickGuarded(login, R.id.tv_wx_login);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("请先同意用户服务协议和隐私政策", ShadowToast.getTextOfLatestToast());
        nothingStarted(login);

        agree(login);
        // The chosen code always differs from the real one: 222222 if the real code is 111111,
        // otherwise 111111.
        type(login, R.id.edt_input_code, code.equals("111111") ? "222222" : "111111");
        // submit waits for the progress dialog to close, so the server's refusal has been handled
        // before the screen and token are checked.
        submit(login, R.id.stv_login);
        nothingStarted(login);
        assertFalse(login.isFinishing());
        assertTrue(storedToken().isEmpty());
    }

    /** Only 11-digit 13x-19x numbers (170-178 for 17x) get a code (the field takes at most 11 digits). */
    @Test
    public void phonePattern() {
        CodeLoginActivity login = openCodeLogin();
        // All three fall inside the accepted ranges, so requestCode returns only once the server
        // holds a code for each.
        for (String phone : new String[]{"14700000000", "17800000000", "19900000000"}) {
            requestCode(login, phone);
        }
        // 179 lies outside 170-178, 120 has no valid prefix and 1470000000 has only ten digits, so
        // each must give one format toast and produce no code on the server.
        for (String phone : new String[]{"17900000000", "12000000000", "1470000000"}) {
            int toasts = ShadowToast.shownToastCount();
            type(login, R.id.edt_input_phone, phone);
            click(login, R.id.tv_get_code);
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals("手机号输入不合法！", ShadowToast.getTextOfLatestToast());
            assertNull(server.smsCode(phone));
        }
    }
}
