package com.example.educationmodad.constants;

import android.app.Application;
import android.content.Context;

import com.cretin.www.cretinautoupdatelibrary.utils.AppUpdateUtils;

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
    }

    public static Context getContext() {
        return context;
    }

    public static int getPxFromDp(int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
