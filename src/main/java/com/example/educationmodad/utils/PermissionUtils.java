package com.example.educationmodad.utils;

import android.Manifest;

/**
 * Runtime permissions requested when the main page opens.
 */
public final class PermissionUtils {

    public static String[] allpermissions = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private PermissionUtils() {
    }
}
