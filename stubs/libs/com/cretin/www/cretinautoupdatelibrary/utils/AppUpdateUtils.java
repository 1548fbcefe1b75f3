/*
 * Stand-in written for this project. Replaces AppUpdateUtils of the cretin auto-update library
 * (com.cretin.www.cretinautoupdatelibrary), which no registry serves here. Holds only the members
 * the app calls.
 */
package com.cretin.www.cretinautoupdatelibrary.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.content.pm.PackageInfoCompat;

import com.cretin.www.cretinautoupdatelibrary.model.DownloadInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * checkUpdate compares the offered version code with the installed one; when it is newer it shows
 * a dialog on the activity in front. "立即更新" downloads the APK into the app's cache folder on a
 * background thread and opens the system installer.
 */
public class AppUpdateUtils {

    private static AppUpdateUtils instance;
    private static Context appContext;
    private static Activity currentActivity;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Call once from Application.onCreate: remembers the context and tracks the front activity. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
        ((Application) appContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }

    public static AppUpdateUtils getInstance() {
        if (instance == null) {
            instance = new AppUpdateUtils();
        }
        return instance;
    }

    public void checkUpdate(DownloadInfo info) {
        long installed;
        try {
            installed = PackageInfoCompat.getLongVersionCode(
                    appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            installed = 0;
        }
        if (info.getProdVersionCode() <= installed || currentActivity == null) {
            return;
        }
        boolean force = info.getForceUpdateFlag() != 0;
        // A plain AlertDialog with fixed texts stands in for the library's own styled update
        // dialogs.
        AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity)
                .setTitle("发现新版本 " + info.getProdVersionName())
                .setMessage(info.getUpdateLog())
                .setCancelable(!force)
                .setPositiveButton("立即更新", (dialog, which) -> download(info));
        if (!force) {
            builder.setNegativeButton("取消", null);
        }
        builder.show();
    }

    /**
     * The library shows download progress, but this download has none. The only feedback is the
     * starting toast and, on failure, a second toast.
     */
    private void download(DownloadInfo info) {
        Toast.makeText(appContext, "正在下载新版本…", Toast.LENGTH_SHORT).show();
        File dir = appContext.getExternalCacheDir() != null ? appContext.getExternalCacheDir() : appContext.getCacheDir();
        File apk = new File(dir, "update_" + info.getProdVersionCode() + ".apk");
        new Thread(() -> {
            String error = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(info.getApkUrl()).openConnection();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                error = "下载失败";
            }
            String message = error;
            mainHandler.post(() -> {
                if (message != null) {
                    Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
                } else {
                    install(apk);
                }
            });
        }).start();
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            appContext.startActivity(intent);
        } catch (RuntimeException e) {
            // No installer, or file links are refused (Android 7+ without a file provider).
            Toast.makeText(appContext, "请手动安装：" + apk.getPath(), Toast.LENGTH_LONG).show();
        }
    }
}
