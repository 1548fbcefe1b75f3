/*
 * Reports and clears the internal and external cache folders. The size walks each folder tree
 * recursively adding file lengths, then formats the total; clearing deletes everything inside each
 * folder but leaves the folders themselves. A null folder, which getExternalCacheDir can return,
 * counts as zero and is skipped.
 */
package com.example.educationmodad.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's cache folders (internal and external cache).
 */
public final class CacheDataManager {

    private CacheDataManager() {
    }

    /**
     * Total size of both cache folders: "0K" below one kilobyte, otherwise e.g. "12.3KB", "1.25MB".
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // The external cache may be null; getFolderSize returns 0 for it.
        size += getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        for (File child : dir.listFiles()) {
            if (child.isDirectory()) {
                // Children are emptied first, because File.delete does not remove a directory that
                // still has contents.
                deleteContents(child);
            }
            // The result of delete is not checked, so a file that cannot be deleted simply stays.
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        for (File child : file.listFiles()) {
            size += getFolderSize(child);
        }
        return size;
    }

    /**
     * Each unit divides by 1024 again: 1536 bytes → 1.5 → "1.5KB", 1310720 bytes → 1280 KB → 1.25
     * → "1.25MB"; anything below 1024 bytes gives "0K".
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return round(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return round(megaByte) + "MB";
        }
        return round(gigaByte) + "GB";
    }

    private static String round(double value) {
        // Rounded half-up to two decimals, then trailing zeros are stripped, so 2048 bytes → 2.00
        // → "2KB".
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }
}
