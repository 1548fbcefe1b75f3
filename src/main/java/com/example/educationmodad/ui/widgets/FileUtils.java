package com.example.educationmodad.ui.widgets;

import com.example.educationmodad.constants.MyApplication;

import java.io.File;

/**
 * Paths of files the app writes (recordings).
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * fileName inside the app's cache folder.
     */
    public static String getCacheFilePath(String fileName) {
        return new File(MyApplication.getContext().getCacheDir(), fileName).getAbsolutePath();
    }
}
