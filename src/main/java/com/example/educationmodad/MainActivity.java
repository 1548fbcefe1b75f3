/*
 * Runs the app's main screen, where a bottom RadioGroup switches between three fragments in one
 * FrameLayout. Each fragment is created the first time its tab is picked. After that it is hidden
 * and shown again rather than recreated, and each tab sets its own status bar flags. On init the
 * activity stores the screen size in static fields, makes the activity the tab listener, shows the
 * home fragment and asks for missing permissions. Back presses go first to the video player, and
 * otherwise two presses within 1.5 seconds close every activity.
 */
package com.example.educationmodad;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.example.educationmodad.base.BaseActivity;
import com.example.educationmodad.constants.AllActivitiesHolder;
import com.example.educationmodad.constants.ConstantInfo;
import com.example.educationmodad.constants.MyApplication;
import com.example.educationmodad.ui.fragments.FirstPageFragment;
import com.example.educationmodad.ui.fragments.MineFragment;
import com.example.educationmodad.ui.fragments.MyCourseFragment;
import com.example.educationmodad.utils.PermissionUtils;
import com.example.educationmodad.utils.ToastUtil;
import com.zzhoujay.richtext.RichText;

import java.util.Date;

public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * MainActivity_ViewBinding fills these five fields; init dereferences mBottomTab and
     * mRbFirstPage, so they must be bound before it runs.
     */
    @BindView(R.id.myFragment)
    FrameLayout mMyFragment;
    @BindView(R.id.rb_first_page)
    RadioButton mRbFirstPage;
    @BindView(R.id.rb_my_course)
    RadioButton mRbMyCourse;
    @BindView(R.id.rb_mine)
    RadioButton mRbMine;
    @BindView(R.id.bottom_tab)
    RadioGroup mBottomTab;

    /**
     * The request in verifyStoragePermissions and the check in onRequestPermissionsResult share
     * this code, so results carrying any other code are ignored here.
     */
    public static int PERMISSIONS_REQUEST_CODE = 100;
    private FragmentManager fm;
    /**
     * This is replaced by a fresh transaction on every tab switch, because a committed
     * FragmentTransaction cannot be committed again.
     */
    private FragmentTransaction transaction;
    /**
     * Each tab's fragment stays null until its tab is first selected, and is then kept so its
     * state survives switching away and back.
     */
    private FirstPageFragment mFirstPageFragment;
    private MyCourseFragment mMyCourseFragment;
    private MineFragment mMineFragment;

    @Override
    protected int getLayoutId() {
        // Besides naming the layout, this sets the window flags to stable, fullscreen layout with
        // a transparent status bar, on API 21 and up where setStatusBarColor exists.
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        return R.layout.activity_main;
    }

    @Override
    protected void init(@Nullable Bundle mSavedInstanceState) {
        registerEvent();
        //获取屏幕宽度
        DisplayMetrics dm = new DisplayMetrics();//获取手机屏幕相关的参数
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The width and height come in pixels from the default display and are written to static
        // fields for other code to read.
        MyApplication.screenWidth = dm.widthPixels;
        MyApplication.screenHeight = dm.heightPixels;

        mBottomTab.setOnCheckedChangeListener(this);
        setDefaultFragment();
        verifyStoragePermissions();
    }

    private void verifyStoragePermissions() {
        // Runtime permissions exist only from API 23, so nothing is requested on older devices.
        if (Build.VERSION.SDK_INT >= 23) {
            int PermissionCount = 0;
            for (int i = 0; i < PermissionUtils.allpermissions.length; i++) {
                int hasWriteStoragePermission = ContextCompat.checkSelfPermission(this,
                        PermissionUtils.allpermissions[i]);
                if (hasWriteStoragePermission !=
                        PackageManager.PERMISSION_GRANTED) {
                    // This is only a flag: if any entry of allpermissions is not granted, the
                    // whole array is requested, e.g. with three entries and one denied, all three
                    // go into the request.
                    PermissionCount = 1;
                }
            }
            if (PermissionCount == 1)
                ActivityCompat.requestPermissions(this, PermissionUtils.allpermissions,
                        PERMISSIONS_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSIONS_REQUEST_CODE) {
            // Only RECORD_AUDIO gets a reaction, a log line when granted and a toast asking the
            // user to enable it when denied.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    if (permissions[i].equals(Manifest.permission.RECORD_AUDIO))
                        Log.i("权限", "打开");
                } else {
                    if (permissions[i].equals(Manifest.permission.RECORD_AUDIO))
                        Toast.makeText(this, "请先去权限里面打开应用的录音权限", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * 设置默认Fragment
     */
    private void setDefaultFragment() {
        mRbFirstPage.setChecked(true);
        fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();
        hideFragments(transaction);
        mFirstPageFragment = new FirstPageFragment();
        // Puts the home fragment into the myFragment container; the commit waits until the status
        // bar change below.
        transaction.add(R.id.myFragment, mFirstPageFragment);
        //状态栏深色字体
        View decorView = getWindow().getDecorView();
        // setSystemUiVisibility replaces the whole flag set, so this drops the fullscreen flags
        // from getLayoutId and keeps only dark status bar icons.
        int options = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(options);

        transaction.commit();
    }

    /**
     * 隐藏Fragment
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Fragments still null were never added, so only created ones are hidden.
        if (mFirstPageFragment != null) {
            transaction.hide(mFirstPageFragment);
        }

        if (mMyCourseFragment != null) {
            transaction.hide(mMyCourseFragment);
        }

        if (mMineFragment != null) {
            transaction.hide(mMineFragment);
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each change hides every created fragment, then adds or shows only the selected one.
        // Going from Mine to My Course, for example, hides Mine and First Page and shows My
        // Course, adding it first if it is new.
        fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();
        hideFragments(transaction);
        switch (checkedId) {
            case R.id.rb_first_page: {
                View decorView = getWindow().getDecorView();
                int options = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decorView.setSystemUiVisibility(options);
                if (mFirstPageFragment == null) {
                    mFirstPageFragment = new FirstPageFragment();
                    transaction.add(R.id.myFragment, mFirstPageFragment);
                } else {
                    transaction.show(mFirstPageFragment);
                }
                break;
            }
            case R.id.rb_my_course: {
                View decorView = getWindow().getDecorView();
                // Layout-fullscreen lets this tab's content draw under the status bar while the
                // icons stay dark.
                int ui = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                decorView.setSystemUiVisibility(ui);

                if (mMyCourseFragment == null) {
                    mMyCourseFragment = new MyCourseFragment();
                    transaction.add(R.id.myFragment, mMyCourseFragment);
                } else {
                    transaction.show(mMyCourseFragment);
                }
                break;
            }
            case R.id.rb_mine:
                // Mine uses the same flags as My Course and also resets the status bar to
                // transparent on API 21 and up.
                if (Build.VERSION.SDK_INT >= 21) {
                    Window w = getWindow();
                    View decorView = w.getDecorView();
                    int ui = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                    decorView.setSystemUiVisibility(ui);
                    w.setStatusBarColor(Color.TRANSPARENT);
                }

                if (mMineFragment == null) {
                    mMineFragment = new MineFragment();
                    transaction.add(R.id.myFragment, mMineFragment);
                } else {
                    transaction.show(mMineFragment);
                }
                break;
        }
        // A single commit applies the hides and the add or show together.
        transaction.commit();
    }

    /**
     * Holds the time in milliseconds of the press that last showed the exit hint; 0 means no hint
     * is pending, so the first press only shows the hint.
     */
    private long lastBackPressedTime = 0;

    //连续两次按返回键才退出应用
    @Override
    public void onBackPressed() {
        // When the video player reports that it handled the press, the exit logic is skipped.
        if (JzvdStd.backPress()) {
            return;
        }
        long currentTime = new Date().getTime();
        // Presses at 10,000 and 11,200 ms are 1,200 apart and close every activity; a second press
        // at 12,000 instead only shows the hint again and restarts the window.
        if (currentTime - lastBackPressedTime < 1500) {
            lastBackPressedTime = 0;
            AllActivitiesHolder.finishAllAct();
        } else {
            ToastUtil.showToast("再次点击退出");
            lastBackPressedTime = currentTime;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        //不做任何操作这样在activity恢复的时后，会直接把fragment恢复为第一次的状态，
        //而不会去做一个恢复之前显示的fragment的操作
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A shared static flag is set on every stop and is not cleared by any code here.
        ConstantInfo.isWalkStop = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registerEvent call made in init.
        unRegisterEvent();
        RichText.recycle();
    }

}
