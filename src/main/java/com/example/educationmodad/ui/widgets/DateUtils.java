/*
 * Formats a length in milliseconds as clock text or as Chinese words; both methods drop the
 * sub-second part by integer division.
 */
package com.example.educationmodad.ui.widgets;

import java.util.Locale;

/**
 * Formats an elapsed time (the recording length).
 */
public final class DateUtils {

    private DateUtils() {
    }

    /**
     * "HH:mm:ss", e.g. 65000 → "00:01:05".
     */
    public static String getFormatHMS(long ms) {
        long seconds = ms / 1000;
        // Hours are not wrapped at 24, e.g. 90000000 ms is 90000 s and gives "25:00:00".
        return String.format(Locale.CHINA, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * In words, e.g. 65000 → "1分5秒", 3725000 → "1小时2分5秒".
     */
    public static String getFormatHMSText(long ms) {
        long seconds = ms / 1000;
        long hours = seconds / 3600;
        long minutes = seconds / 60 % 60;
        StringBuilder builder = new StringBuilder();
        if (hours > 0) {
            builder.append(hours).append("小时");
        }
        // Minutes appear whenever hours do, even at zero: 3605000 → "1小时0分5秒"; under a minute only
        // seconds show, e.g. 5000 → "5秒".
        if (hours > 0 || minutes > 0) {
            builder.append(minutes).append("分");
        }
        return builder.append(seconds % 60).append("秒").toString();
    }
}
