/*
 * Runs the password sign-in screen. init binds the input fields, sends six clickable views through
 * onViewClicked and creates a LoginPresenter, which reports back through the LoginView methods
 * here. A login request goes out only when the agreement box is ticked and both phone and password
 * are non-empty, and loginAppSuccess passes the result to enterApp. RegisterActivity shares
 * enterApp, so both screens store the session and choose the next page the same way. The presenter
 * lives from init until onDestroy stops it.
 */
package com.example.educationmodad.ui.activities.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.example.educationmodad.MainActivity;
import com.example.educationmodad.R;
import com.example.educationmodad.base.BaseActivity;
import com.example.educationmodad.constants.ConstantInfo;
import com.example.educationmodad.service.model.LoginEntity;
import com.example.educationmodad.service.presenter.LoginPresenter;
import com.example.educationmodad.service.view.LoginView;
import com.example.educationmodad.utils.CommonRichTextActivity;
import com.example.educationmodad.utils.CommonUtils;
import com.example.educationmodad.utils.SPUtils;
import com.example.educationmodad.utils.ToastUtil;

//密码登录页面
public class PasswordLoginActivity extends BaseActivity implements LoginView {

    private EditText mEdtInputPhone;
    private EditText mEdtInputPassword;
    private CheckBox mCbUserAgreement;
    private LoginPresenter mLoginPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_password_login;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mEdtInputPhone = findViewById(R.id.edt_input_phone);
        mEdtInputPassword = findViewById(R.id.edt_input_password);
        mCbUserAgreement = findViewById(R.id.cb_user_agreement);
        // Every listed view shares onViewClicked, which tells them apart by view id.
        for (int id : new int[]{R.id.stv_login, R.id.tv_code_login, R.id.tv_register, R.id.tv_forget_password, R.id.tv_policy, R.id.tv_user_agreement}) {
            findViewById(id).setOnClickListener(this::onViewClicked);
        }
        // The presenter is created, started with onCreate and then given this view; onDestroy ends
        // it with onStop, so these steps must stay paired.
        mLoginPresenter = new LoginPresenter(this);
        mLoginPresenter.onCreate();
        mLoginPresenter.attachView(this);
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.stv_login:
                // The agreement is checked before the fields, so with the box unticked its toast
                // appears even when both fields are empty.
                if (mCbUserAgreement.isChecked()) {
                    String phone = mEdtInputPhone.getText().toString();
                    String pwd = mEdtInputPassword.getText().toString();
                    // Only a value that is exactly empty is refused; phone and password are not
                    // trimmed here, so input made only of spaces is sent as typed.
                    if ("".equals(phone)) {
                        ToastUtil.showToast("请输入手机号！");
                    } else if ("".equals(pwd)) {
                        ToastUtil.showToast("请输入密码！");
                    } else {
                        mLoginPresenter.usePasswordLogin(phone, pwd);
                    }
                } else {
                    ToastUtil.showToast("请先同意用户服务协议和隐私政策");
                }
                break;
            case R.id.tv_code_login:
                startActivity(new Intent(this, CodeLoginActivity.class));
                // finish closes this screen so the code login screen replaces it; register and
                // forgot-password leave it below them, so back returns here.
                finish();
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_forget_password:
                startActivity(new Intent(this, ForgetActivity.class));
                break;
            case R.id.tv_policy:
                // The page opens only when isFastDoubleClick returns false.
                if (!CommonUtils.isFastDoubleClick()) {
                    // Both document links open CommonRichTextActivity with type 3 and differ only
                    // in title and the rich value.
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
    public void loginAppSuccess(LoginEntity loginEntity) {
        enterApp(this, loginEntity);
    }

    /**
     * Keeps the session, then opens the main page, or the baby profile when there is no baby yet.
     * Registering ends the same way.
     */
    static void enterApp(Activity activity, LoginEntity loginEntity) {
        // The static fields keep the token and id for the running process, and the same two values
        // also go into SPUtils under the keys token and userId.
        ConstantInfo.user_token = loginEntity.getToken();
        ConstantInfo.userId = loginEntity.getId();
        // the like list of a check-in shows me under this name
        ConstantInfo.nickName = (String) loginEntity.getName();
        SPUtils.put("token", loginEntity.getToken());
        SPUtils.put("userId", loginEntity.getId());
        // Only a null baby name leads to the profile screen; a non-null name, even an empty one,
        // goes to MainActivity.
        if (loginEntity.getBaby_name() != null) {
            activity.startActivity(new Intent(activity, MainActivity.class));
        } else {
            activity.startActivity(new Intent(activity, InfoCollectionActivity.class));
        }
        // Closing the calling screen means back from the next page does not return to login or
        // register.
        activity.finish();
    }

    /**
     * This screen handles only login success and the progress dialog; the other LoginView
     * callbacks are left empty.
     */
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
    public void getVerificationCodeSuccess(String code) {

    }

    @Override
    public void checkVerificationCode() {

    }

    @Override
    public void passwordJudge(String content) {

    }

    @Override
    public void showProgress() {
        // mCustomDialogOne comes from BaseActivity and is shown and dismissed only through these
        // two callbacks.
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the presenter that init started, so it outlives the screen no longer than
        // onDestroy.
        mLoginPresenter.onStop();
    }
}
