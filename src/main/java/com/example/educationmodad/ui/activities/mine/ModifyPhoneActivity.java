/*
 * First step of changing the phone number: the field starts with the number in
 * ConstantInfo.userPhone, "get code" asks LoginPresenter to send an SMS code, and "next" sends
 * phone and code to changePhoneFirst. The presenter answers through the LoginView callbacks; here
 * only checkVerificationCode and the progress pair do anything, and the other callbacks are empty.
 * The presenter is created, started and attached in init before any click can reach it, and onStop
 * is called on it in onDestroy.
 */
package com.example.educationmodad.ui.activities.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.educationmodad.R;
import com.example.educationmodad.base.BaseActivity;
import com.example.educationmodad.constants.ConstantInfo;
import com.example.educationmodad.service.model.LoginEntity;
import com.example.educationmodad.service.presenter.LoginPresenter;
import com.example.educationmodad.service.view.LoginView;
import com.example.educationmodad.utils.ToastUtil;

/**
 * 修改手机号第一步: verifies the current phone with an SMS code. On success the presenter opens
 * ChangePhoneActivity (step 2) and closes this screen.
 */
public class ModifyPhoneActivity extends BaseActivity implements LoginView {

    private EditText mEdtInputPhone;
    private EditText mEdtInputCode;
    private TextView mTvGetCode;
    private LoginPresenter mLoginPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_phone;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText("修改手机号");
        mEdtInputPhone = findViewById(R.id.edt_input_phone);
        mEdtInputCode = findViewById(R.id.edt_input_code);
        mTvGetCode = findViewById(R.id.tv_get_code);
        //PersonalInfoActivity 保存的当前手机号
        mEdtInputPhone.setText(ConstantInfo.userPhone);
        // The three ids share one handler that switches on the clicked view's id.
        for (int id : new int[]{R.id.iv_back, R.id.tv_get_code, R.id.stv_next}) {
            findViewById(id).setOnClickListener(this::onViewClicked);
        }
        // onCreate then attachView; both have run before any click handler uses mLoginPresenter.
        mLoginPresenter = new LoginPresenter(this);
        mLoginPresenter.onCreate();
        mLoginPresenter.attachView(this);
    }

    private void onViewClicked(View view) {
        // Read once per click and trimmed, so a field of spaces is treated as empty by both the
        // get-code and next buttons.
        String phone = mEdtInputPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_code:
                if ("".equals(phone)) {
                    ToastUtil.showToast("请先输入您的手机号！");
                } else {
                    //3: 只给已注册的手机号发送验证码
                    mLoginPresenter.isSend(phone, 3, mTvGetCode);
                }
                break;
            case R.id.stv_next:
                if ("".equals(phone)) {
                    ToastUtil.showToast("手机号不能为空！");
                } else {
                    // Only the phone is checked here; the code is passed untrimmed and may be
                    // empty, and the presenter decides whether it is accepted.
                    mLoginPresenter.changePhoneFirst(phone, mEdtInputCode.getText().toString());
                }
                break;
        }
    }

    @Override
    public void checkVerificationCode() {
        ToastUtil.showToast("验证码不正确！");
    }

    @Override
    public void getVerificationCodeSuccess(String code) {

    }

    @Override
    public void passwordJudge(String content) {

    }

    @Override
    public void loginAppSuccess(LoginEntity loginEntity) {

    }

    @Override
    public void threePartLoginAppSuccess(LoginEntity loginEntity) {

    }

    @Override
    public void registerSuccess(LoginEntity loginEntity) {

    }

    @Override
    public void forgetPassSuccess() {

    }

    @Override
    public void showProgress() {
        // mCustomDialogOne comes from BaseActivity; the presenter shows and hides it around its
        // requests.
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the presenter the screen is gone after the activity's own teardown.
        mLoginPresenter.onStop();
    }
}
