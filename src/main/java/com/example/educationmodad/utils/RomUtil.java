package com.example.educationmodad.utils;

import android.os.Build;

/**
 * Detects the phone's system flavour where media paths differ.
 */
public final class RomUtil {

    private RomUtil() {
    }

    /**
     * True on Huawei / Honor phones (EMUI).
     */
    public static boolean isEmui() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) || "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
