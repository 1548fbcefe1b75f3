/*
 * Checks the active network through ConnectivityManager using the application context, so callers
 * need no Context of their own.
 */
package com.example.educationmodad.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.example.educationmodad.constants.MyApplication;

/**
 * Whether the device has a connected network.
 */
public final class CheckInternetUtil {

    private CheckInternetUtil() {
    }

    public static boolean isEnable() {
        ConnectivityManager manager = (ConnectivityManager) MyApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null and counts as offline; a network that exists but is not
        // connected also gives false.
        return info != null && info.isConnected();
    }
}
