package com.example.educationmodad.constants;

import android.app.Application;
import android.content.Context;
import android.widget.ProgressBar;

import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper;

/**
 * Holds the application context for the context-free helpers and the screen size measured by the
 * main page.
 */
public class MyApplication extends Application {

    public static int screenWidth;
    public static int screenHeight;
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        AppUpdateUtils.init(this);
        // The refresh layout kernel has no header or footer of its own, and without them it never
        // refreshes or loads more: every refresh layout shows a spinner for both.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((ctx, layout) -> new RefreshHeaderWrapper(new ProgressBar(ctx)));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((ctx, layout) -> new RefreshFooterWrapper(new ProgressBar(ctx)));
    }

    public static Context getContext() {
        return context;
    }

    public static int getPxFromDp(int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
