/*
 * Login screen that takes a phone number and verification code, with WeChat sign-in as an
 * alternative. Clicks go through onViewClicked: login and WeChat need the agreement checkbox, code
 * requests go to LoginPresenter, and the other links open registration, password login or the
 * policy text. The WeChat authorization code comes back as an EventBus EventMessage, which
 * onMessageEvent passes to the presenter. On a successful login the token and user id are written
 * to static ConstantInfo fields and to SPUtils storage. The user then goes to the main screen or
 * to information collection, depending on whether a baby name is set.
 */
package com.example.educationmodad.ui.activities.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.educationmodad.MainActivity;
import com.example.educationmodad.R;
import com.example.educationmodad.base.BaseActivity;
import com.example.educationmodad.constants.ConstantInfo;
import com.example.educationmodad.service.model.LoginEntity;
import com.example.educationmodad.service.presenter.LoginPresenter;
import com.example.educationmodad.service.view.LoginView;
import com.example.educationmodad.utils.CommonRichTextActivity;
import com.example.educationmodad.utils.CommonUtils;
import com.example.educationmodad.utils.EventMessage;
import com.example.educationmodad.utils.SPUtils;
import com.example.educationmodad.utils.ToastUtil;
import com.jaeger.library.StatusBarUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//验证码登录页面
public class CodeLoginActivity extends BaseActivity implements LoginView {

