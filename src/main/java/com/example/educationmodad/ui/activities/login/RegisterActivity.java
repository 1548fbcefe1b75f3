/*
 * Runs the registration screen. Two actions reach the presenter: asking for a code for the entered
 * phone, and sending the registration. The phone must be non-empty here, while judgePwd checks the
 * two password fields, and passwordJudge and checkVerificationCode show the presenter's messages
 * as toasts. registerSuccess reuses PasswordLoginActivity.enterApp, so a new account ends in the
 * same session setup and next page as a login.
 */
package com.example.educationmodad.ui.activities.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.educationmodad.R;
import com.example.educationmodad.base.BaseActivity;
import com.example.educationmodad.service.model.LoginEntity;
import com.example.educationmodad.service.presenter.LoginPresenter;
import com.example.educationmodad.service.view.LoginView;
import com.example.educationmodad.utils.ToastUtil;

//注册页面
public class RegisterActivity extends BaseActivity implements LoginView {

    private EditText mEdtInputPhone;
    private EditText mEdtInputCode;
    private TextView mTvGetCode;
    private EditText mEdtInputPassword;
    private EditText mEdtConfirmPassword;
    private EditText mEdtInviteCode;
    private LoginPresenter mLoginPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("注册");
        mEdtInputPhone = findViewById(R.id.edt_input_phone);
        mEdtInputCode = findViewById(R.id.edt_input_code);
        mTvGetCode = findViewById(R.id.tv_get_code);
        mEdtInputPassword = findViewById(R.id.edt_input_password);
        mEdtConfirmPassword = findViewById(R.id.edt_confirm_password);
        mEdtInviteCode = findViewById(R.id.edt_invite_code);
        // Back, get-code and register share one handler keyed on view id.
        for (int id : new int[]{R.id.iv_back, R.id.tv_get_code, R.id.stv_register}) {
            findViewById(id).setOnClickListener(this::onViewClicked);
        }
        mLoginPresenter = new LoginPresenter(this);
        mLoginPresenter.onCreate();
        mLoginPresenter.attachView(this);
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_code:
                // The phone is trimmed here, unlike on the password login screen.
                String phoneNumber = mEdtInputPhone.getText().toString().trim();
                if ("".equals(phoneNumber)) {
                    ToastUtil.showToast("请先输入您的手机号！");
                } else {
                    // The get-code TextView itself goes to the presenter along with the phone and
                    // the int 1.
                    mLoginPresenter.isSend(phoneNumber, 1, mTvGetCode);
                }
                break;
            case R.id.stv_register:
                String phone = mEdtInputPhone.getText().toString().trim();
                if ("".equals(phone)) {
                    ToastUtil.showToast("请输入手机号！");
                } else if (mLoginPresenter.judgePwd(mEdtInputPassword, mEdtConfirmPassword)) {
                    String invite = mEdtInviteCode.getText().toString().trim();
                    // An empty invite field becomes 0. Any other text goes through
                    // Integer.parseInt, so text such as "ab" or a number above 2147483647 throws
                    // NumberFormatException inside the click.
                    int inviteCode = "".equals(invite) ? 0 : Integer.parseInt(invite);
                    // The password is sent untrimmed, while the phone and invite code are trimmed.
                    mLoginPresenter.userPhonePasswordRegister(phone, mEdtInputPassword.getText().toString(),
                            mEdtInputCode.getText().toString(), inviteCode);
                }
                break;
        }
    }

    @Override
    public void getVerificationCodeSuccess(String code) {

    }

    @Override
    public void checkVerificationCode() {
        ToastUtil.showToast("验证码不正确！");
    }

    @Override
    public void passwordJudge(String content) {
        ToastUtil.showToast(content);
    }

    @Override
    public void registerSuccess(LoginEntity loginEntity) {
        // Ends the same way as a password login: the session is stored, the main page or the baby
        // profile opens, and this screen closes.
        PasswordLoginActivity.enterApp(this, loginEntity);
    }

    /**
     * Registration uses none of the login or password-reset callbacks, so they are left empty.
     */
    @Override
    public void loginAppSuccess(LoginEntity loginEntity) {

    }

    @Override
    public void threePartLoginAppSuccess(LoginEntity loginEntity) {

    }

    @Override
    public void forgetPassSuccess() {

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
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter started in init, matching the password login screen's teardown.
        mLoginPresenter.onStop();
    }
}
