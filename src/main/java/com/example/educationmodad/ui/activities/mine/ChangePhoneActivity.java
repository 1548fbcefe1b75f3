/*
 * Changes the account's phone number. The get-code button sends the trimmed new number to
 * LoginPresenter.isSend, together with the code TextView. The confirm button reads the number and
 * the typed code and calls userBindMobile. The presenter answers through LoginView:
 * getVerificationCodeSuccess stores a returned code in latestCode, checkVerificationCode shows an
 * incorrect-code toast, and the login and register callbacks are empty here.
 */
package com.example.educationmodad.ui.activities.mine;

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

public class ChangePhoneActivity extends BaseActivity implements LoginView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.edt_input_new_phone)
    EditText mEdtInputNewPhone;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.edt_input_code)
    EditText mEdtInputCode;
    private LoginPresenter mLoginPresenter;
    /**
     * The user's typed code, set on confirm; the server checks it (it sends the app no code).
     */
    private String latestCode = "";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("更换手机号");
        // The presenter is set up in init; the click handler and onDestroy rely on it without null
        // checks.
        mLoginPresenter = new LoginPresenter(this);
        mLoginPresenter.onCreate();
        mLoginPresenter.attachView(this);
    }


    @Override
    public void getVerificationCodeSuccess(String code) {
        // Any value stored here is overwritten by the typed code when confirm is pressed, before
        // userBindMobile sees it.
        latestCode = code;
    }

    @Override
    public void checkVerificationCode() {
        ToastUtil.showToast("验证码不正确！");
    }

    @Override
    public void loginAppSuccess(LoginEntity loginEntity) {

    }

    @Override
    public void passwordJudge(String content) {

    }

    @Override
    public void threePartLoginAppSuccess(LoginEntity loginEntity) {

    }

    @Override
    public void forgetPassSuccess() {

    }

    @Override
    public void registerSuccess(LoginEntity loginEntity) {

    }

    @OnClick({R.id.iv_back, R.id.stv_confirm, R.id.tv_get_code})
    public void onViewClicked(View view) {
        String phone;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_code:
                phone = mEdtInputNewPhone.getText().toString().trim();
                // Only emptiness is checked after trimming. A number such as " 123 " is sent as
                // "123" with no format check.
                if ("".equals(phone)) {
                    ToastUtil.showToast("请先输入您的手机号！");
                } else {
                    // The 1 and the TextView are passed through unchanged; the meaning of the 1 is
                    // defined in the presenter.
                    mLoginPresenter.isSend(phone, 1, mTvGetCode);
                }
                break;

            case R.id.stv_confirm:
                phone = mEdtInputNewPhone.getText().toString().trim();
                // The code is neither trimmed nor checked for emptiness here; only the phone
                // number blocks the request.
                latestCode = mEdtInputCode.getText().toString();

                if (phone.isEmpty()) {
                    ToastUtil.showToast("手机号不能为空！");
                } else {
                    mLoginPresenter.userBindMobile(phone, latestCode);
                }
                break;
        }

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
        // The presenter is stopped after the base class's onDestroy has run.
        mLoginPresenter.onStop();
    }
}
