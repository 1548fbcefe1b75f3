/*
 * Shows a short Toast through the application context, so callers do not need an Activity.
 */
package com.example.educationmodad.utils;

import android.widget.Toast;

import com.example.educationmodad.constants.MyApplication;

/**
 * Short toast on the application context.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void showToast(String text) {
        Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
