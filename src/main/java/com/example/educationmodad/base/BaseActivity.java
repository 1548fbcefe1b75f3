package com.example.educationmodad.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.example.educationmodad.R;
import com.example.educationmodad.constants.AllActivitiesHolder;
import com.example.educationmodad.constants.ConstantInfo;
import com.example.educationmodad.ui.activities.login.PasswordLoginActivity;
import com.example.educationmodad.utils.EventMessage;
import com.example.educationmodad.utils.SPUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * Base of every screen: sets the layout, binds the views, prepares the progress dialog and keeps
 * the activity in AllActivitiesHolder until it is destroyed. The bound views are kept after that,
 * since a late callback (a player's, an upload's) may still reach a screen the user has left.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Dialog mCustomDialogOne;
    protected IWXAPI iwxapi;

    protected abstract int getLayoutId();

    protected abstract void init(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mCustomDialogOne = createProgressDialog(this);
        AllActivitiesHolder.addAct(this);
        init(savedInstanceState);
    }

    /**
     * The "加载中..." dialog shared by activities and fragments; touching outside does not close it.
     */
    static Dialog createProgressDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_progress);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    protected void wxInit() {
        iwxapi = WXAPIFactory.createWXAPI(this, ConstantInfo.wxAppId, false);
        iwxapi.registerApp(ConstantInfo.wxAppId);
    }

    protected void registerEvent() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected void unRegisterEvent() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Screens that register for events override this; the base ignores the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage eventMessage) {
    }

    protected void loadImage(String url, ImageView view) {
        Glide.with(this).load(url).into(view);
    }

    /**
     * Log out: forgets the stored session, closes every screen and opens password login.
     */
    protected void goOutLogin() {
        SPUtils.put("token", "");
        SPUtils.put("userId", 0);
        ConstantInfo.user_token = "";
        ConstantInfo.userId = 0;
        AllActivitiesHolder.finishAllAct();
        Intent intent = new Intent(this, PasswordLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCustomDialogOne.isShowing()) {
            mCustomDialogOne.dismiss();
        }
        AllActivitiesHolder.removeAct(this);
    }
}
