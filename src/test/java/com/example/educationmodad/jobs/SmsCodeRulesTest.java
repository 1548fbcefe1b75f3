package com.example.educationmodad.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.example.educationmodad.R;
import com.example.educationmodad.service.manager.DataManager;
import com.example.educationmodad.ui.activities.login.BindPhoneActivity;
import com.example.educationmodad.ui.activities.login.CodeLoginActivity;
import com.example.educationmodad.ui.activities.login.ForgetActivity;
import com.example.educationmodad.ui.activities.login.RegisterActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The isSend types: register (1) sends only to a new phone, code login (2) sends to any valid phone,
 * reset (3) only to a registered phone, bind (4) to any phone after asking whether it exists.
 */
public class SmsCodeRulesTest extends LoginJobCase {

    private void refused(Activity screen, String phone, String toast) {
        type(screen, R.id.edt_input_phone, phone);
        click(screen, R.id.tv_get_code);
        waitForToast(toast);
        assertNull(server.smsCode(phone));
    }

    @Test
    public void whoGetsACode() {
        refused(open(RegisterActivity.class), "13800000001", "该手机号已注册！");
        refused(open(ForgetActivity.class), "13900000003", "该手机号未注册！");
        requestCode(open(CodeLoginActivity.class), "13900000004");
        // the code goes to the phone alone: the answer the app gets holds none to check against
        assertNull(new DataManager(RuntimeEnvironment.getApplication()).sendMsg("13900000004").blockingFirst().getData());
        assertNotNull(server.smsCode("13900000004"));
        requestCode(open(BindPhoneActivity.class, new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class)
                .putExtra("openid", "o1").putExtra("unionid", "u1")), "13800000001");
    }
}
