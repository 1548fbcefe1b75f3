/*
 * Settings screen that shows the app's cache size, clears the cache on a worker thread, asks
 * MinePresenter for the latest version, and opens feedback, the privacy policy and a logout
 * confirmation. init fills the title and cache size, then creates the presenter, calls onCreate
 * and attaches this activity as its MineView, and onDestroy stops it. Clearing shows
 * mCustomDialogOne on the main thread, runs ClearCache on a new thread, and that thread reports
 * back through handler, which closes the dialog. The version answer arrives in
 * uploadVersionSuccess, and the user-data callbacks of MineView are left empty here.
 */
package com.example.educationmodad.ui.activities.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;
import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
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
import com.example.educationmodad.utils.CacheDataManager;
import com.example.educationmodad.utils.CommonRichTextActivity;
import com.example.educationmodad.utils.CommonUtils;
import com.example.educationmodad.utils.PopDialogUtils;
import com.example.educationmodad.utils.ToastUtil;

import java.util.List;

public class SystemSetActivity extends BaseActivity implements MineView {


    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_cache)
    TextView mTvCache;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    /**
     * Messages posted from the ClearCache worker land here on the main thread, the only thread
     * allowed to touch the dialog and mTvCache.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // This dismiss runs for every message, whatever its what value.
            mCustomDialogOne.dismiss();
            // Message 0 is sent after clearing when the recomputed cache size starts with "0";
            // message 1, when some cache remains, only closes the dialog.
            if (msg.what == 0) {
                //用户界面提示清理结束
                mCustomDialogOne.dismiss();
                ToastUtil.showToast("清理完成");
                // On success the row is emptied rather than set to the recomputed size.
                mTvCache.setText("");
            }
        }
    };
    /**
     * Created in init and stopped in onDestroy, so a click handler that uses it depends on init
     * having run.
     */
    private MinePresenter mMinePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_set;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTvTitle.setText("系统设置");
        try {
            // Any exception from computing the size is caught and printed, leaving the cache row
            // with the text the layout gives it.
            mTvCache.setText(CacheDataManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The presenter is created, started and given this view before any click can reach
        // uploadVersion.
        mMinePresenter = new MinePresenter(this);
        mMinePresenter.onCreate();
        mMinePresenter.attachView(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_feedback, R.id.rl_clear_cache,R.id.tv_private_policy,R.id.rl_update, R.id.exit_login})
    public void onViewClicked(View view) {
        // Shared by the cases that open another screen; it stays null for the rest.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_feedback:
                intent = new Intent(this, FeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_clear_cache:
                // The dialog opens before the worker starts and closes only when handler receives
                // a message.
                mCustomDialogOne.show();
                // Each click starts its own thread running a new ClearCache.
                new Thread(new ClearCache()).start();
                break;
            case R.id.rl_update:
                // Nothing is returned here; the result comes back through uploadVersionSuccess,
                // with showProgress and hideProgress around it.
                mMinePresenter.uploadVersion();
                break;

            case R.id.tv_private_policy:
                // Quick repeat taps are dropped so the policy page is not opened twice.
                if (!CommonUtils.isFastDoubleClick()) {
                    // The type, title and URL travel as extras under "type", "title" and "rich"
                    // for CommonRichTextActivity to read.
                    intent = new Intent(this, CommonRichTextActivity.class)
                            .putExtra("type",3)
                            .putExtra("title",  "隐私政策")
                            .putExtra("rich", ConstantInfo.privacyArgumentUrl);
                    startActivity(intent);
                }
                break;

            case R.id.exit_login:
                //退出登录
                PopDialogUtils.popCommonDialog(this, "您确定退出登录吗？", "确定", new PopDialogUtils.OnConfirmClick() {
                    @Override
                    public void OnConfirmClickListener() {
                        // goOutLogin runs only from the confirm callback of the dialog.
                        goOutLogin();
                    }
                });
                break;
        }
    }

    @Override
    public void getOSSParamsSuccess(OssParamsEntity ossParamsEntity) {

    }

    @Override
    public void uploadFilesSuccess(List<String> objectKeyList) {

    }

    @Override
    public void getUserInfoDetailsSuccess(MyPersonalEntity myPersonalEntity) {

    }

    @Override
    public void getUserIntegralLogListSuccess(IntegralEntity integralEntity) {

    }

    @Override
    public void myShareUserListSuccess(MyShareUserListEntity myShareUserListEntity) {

    }

    @Override
    public void getUserMedalListSuccess(List<MyPrizeEntity> myPrizeEntities) {

    }

    @Override
    public void getUserStudyLogListSuccess(ClockUserInfoEntity clockUserInfoEntity) {

    }

    @Override
    public void uploadVersionSuccess(AppUploadEntity appUploadEntity) {
        // Only a version_code above 1 builds a DownloadInfo; for example 2 goes to AppUpdateUtils,
        // while 1 or 0 shows the no-new-version toast.
        if (appUploadEntity.getVersion_code() > 1) {
            // No file size or MD5 is given (the response carries neither), so the downloaded APK
            // goes on to the installer.
            DownloadInfo downloadInfo = new DownloadInfo()
                    .setApkUrl(appUploadEntity.getDownurl())
                    .setProdVersionCode(appUploadEntity.getVersion_code())
                    .setProdVersionName(appUploadEntity.getVersion_name())
                    .setForceUpdateFlag(appUploadEntity.getIs_force_update())
                    .setUpdateLog(appUploadEntity.getUpdate_log());

            // The shared AppUpdateUtils instance takes the built DownloadInfo from here.
            AppUpdateUtils.getInstance().checkUpdate(downloadInfo);
        } else {
            ToastUtil.showToast("暂无新版本");
        }
    }

    @Override
    public void showProgress() {
        // The same dialog as the cache clear, so either task can open or close it.
        mCustomDialogOne.show();
    }

    @Override
    public void hideProgress() {
        mCustomDialogOne.dismiss();
    }

    /**
     * Runs on the background thread started from onViewClicked, so it reaches the UI only through
     * handler.
     */
    private class ClearCache implements Runnable {
        @Override
        public void run() {
            try {
                //清理缓存
                CacheDataManager.clearAllCache(SystemSetActivity.this);
                // Keeps the dialog up for at least a second after clearing, before the size is
                // checked again.
                Thread.sleep(1000);
                // If the size still does not start with "0", message 1 just closes the dialog. An
                // exception sends no message, and the dialog stays open.
                if (CacheDataManager.getTotalCacheSize(SystemSetActivity.this).startsWith("0")) {
                    handler.sendEmptyMessage(0);
                } else {
                    handler.sendEmptyMessage(1);
                }
            } catch (Exception e) {

            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is stopped after the activity's own teardown.
        mMinePresenter.onStop();
    }
}
