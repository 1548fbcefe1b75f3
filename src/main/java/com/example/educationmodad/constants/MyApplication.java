package com.example.educationmodad.constants;

import android.app.Application;
import android.content.Context;

import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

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
        // The refresh layout (2.x) has no header or footer of its own; without them autoRefresh and
        // load-more never call their listeners.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((c, layout) -> new ClassicsHeader(c));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((c, layout) -> new ClassicsFooter(c));
    }

    public static Context getContext() {
        return context;
    }

    public static int getPxFromDp(int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
