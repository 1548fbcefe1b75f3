/*
 * Resets a password, or changes it when started with the "modify" extra set, by collecting a phone
 * number, a verification code and two password entries and passing them to the login presenter.
 * The presenter is created and attached in init and stopped in onDestroy. It reports back through
 * the LoginView callbacks; this screen acts on progress, messages, the sent code and
 * password-change success. latestCode is shared between the code callback and the submit path.
 */
package com.example.educationmodad.ui.activities.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.educationmodad.R;
import com.example.educationmodad.base.BaseActivity;
import com.example.educationmodad.service.model.LoginEntity;
import com.example.educationmodad.service.presenter.LoginPresenter;
import com.example.educationmodad.service.view.LoginView;
import com.example.educationmodad.utils.ToastUtil;
import com.jaeger.library.StatusBarUtil;

/**
 * 忘记密码
 */

public class ForgetActivity extends BaseActivity implements LoginView {


    @BindView(R.id.tv_title)
    TextView tv_title;//标题
    @BindView(R.id.edt_input_phone)
    EditText mEdtInputPhone;
    @BindView(R.id.edt_input_code)
    EditText mEdtInputCode;
    @BindView(R.id.tv_get_code)
    TextView mTvGetCode;
    @BindView(R.id.edt_input_password)
    EditText mEdtInputPassword;
    @BindView(R.id.edt_confirm_password)
    EditText mEdtConfirmPassword;
    @BindView(R.id.ll_main_page)
    LinearLayout mLlMainPage;
    private LoginPresenter mLoginPresenter;
    private String mobile = "";
    private String newPwd = "";
    private String latestCode;
    private boolean isModify;//是否是修改密码
    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Defaults to false when the extra is missing, which leaves the layout's own title in
        // place.
        isModify = getIntent().getBooleanExtra("modify",false);
        StatusBarUtil.setTranslucentForImageView(this, 0, mLlMainPage);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        if(isModify){
            tv_title.setText("修改密码");
        }
        // The presenter must exist and have this view attached before any click handler calls it.
        mLoginPresenter = new LoginPresenter(this);
        mLoginPresenter.onCreate();
        mLoginPresenter.attachView(this);
    }

    @OnClick({R.id.tv_back, R.id.stv_register, R.id.tv_get_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.stv_register:  //修改密码
                // Replaces any code delivered by getVerificationCodeSuccess with whatever is
                // typed, so the typed value is what gets submitted, even when it is empty.
                latestCode = mEdtInputCode.getText().toString();
                mobile = mEdtInputPhone.getText().toString();
                newPwd = mEdtInputPassword.getText().toString();
                // The checks run in order and stop at the first failure: empty phone, empty
                // password, then the two password fields differing. The update request is sent
                // only when all three pass.
                if ("".equals(mobile)) {
                    ToastUtil.showToast("请输入手机号！");
                } else if ("".equals(newPwd)) {
                    ToastUtil.showToast("请输入密码！");
                } else if (!newPwd.equals(mEdtConfirmPassword.getText().toString())) {
                    ToastUtil.showToast("两次新密码输入不一致");
                } else {
                        mLoginPresenter.updatePassword(mobile, newPwd, latestCode);
                }
                break;
            case R.id.tv_get_code:  //获取验证码
                // The phone is trimmed here, so input made only of spaces counts as empty.
                String phone = mEdtInputPhone.getText().toString().trim();
                if ("".equals(phone)) {
                    ToastUtil.showToast("请先输入您的手机号！");
                } else {
                    mLoginPresenter.isSend(phone, 3, mTvGetCode);
                }
                break;
        }
    }


    @Override
    public void showProgress() {
        this.mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        this.mCustomDialogOne.dismiss();
    }

    @Override
    public void passwordJudge(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void checkVerificationCode() {
        ToastUtil.showToast("验证码不正确！");
    }

    @Override
    public void getVerificationCodeSuccess(String code) {
        // Kept for the submit path, which replaces it with the typed code before sending.
        latestCode = code;
    }

    /**
     * Registration and login results do not concern this screen, so these callbacks do nothing.
     */
    @Override
    public void registerSuccess(LoginEntity entity) {

    }

    @Override
    public void loginAppSuccess(LoginEntity entity) {

    }

    @Override
    public void forgetPassSuccess() {
        // The activity closes only when this callback arrives.
        ToastUtil.showToast("修改密码成功！");
        finish();
    }

    @Override
    public void threePartLoginAppSuccess(LoginEntity entity) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the presenter lifecycle that init began with onCreate.
        mLoginPresenter.onStop();
    }
}