    @BindView(R.id.edt_input_phone)
    EditText mEdtInputPhone;
    @BindView(R.id.edt_input_code)
    EditText mEdtInputCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.cb_user_agreement)
    CheckBox mCbUserAgreement;
    @BindView(R.id.ll_main_page)
    LinearLayout ll_main_page;
    private LoginPresenter mLoginPresenter;
    private String latestCode = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_code_login;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        //设置状态栏透明
        StatusBarUtil.setTranslucentForImageView(this,0,ll_main_page);
        //状态栏使用深色图标
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The WeChat result reaches this screen only as an event, so registration has to happen
        // before any WeChat click; onDestroy undoes it.
        registerEvent();
        mLoginPresenter = new LoginPresenter(this);
        mLoginPresenter.onCreate();
        mLoginPresenter.attachView(this);
        wxInit();

    }

    @OnClick({R.id.stv_login, R.id.tv_wx_login, R.id.tv_get_code, R.id.tv_right_register, R.id.tv_password_login, R.id.tv_policy, R.id.tv_user_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stv_login:
                // The agreement box is checked first, so an unchecked box blocks login even when
                // the phone and code are filled in.
                if (mCbUserAgreement.isChecked()) {
                    latestCode = mEdtInputCode.getText().toString();
                    // Unlike the code request below, this value is not trimmed, so a phone made
                    // only of spaces passes the empty check and is sent.
                    String phone = mEdtInputPhone.getText().toString();
                    if ("".equals(phone)) {
                        ToastUtil.showToast("请输入手机号！");
                    } else {
                        mLoginPresenter.codeLogin(phone, latestCode);
                    }
                } else {
                    ToastUtil.showToast("请先同意用户服务协议和隐私政策");
                }
                break;
            case R.id.tv_get_code:
                String phoneNumber = mEdtInputPhone.getText().toString().trim();
                if ("".equals(phoneNumber)) {
                    ToastUtil.showToast("请先输入您的手机号！");
                } else {
                    // This screen sends type 2; the phone binding screen makes the same call with
                    // 4.
                    mLoginPresenter.isSend(phoneNumber, 2, mTvGetCode);
                }
                break;
            case R.id.tv_wx_login:
                //微信登录
                if (!CommonUtils.isFastDoubleClick()) {
                    if (mCbUserAgreement.isChecked()) {
                        loginWX();
                    } else {
                        ToastUtil.showToast("请先同意用户服务协议和隐私政策");
                    }
                }
                break;
            case R.id.tv_right_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_password_login:
                startActivity(new Intent(this, PasswordLoginActivity.class));
                // Password login replaces this screen, while registration leaves it underneath on
                // the back stack.
                finish();
                break;
            case R.id.tv_policy:
                if (!CommonUtils.isFastDoubleClick()) {
                    // The policy and the agreement open the same rich-text screen with type 3,
                    // differing only in title and in the ConstantInfo URL.
                    startActivity(new Intent(this, CommonRichTextActivity.class)
                            .putExtra("type", 3)
                            .putExtra("title", "隐私政策")
                            .putExtra("rich", ConstantInfo.privacyArgumentUrl));
                }
                break;
            case R.id.tv_user_agreement:
                if (!CommonUtils.isFastDoubleClick()) {
                    startActivity(new Intent(this, CommonRichTextActivity.class)
                            .putExtra("type", 3)
                            .putExtra("title", "用户协议")
                            .putExtra("rich", ConstantInfo.useArgumentUrl));
                }
                break;
        }
    }

    @Override
    public void getVerificationCodeSuccess(String result) {

    }

    @Override
    public void registerSuccess(LoginEntity loginEntity) {

    }

    @Override
    public void forgetPassSuccess() {

    }

    @Override
    public void loginAppSuccess(LoginEntity loginEntity) {
        // The static fields make the session visible to other screens in this process, and SPUtils
        // keeps the token and user id for later launches. The name is cast to String, so a name of
        // any other type would throw ClassCastException.
        ConstantInfo.user_token = loginEntity.getToken();
        ConstantInfo.userId = loginEntity.getId();
        ConstantInfo.nickName = (String) loginEntity.getName();
        SPUtils.put("token", loginEntity.getToken());
        SPUtils.put("userId", loginEntity.getId());
        // A user with no baby name is sent to InfoCollectionActivity instead of the main screen.
        if (loginEntity.getBaby_name() != null) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, InfoCollectionActivity.class));
        }
        // Finishing removes the login screen, so pressing back on the next screen does not return
        // here.
        finish();
    }

    @Override
    public void passwordJudge(String response) {

    }

    @Override
    public void checkVerificationCode() {
        // The presenter calls this when the entered code is rejected; the inputs stay in place for
        // a retry.
        ToastUtil.showToast("验证码不正确！");
    }

    @Override
    public void showProgress() {
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    /**
     * As loginAppSuccess, a user with a phone goes on and this screen finishes; a user without one
     * binds a phone first, and this screen stays on the back stack.
     */
    @Override
    public void threePartLoginAppSuccess(LoginEntity loginEntity) {
        if (loginEntity.getMobile() != null) {//判断是否有手机号，没有手机号进行绑定
            ConstantInfo.user_token = loginEntity.getToken();
            ConstantInfo.userId = loginEntity.getId();
            ConstantInfo.nickName = (String) loginEntity.getName();
            SPUtils.put("token", loginEntity.getToken());
            SPUtils.put("userId", loginEntity.getId());
            if (loginEntity.getBaby_name() != null) {
                startActivity(new Intent(this, MainActivity.class));
            } else {
                startActivity(new Intent(this, InfoCollectionActivity.class));
            }
            finish();
        } else {
            // The extra names must match the keys that BindPhoneActivity reads in its init; any
            // value left null here arrives there as null.
            startActivity(new Intent(this, BindPhoneActivity.class)
                    .putExtra("openid", loginEntity.getOpenid())
                    .putExtra("nickname", loginEntity.getNickname())
                    .putExtra("headimgurl", loginEntity.getHeadimgurl())
                    .putExtra("unionid", loginEntity.getUnionid()));
        }
    }

    private void loginWX() {
        final SendAuth.Req req = new SendAuth.Req();
        /*授权读取用户信息*/
        req.scope = "snsapi_userinfo";
        /*自定义信息*/
        req.state = "wechat_sdk_demo_test";
        // The result does not come back from this call; it arrives later as a
        // WEXIN_AUTHORIZATION_SUCCESS event handled in onMessageEvent.
        iwxapi.sendReq(req);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage eventMessage) {
        switch (eventMessage.getState()) {
            case WEXIN_AUTHORIZATION_SUCCESS:         //微信授权成功事件
                Log.i("success", "authorization code received");
                // The event's object carries the authorization code, which is passed as a string
                // to the presenter's getAccessToken.
                mLoginPresenter.getAccessToken(eventMessage.getObject().toString());
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerEvent in init, so events stop reaching this screen once it is
        // destroyed.
        unRegisterEvent();
        mLoginPresenter.onStop();
    }
}
