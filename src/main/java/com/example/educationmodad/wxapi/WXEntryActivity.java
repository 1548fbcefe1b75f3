/*
 * Receives WeChat SDK callbacks through an IWXAPI created with ConstantInfo.wxAppId. onCreate and
 * onNewIntent both pass their intent to handleIntent, which invokes onReq or onResp. Only a
 * successful SendAuth response is forwarded, on EventBus, and each of onReq and onResp ends with
 * finish().
 */
package com.example.educationmodad.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.educationmodad.constants.ConstantInfo;
import com.example.educationmodad.utils.EventMessage;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat calls back here after the login request (CodeLoginActivity.loginWX). A granted
 * authorization is posted as WEXIN_AUTHORIZATION_SUCCESS with the auth code; the screen always
 * closes itself.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created in onCreate and reused by onNewIntent when the activity receives a new callback.
     */
    private IWXAPI iwxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        iwxapi = WXAPIFactory.createWXAPI(this, ConstantInfo.wxAppId, false);
        //不是来自微信的 Intent 不会回调 onResp
        if (!iwxapi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest callback, not the one that
        // started the activity.
        setIntent(intent);
        if (!iwxapi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not handled; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Cancelled or denied logins and any other response type, such as a share result, post
        // nothing.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new EventMessage(EventMessage.State.WEXIN_AUTHORIZATION_SUCCESS, ((SendAuth.Resp) resp).code));
        }
        finish();
    }
}
