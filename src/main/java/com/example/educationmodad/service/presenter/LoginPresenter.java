/*
 * Presenter for the login, registration, password-reset, third-party-binding and phone-change
 * screens. It checks phone numbers, asks the server whether a phone is registered, sends SMS codes
 * while a 60-second countdown runs on the get-code button, and submits each form through
 * DataManager. Every request runs on the io scheduler and is observed on the main thread. onNext
 * stores the payload in a field, and onComplete reads that field to call LoginView, show a toast
 * or start and finish activities. The required order is: construct, then onCreate, then
 * attachView, before any request. onStop disposes every subscription, cancels the timer and drops
 * the view.
 */
package com.example.educationmodad.service.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.example.educationmodad.MainActivity;
import com.example.educationmodad.base.BasePresenter;
import com.example.educationmodad.base.BaseResultEntity;
import com.example.educationmodad.base.BaseView;
import com.example.educationmodad.constants.ConstantInfo;
import com.example.educationmodad.service.manager.DataManager;
import com.example.educationmodad.service.model.LoginEntity;
import com.example.educationmodad.service.view.LoginView;
import com.example.educationmodad.ui.activities.login.InfoCollectionActivity;
import com.example.educationmodad.ui.activities.mine.ChangePhoneActivity;
import com.example.educationmodad.utils.CheckInternetUtil;
import com.example.educationmodad.utils.SPUtils;
import com.example.educationmodad.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginPresenter implements BasePresenter {

    /**
     * Used both as the Intent context and as the screen that gets finished after a successful
     * bind, baby-info save or phone change.
     */
    private Activity mContext;
    private DataManager mDataManager;
    private LoginView mLoginView;
    private LoginEntity mLoginEntity;
    /**
     * SMS code payload from the most recent sendMsg response; it is handed to the view, and the
     * screen can later compare it in checkVerifyCode.
     */
    private String codeJson;
    /**
     * Registration flag from the latest judgePhoneExist response; only read in that request's
     * onComplete.
     */
    private boolean isExist;
    /**
     * Whole response of the password reset, kept so onComplete can branch on its code and message.
     */
    private BaseResultEntity<Object> forgetObject;
    /**
     * Whole response of the baby-info request; only a code of 200 counts as success.
     */
    private BaseResultEntity<Object> mBaseAddJson;

    /**
     * Holds at most one running timer, because startCountDown cancels the previous one before
     * creating another.
     */
    CountDownTimer countDownTimer;
    /**
     * Shared by changePhoneFirst and userBindMobile; each onComplete reads whatever the latest of
     * the two responses stored.
     */
    private BaseResultEntity<Object> mBaseFirstPhone;
    /**
     * Every request adds its subscription here through doOnSubscribe, so a single dispose in
     * onStop cuts off all pending callbacks.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public LoginPresenter(Activity context){
        this.mContext = context;
    }


    @Override
    public void onCreate() {
        // Must run before any request method, because every request dereferences mDataManager.
        mDataManager = new DataManager(mContext);
    }

    @Override
    public void onStop() {
        // Once disposed, a CompositeDisposable also disposes anything added later, so requests
        // started after onStop never deliver to the view.
        mDisposables.dispose();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Cleared after disposing, so no callback that could still touch the view is left
        // subscribed.
        mLoginView = null;
    }

    @Override
    public void pause() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void attachView(BaseView baseView) {
        // Throws ClassCastException if the screen passes a BaseView that is not a LoginView.
        mLoginView = (LoginView)baseView;
    }

    /**
     * Entry point of the get-code button. The phone must pass isMobile and the network must be up,
     * otherwise only a toast is shown. Type 2 sends the code at once with no registration check.
     * Every other type goes through judgePhoneExist, which decides by type whether to send.
     */
    public void isSend(String phone,int type,TextView tv) {
        if(isMobile(phone)){
            // 判断是否有网络
            if(CheckInternetUtil.isEnable()){
                if(type == 2){
                    sendVerificationCode(phone);
                    startCountDown(tv);
                }else {
                    judgePhoneExist(phone,type,tv);
                }
            }else {
                ToastUtil.showToast("网络连接异常,请检查后重试");
            }
        }else {
            ToastUtil.showToast("手机号输入不合法！");
        }
    }

    /**
     * Shows progress, asks the server whether the phone is registered, and only in onComplete
     * decides whether to send a code. Types 1, 3 and 4 are handled; any other type just hides the
     * progress.
     */
    public void judgePhoneExist(String phone,int type,TextView tv) {
        mLoginView.showProgress();
        mDataManager.judgePhoneExist(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new DefaultObserver<BaseResultEntity<Boolean>>() {
                    @Override
                    public void onNext(BaseResultEntity<Boolean> booleanBaseResultEntity) {
                        isExist = booleanBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the cause is only logged, no code is sent and the countdown
                        // does not start.
                        Log.i("error",String.valueOf(e));
                        mLoginView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        //若是注册手机号时,判断手机号是否注册
                        if(type == 1){
                            if(isExist){
                                ToastUtil.showToast("该手机号已注册！");
                            }else {
                                sendVerificationCode(phone);
                                startCountDown(tv);
                            }
                        }
                        //若是忘记密码是判断其手机号是否注册过
                        else if(type == 3){
                            if(isExist){
                                sendVerificationCode(phone);
                                startCountDown(tv);
                            }else {
                                ToastUtil.showToast("该手机号未注册！");
                            }
                        }else if(type == 4){
                            sendVerificationCode(phone);
                            startCountDown(tv);
                        }
                        // Runs after every branch, so the indicator is hidden even when the type
                        // matches nothing.
                        mLoginView.hideProgress();
                    }
                });
    }

    /**
     * Shows no progress of its own. Callers start the countdown right after subscribing, so the
     * button is locked even if this request fails; failures are only logged.
     */
    public void sendVerificationCode(String phone){
        mDataManager.sendMsg(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new DefaultObserver<BaseResultEntity<String>>() {
                    @Override
                    public void onNext(BaseResultEntity<String> stringBaseResultEntity) {
                        codeJson = stringBaseResultEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error",String.valueOf(e));
                    }

                    @Override
                    public void onComplete() {
                        // The view is told only when the response carried a code; a null payload
                        // leaves the screen unchanged.
                        if(codeJson != null){
                            mLoginView.getVerificationCodeSuccess(codeJson);
                        }
                    }
                });
    }

    /**
     *  注册
     * @param phone
     * @param pwd
     * @param code
     * @param inviteCode
     */
    public void userPhonePasswordRegister(String phone, String pwd, String code, int inviteCode) {
        // Progress is hidden in onError or onComplete, whichever ends the stream.
        mLoginView.showProgress();
        mDataManager.userMobileRegister(phone,pwd,code,inviteCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new DefaultObserver<BaseResultEntity<LoginEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<LoginEntity> loginEntity) {
                        mLoginEntity = loginEntity.getData();
                        // A null payload means the server rejected the request, and its message is
                        // shown as is.
                        if(mLoginEntity == null){
                            //验证码等由服务器校验,其拒绝原因提示给用户
                            ToastUtil.showToast(loginEntity.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error",String.valueOf(e));
                        mLoginView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        // registerSuccess fires only when onNext produced a user; the rejection
                        // case above already showed its toast.
                        if(mLoginEntity!= null){
                            mLoginView.registerSuccess(mLoginEntity);
                        }
                        mLoginView.hideProgress();
                    }
                });
    }

    /**
     * 密码登陆
     * @param account
     * @param pwd
     */
    public void usePasswordLogin(String account,String pwd) {
        mLoginView.showProgress();
        mDataManager.userPasswordLogin(account,pwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new DefaultObserver<BaseResultEntity<LoginEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<LoginEntity> loginEntity) {
                        // Unlike registration, a null payload here gives no message; the progress
                        // simply disappears.
                        mLoginEntity = loginEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error",String.valueOf(e));
                        mLoginView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if(mLoginEntity!=null){
                            mLoginView.loginAppSuccess(mLoginEntity);
                        }
                        mLoginView.hideProgress();
                    }
                });
    }

    /**
     * 验证码登陆
     * @param phone
     * @param code
     */
    public void codeLogin(String phone, String code) {
        mLoginView.showProgress();
        mDataManager.userSmscodeLogin(phone,code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new DefaultObserver<BaseResultEntity<LoginEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<LoginEntity> loginEntity) {
                        // Same flow as password login: success only when the server returns a user
                        // entity.
                        mLoginEntity = loginEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error",String.valueOf(e));
                        mLoginView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if(mLoginEntity != null){
                            mLoginView.loginAppSuccess(mLoginEntity);
                        }
                        mLoginView.hideProgress();
                    }
                });
    }

    /**
     * 忘记密码
     * @param phone
     * @param pwd
     * @param code
     */
    public void updatePassword(String phone, String pwd, String code) {
        mLoginView.showProgress();
        mDataManager.userEditPassword(phone,pwd,code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> objectBaseResultEntity) {
                        forgetObject = objectBaseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error",String.valueOf(e));
                        mLoginView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if(forgetObject != null){
                            // Success is decided by the response code, not the payload. For
                            // example, a code of 200 calls forgetPassSuccess, while any other code
                            // shows the server message.
                            if(forgetObject.getCode()== 200){
                                mLoginView.forgetPassSuccess();
                            }else {
                                ToastUtil.showToast(forgetObject.getMessage());
                            }
                        }
                        mLoginView.hideProgress();
                    }
                });
    }

    /**
     * Exchanges a third-party authorization code for a user. A non-null result goes to
     * threePartLoginAppSuccess, which handles the next step.
     */
    public void getAccessToken(String code){
        mLoginView.showProgress();
        mDataManager.getAccessToken(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new DefaultObserver<BaseResultEntity<LoginEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<LoginEntity> loginEntity) {
                        mLoginEntity = loginEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error",String.valueOf(e));
                        mLoginView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if(mLoginEntity!=null){
                            mLoginView.threePartLoginAppSuccess(mLoginEntity);
                        }
                        mLoginView.hideProgress();
                    }
                });
    }

    /**
     * Links a third-party account to a phone number. Note that the DataManager call takes mobile
     * first and code second, the reverse of this method's parameter order.
     */
    public void bindPhoneNumber(String code, String mobile, String openid, String nickname, String headimgurl, String unionid) {
        mLoginView.showProgress();
        mDataManager.threePartBindPhone(mobile,code,openid,nickname,headimgurl,unionid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new DefaultObserver<BaseResultEntity<LoginEntity>>() {
                    @Override
                    public void onNext(BaseResultEntity<LoginEntity> loginEntity) {
                        mLoginEntity = loginEntity.getData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error",String.valueOf(e));
                        mLoginView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        // On success, the token, id and name are put into ConstantInfo for this
                        // run, and the token and id are also saved with SPUtils.
                        if(mLoginEntity != null){
                            //第三方授权登录成功 之后需要修改个人信息
                            ConstantInfo.isUpdateUserInfo = true;
                            ToastUtil.showToast("绑定成功！");
                            ConstantInfo.user_token = mLoginEntity.getToken();
                            ConstantInfo.userId = mLoginEntity.getId();
                            // The name is cast to String, so a non-String value throws
                            // ClassCastException here.
                            ConstantInfo.nickName = (String) mLoginEntity.getName();

                            SPUtils.put("token",mLoginEntity.getToken());
                            SPUtils.put("userId",mLoginEntity.getId());

                            // A user with a baby name already set goes to MainActivity; one
                            // without goes to InfoCollectionActivity first.
                            if(mLoginEntity.getBaby_name() != null){
                                mContext.startActivity(new Intent(mContext, MainActivity.class));
                            }else {
                                mContext.startActivity(new Intent(mContext, InfoCollectionActivity.class));
                            }
                            // Finishes the bind screen so Back does not return to it after
                            // navigation.
                            mContext.finish();
                        }
                        mLoginView.hideProgress();
                    }
                });
    }


    /**
     * 宝宝信息完善
     * @param babyName
     * @param babyType
     * @param birthday
     */
    public void userBabyInfoAdd(String babyName, int babyType, String birthday) {
        // Saves the baby profile. Only a code of 200 opens MainActivity and sets isDone; any other
        // code or an error leaves the user on this screen with no message.
        mLoginView.showProgress();
        mDataManager.userBabyInfoAdd(babyName,babyType,birthday)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> objectBaseResultEntity) {
                        mBaseAddJson = objectBaseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error",String.valueOf(e));
                        mLoginView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if(mBaseAddJson != null){
                            if(mBaseAddJson.getCode() == 200){
                                ToastUtil.showToast("信息完善成功！");
                                mContext.startActivity(new Intent(mContext,MainActivity.class));
                                // Saves the flag that the profile step is done, before this screen
                                // is finished.
                                SPUtils.put("isDone",true);
                                mContext.finish();
                            }
                        }
                        mLoginView.hideProgress();
                    }
                });
    }

    /**
     *  修改手机号第一步验证手机号和验证码方法
     * @param phone
     * @param code
     */
    public void changePhoneFirst(String phone, String code) {
        // Step one of changing the phone, which checks the current number and its SMS code. Only a
        // code of 200 opens ChangePhoneActivity and closes this screen.
        mLoginView.showProgress();
        mDataManager.changePhoneFirst(phone,code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> objectBaseResultEntity) {
                        mBaseFirstPhone = objectBaseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error",String.valueOf(e));
                        mLoginView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if(mBaseFirstPhone != null){
                            //验证通过,进行第二步修改手机号
                            if(mBaseFirstPhone.getCode() == 200){
                                mContext.startActivity(new Intent(mContext, ChangePhoneActivity.class));
                                mContext.finish();
                            }
                        }
                        mLoginView.hideProgress();
                    }
                });
    }

    /**
     * 修改手机号验证其新手机号合理性
     * @param phone
     * @param code
     */
    public void userBindMobile(String phone, String code) {
        mLoginView.showProgress();
        // Step two binds the new number. It writes its response into the same mBaseFirstPhone
        // field as step one.
        mDataManager.userBindMobile(phone,code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(mDisposables::add)
                .subscribe(new DefaultObserver<BaseResultEntity<Object>>() {
                    @Override
                    public void onNext(BaseResultEntity<Object> objectBaseResultEntity) {
                        mBaseFirstPhone = objectBaseResultEntity;
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i("error",String.valueOf(e));
                        mLoginView.hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        if(mBaseFirstPhone != null){
                            if(mBaseFirstPhone.getCode() == 200){
                                // Sets a flag in ConstantInfo and then finishes the screen, so the
                                // flag is already set before the previous screen resumes.
                                ConstantInfo.changePhone = true;
                                ToastUtil.showToast("绑定成功");
                                mContext.finish();
                            }
                        }
                        mLoginView.hideProgress();
                    }
                });
    }

    /**
     * 判断手机号
     * @param mobiles
     */

    private static boolean isMobile(String mobiles) {
        // Accepts exactly 11 digits: a 13x, 14x, 15x, 16x, 18x or 19x prefix, or 170 to 178,
        // followed by 8 digits. For example, 13812345678 passes, but 17912345678 and 12812345678
        // fail. A null argument throws a NullPointerException in matcher.
        Pattern p = Pattern.compile("^((13[0-9])|(15[0-9])|(16[0-9])|(17[0-8])|(18[0-9])|(19[0-9])|(14[0-9]))\\d{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * Locks the get-code button and counts down on it for 60 seconds, re-enabling it at the end.
     */
    private void startCountDown(TextView tvGetCode) {
        // Canceling first stops two timers from writing alternating text to the button when codes
        // are requested twice.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // 60000 ms total with a tick every 1000 ms; the text shows whole seconds left by integer
        // division, so 59500 ms reads as 59.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // With a null TextView the timer still runs, but nothing is shown.
                if (tvGetCode != null) {
                    tvGetCode.setEnabled(false);
                    tvGetCode.setText("剩余" + millisUntilFinished / 1000 + "秒");
                }
            }

            @Override
            public void onFinish() {
                if (tvGetCode != null) {
                    tvGetCode.setEnabled(true);
                    // At the end the button is enabled again, with text asking the user to get a
                    // new code.
                    tvGetCode.setText("重新获取验证码");
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Compares the typed text with the given code using TextUtils.equals, so two nulls count as
     * equal. On a mismatch, the view is told before false is returned.
     */
    public boolean checkVerifyCode(EditText input, String code){
        String inputCode = input.getText().toString();
        // The log line records only that a check happened, not either code.
        Log.i("my_code","verify code checked");
        if(!TextUtils.equals(code,inputCode)){
            mLoginView.checkVerificationCode();
            return false;
        }else {
            return true;
        }
    }

    /**
     * Checks are made in order: length first (6 to 12 characters inclusive), then the match with
     * the repeat field. So a 5-character password reports "too short" even if both fields match,
     * and a 13-character one reports "too long". Only the first failure is sent to the view.
     */
    public boolean judgePwd(EditText pwd,EditText rePwd){
        String pwdInput = pwd.getText().toString();
        String rePwdInput = rePwd.getText().toString();
        if(pwdInput.length()<6){
            mLoginView.passwordJudge("密码长度不得小于6位");
            return false;
        }else if(pwdInput.length()>12){
            mLoginView.passwordJudge("密码长度不得大于12位");
            return false;
        }else if(!TextUtils.equals(pwdInput,rePwdInput)){
            mLoginView.passwordJudge("两次新密码输入不一致");
            return false;
        }else {
            return true;
        }
    }

}
