/*
 * Screen that links a phone number to an account signed in through a third party. The openid,
 * nickname, avatar URL and unionid arrive as Intent extras, and the user types a phone number and
 * a verification code. Clicks pass through onViewClicked to a LoginPresenter, which sends the code
 * or submits the binding and replies through the LoginView callbacks implemented here. Of those
 * callbacks, only the wrong-code and progress ones do anything on this screen. The presenter is
 * created and attached in init and stopped in onDestroy.
 */
package com.example.educationmodad.ui.activities.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.educationmodad.R;
import com.example.educationmodad.base.BaseActivity;
import com.example.educationmodad.service.model.LoginEntity;
import com.example.educationmodad.service.presenter.LoginPresenter;
import com.example.educationmodad.service.view.LoginView;
import com.example.educationmodad.utils.ToastUtil;

//绑定手机号页面
public class BindPhoneActivity extends BaseActivity implements LoginView {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.edt_input_phone)
    EditText mEdtInputPhone;
    @BindView(R.id.edt_input_code)
    EditText mEdtInputCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    private LoginPresenter mLoginPresenter;
    /**
     * These four values are copied from the Intent in init and passed unchanged to
     * bindPhoneNumber; getStringExtra yields null for any extra the caller left out.
     */
    private String openid;
    private String nickname;
    private String headimgurl;
    private String latestCode = "";
    private String unionid;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("绑定手机号");
        openid = getIntent().getStringExtra("openid");
        nickname = getIntent().getStringExtra("nickname");
        headimgurl = getIntent().getStringExtra("headimgurl");
        unionid = getIntent().getStringExtra("unionid");
        // onCreate is called before attachView, the same order the code login screen uses.
        mLoginPresenter = new LoginPresenter(this);
        mLoginPresenter.onCreate();
        mLoginPresenter.attachView(this);
    }

    @OnClick({R.id.tv_get_code, R.id.iv_back, R.id.btn_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // The number is trimmed, so input made only of spaces counts as empty and shows
                // the toast.
                String phoneNumber = mEdtInputPhone.getText().toString().trim();
                if ("".equals(phoneNumber)) {
                    ToastUtil.showToast("请先输入您的手机号！");
                } else {
                    // The code button itself is handed to the presenter along with the number; the
                    // code login screen makes the same call with 2 instead of 4.
                    mLoginPresenter.isSend(phoneNumber, 4, mTvGetCode);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_bind:
                // Only the phone number is validated; the code is sent untrimmed, and an empty
                // code is sent as is.
                latestCode = mEdtInputCode.getText().toString();
                String latestPhoneNumber = mEdtInputPhone.getText().toString().trim();
                if (latestPhoneNumber.isEmpty()) {
                    ToastUtil.showToast("手机号不能为空！");
                } else {
                    mLoginPresenter.bindPhoneNumber(latestCode, latestPhoneNumber, openid, nickname, headimgurl, unionid);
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

    }

    @Override
    public void passwordJudge(String response) {

    }

    @Override
    public void checkVerificationCode() {
        // The presenter calls this when the submitted code is rejected; the screen stays open so
        // the user can retry.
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

    @Override
    public void threePartLoginAppSuccess(LoginEntity loginEntity) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter that init created and attached, ending its work for this screen.
        mLoginPresenter.onStop();
    }
}
