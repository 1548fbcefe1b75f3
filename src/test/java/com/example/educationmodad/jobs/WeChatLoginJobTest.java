/*
 * Plays WeChat's side of the login. askWeChat taps the WeChat button and reads back the auth
 * request the app handed over. weChatAnswers delivers a successful SendAuth response to
 * WXEntryActivity as an Intent carrying the extras the SDK reads. A first-time WeChat user is sent
 * to BindPhoneActivity with openid, unionid, nickname and avatar extras and no token. Binding a
 * phone stores a token and leads to info collection, after which the same auth code logs straight
 * in and stores a different token.
 */
package com.example.educationmodad.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.example.educationmodad.R;
import com.example.educationmodad.constants.ConstantInfo;
import com.example.educationmodad.ui.activities.login.BindPhoneActivity;
import com.example.educationmodad.ui.activities.login.CodeLoginActivity;
import com.example.educationmodad.ui.activities.login.InfoCollectionActivity;
import com.example.educationmodad.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Log in with WeChat (the run plays WeChat's part), then bind a phone to the new WeChat user. */
public class WeChatLoginJobTest extends LoginJobCase {

    /**
     * Given as the response's sending package and used in computing its checksum extra.
     */
    private static final String WECHAT = "com.tencent.mm";

    /** Taps the WeChat button on the code-login screen and checks the auth request handed to WeChat. */
    private CodeLoginActivity askWeChat() {
        installWeChat();
        CodeLoginActivity login = open(CodeLoginActivity.class);
        agree(login);
        // The guarded click waits 600 ms so the 500 ms double-tap guard cannot drop the tap.
        clickGuarded(login, R.id.tv_wx_login);
        // Rebuilding a SendAuth.Req from the extras of the request sent to WeChat checks that the
        // requested scope is snsapi_userinfo.
        assertEquals("snsapi_userinfo", new SendAuth.Req(sentToWeChat().getExtras()).scope);
        return login;
    }

    /** WeChat's answer to the auth request, as it reaches the app's callback screen. */
    private void weChatAnswers(String authCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = authCode;
        resp.state = "wechat_sdk_demo_test";
        Bundle b = new Bundle();
        // The response is serialized into a Bundle so it travels as extras, the way the SDK's
        // handler reads it back.
        resp.toBundle(b);
        String content = "weixin://sendresp?appid=" + ConstantInfo.wxAppId;
        int sdk = 638058496;
        // The extras carry the serialized response plus the message content, SDK version and
        // sending package. The _mmessage_checksum extra is derived from those same three values.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdk).putExtra("_mmessage_appPackage", WECHAT)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdk, WECHAT));
        // The callback screen is expected to finish right after handing the response on.
        assertTrue(open(WXEntryActivity.class, i).isFinishing());
    }

    @Test
    public void newWeChatUserGoesToBindPhone() {
        CodeLoginActivity login = askWeChat();
        weChatAnswers("AUTH42");
        // The bind screen starts after an asynchronous round trip; peekNextStartedActivity polls
        // without consuming the Intent that started then takes.
        waitFor("bind phone screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent bind = started(login, BindPhoneActivity.class);
        assertTrue(bind.getStringExtra("openid").startsWith("o"));
        assertTrue(bind.getStringExtra("unionid").startsWith("u"));
        // openid and unionid are separate identifiers and must not be equal.
        assertNotEquals(bind.getStringExtra("openid"), bind.getStringExtra("unionid"));
        assertTrue(bind.getStringExtra("nickname").startsWith("微信用户"));
        assertTrue(bind.getStringExtra("headimgurl").endsWith("/media/wx_avatar.png"));
        // No token is stored until a phone is bound.
        assertTrue(storedToken().isEmpty());
    }

    @Test
    public void bindsPhoneToWeChatUser() {
        CodeLoginActivity login = askWeChat();
        weChatAnswers("AUTH42");
        waitFor("bind phone screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        BindPhoneActivity bind = openNext(login, BindPhoneActivity.class);
        String code = requestCode(bind, "13900000008");
        type(bind, R.id.edt_input_code, code);
        click(bind, R.id.btn_bind);
        waitForToast("绑定成功！");
        started(bind, InfoCollectionActivity.class);
        assertTrue(bind.isFinishing());
        String token = storedToken();
        assertFalse(token.isEmpty());

        // The same WeChat user is now known: the next WeChat login goes straight in.
        weChatAnswers("AUTH42");
        // The second answer reuses AUTH42 for the now-known WeChat user, who goes straight in.
        waitFor("login", () -> shadowOf(login).peekNextStartedActivity() != null);
        started(login, InfoCollectionActivity.class);
        // The second login replaces the token stored by the bind with a new one.
        assertNotEquals(token, storedToken());
    }
}
