/*
 * Redeems a code that the user types. init sets the title and attaches a MinePresenter to this
 * activity. The commit button passes a non-empty code to userCodeAddCommit, and the back button
 * finishes. The presenter drives the shared progress dialog through showProgress and hideProgress;
 * the other MineView callbacks shown here are empty, so this class shows nothing further after a
 * redemption request. onDestroy stops the presenter.
 */
package com.example.educationmodad.ui.activities.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.educationmodad.R;
import com.example.educationmodad.base.BaseActivity;
import com.example.educationmodad.service.model.AppUploadEntity;
import com.example.educationmodad.service.model.ClockUserInfoEntity;
import com.example.educationmodad.service.model.IntegralEntity;
import com.example.educationmodad.service.model.MyPersonalEntity;
import com.example.educationmodad.service.model.MyPrizeEntity;
import com.example.educationmodad.service.model.MyShareUserListEntity;
import com.example.educationmodad.service.model.OssParamsEntity;
import com.example.educationmodad.service.presenter.MinePresenter;
import com.example.educationmodad.service.view.MineView;
import com.example.educationmodad.utils.ToastUtil;

import java.util.List;

public class ChangeCenterActivity extends BaseActivity implements MineView {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.edt_input_code)
    EditText mEdtInputCode;
    private MinePresenter mMinePresenter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_center;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("兑换中心");
        // Created in init after the views are bound. The click handler and onDestroy use it
        // without a null check, so it must exist before either runs.
        mMinePresenter = new MinePresenter(this);
        mMinePresenter.onCreate();
        mMinePresenter.attachView(this);

    }


    /**
     * One handler serves both buttons, and the view id tells them apart.
     */
    @OnClick({R.id.iv_back, R.id.stv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.stv_commit:
                // The text is not trimmed, so a code made only of spaces passes the empty check
                // and is sent.
                String codeStr = mEdtInputCode.getText().toString();
                if (TextUtils.isEmpty(codeStr)) {
                    ToastUtil.showToast("请输入兑换码！");
                } else {
                    mMinePresenter.userCodeAddCommit(codeStr);
                }

                break;
        }
    }

    @Override
    public void getUserInfoDetailsSuccess(MyPersonalEntity mineEntity) {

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

    @Override
    public void showProgress() {
        // mCustomDialogOne comes from BaseActivity. show and dismiss must arrive in pairs through
        // these callbacks for the dialog to close.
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
        mMinePresenter.onStop();
    }
}
