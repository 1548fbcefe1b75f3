/*
 * Decides which screen follows the launch screen. init reads a stored privacy-consent flag.
 * Without it, a privacy dialog is posted after 200 ms, and confirming it stores the flag and runs
 * initView; with it, initView runs at once. initView attaches a MinePresenter to this activity
 * and, after another 200 ms, copies stored preferences into static ConstantInfo fields. An empty
 * token leads to PasswordLoginActivity; otherwise the fetched user details send
 * getUserInfoDetailsSuccess to MainActivity or InfoCollectionActivity, and each of these routes
 * finishes this activity.
 */
package com.example.educationmodad.ui.activities.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.example.educationmodad.MainActivity;
import com.example.educationmodad.R;
import com.example.educationmodad.base.BaseActivity;
import com.example.educationmodad.constants.ConstantInfo;
import com.example.educationmodad.service.model.AppUploadEntity;
import com.example.educationmodad.service.model.ClockUserInfoEntity;
import com.example.educationmodad.service.model.IntegralEntity;
import com.example.educationmodad.service.model.MyPersonalEntity;
import com.example.educationmodad.service.model.MyPrizeEntity;
import com.example.educationmodad.service.model.MyShareUserListEntity;
import com.example.educationmodad.service.model.OssParamsEntity;
import com.example.educationmodad.service.presenter.MinePresenter;
import com.example.educationmodad.service.view.MineView;
import com.example.educationmodad.utils.PopDialogUtils;
import com.example.educationmodad.utils.SPUtils;

import java.util.List;

public class StartActivity extends BaseActivity implements MineView {


    /**
     * Stays null until initView runs, so a user who never confirms the privacy dialog leaves it
     * unset when onDestroy is called.
     */
    private MinePresenter mMinePresenter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The cast assumes "private" was stored as a boolean. The false default means a first
        // launch always goes through the privacy dialog.
        boolean privateGranted = (boolean) SPUtils.get("private", false);
        if (!privateGranted) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    popPrivate();
                }
            }, 200);
        } else {
            initView();
        }


    }

    private void initView() {
        // The presenter is created, started and given this activity as its view before the delayed
        // task is posted, because that task may call getUserInfoDetails on it.
        mMinePresenter = new MinePresenter(this);
        mMinePresenter.onCreate();
        mMinePresenter.attachView(this);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                //获得token，
                ConstantInfo.user_token = (String) SPUtils.get("token", "");
                ConstantInfo.userId = (int) SPUtils.get("userId", 0);
                ConstantInfo.cityName = (String) SPUtils.get("cityName", "");
                ConstantInfo.city = (String) SPUtils.get("city", "");
                ConstantInfo.province = (String) SPUtils.get("province", "");
                ConstantInfo.isVip = (boolean) SPUtils.get("VIP", false);
                ConstantInfo.userPhone = (String) SPUtils.get("phone", "");
                // Each cast must match the type stored under its key. Missing keys take the
                // defaults given here, e.g. skipNext, addMyWrong and removeMyWrong all default to
                // true and userId to 0.
                ConstantInfo.rightSkipNext = (boolean) SPUtils.get("skipNext", true);
                ConstantInfo.addMyWrong = (boolean) SPUtils.get("addMyWrong", true);
                ConstantInfo.removeMyWrong = (boolean) SPUtils.get("removeMyWrong", true);
                ConstantInfo.currentTime = (String) SPUtils.get("currentTime", "");

                // A missing token yields the empty-string default, so a first launch after consent
                // always goes to the password login screen.
                if (TextUtils.isEmpty(ConstantInfo.user_token)) {
                    //登录过期或者不存在 需要登录的页面
                    Intent intent = new Intent(StartActivity.this, PasswordLoginActivity.class);
                    startActivity(intent);
                    // finish drops this activity from the back stack, so pressing back on the next
                    // screen does not return here.
                    finish();
                } else {
                    //获得用户信息
                    mMinePresenter.getUserInfoDetails();
                }
            }
        }, 200);
    }

    public void popPrivate() {
        PopDialogUtils.popPrivateDialog(this, "", new PopDialogUtils.OnConfirmClick() {
            @Override
            public void OnConfirmClickListener() {
                // initView runs before the flag is saved. The flag only matters on later launches,
                // since init reads it once.
                initView();
                SPUtils.put("private", true);
            }
        });
    }

    @Override
    public void getUserInfoDetailsSuccess(MyPersonalEntity mineEntity) {
        ConstantInfo.nickName = mineEntity.getName();
        // Only a non-null baby name counts as a finished profile. Null sends the user to
        // InfoCollectionActivity first, while an empty string still goes to MainActivity.
        if (mineEntity.getBaby_name() != null) {
            Intent intent = new Intent(StartActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(StartActivity.this, InfoCollectionActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void getOSSParamsSuccess(OssParamsEntity ossParamsEntity) {

    }

    @Override
    public void getUserStudyLogListSuccess(ClockUserInfoEntity clockUserInfoEntity) {

    }

    @Override
    public void uploadFilesSuccess(List<String> urlList) {

    }

    @Override
    public void getUserIntegralLogListSuccess(IntegralEntity integralEntity) {

    }

    @Override
    public void getUserMedalListSuccess(List<MyPrizeEntity> myPrizeEntityList) {

    }

    @Override
    public void uploadVersionSuccess(AppUploadEntity appUploadEntity) {

    }

    @Override
    public void myShareUserListSuccess(MyShareUserListEntity myShareUserListEntity) {

    }

    /**
     * Both progress callbacks are empty, so no dialog shows while user details load.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMinePresenter != null) { // made only once the privacy dialog is confirmed
            mMinePresenter.onStop();
        }
    }
}
