package com.example.educationmodad.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.educationmodad.R;

/**
 * Small helpers shared by the screens.
 */
public final class CommonUtils {

    private static long lastClickTime;

    private CommonUtils() {
    }

    /**
     * True when called again within 500 ms of the previous call.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        boolean fast = time - lastClickTime < 500;
        lastClickTime = time;
        return fast;
    }

    /**
     * Shows text with the characters [start, end) in the secondary text colour.
     */
    public static void setSpanColor(TextView textView, String text, int start, int end) {
        SpannableString spannable = new SpannableString(text);
        int color = ContextCompat.getColor(textView.getContext(), R.color.textColorOne);
        spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }

    /**
     * The ratio a / b, used to scale a height by the factor a width was scaled by.
     */
    public static double resultCF(int a, int b) {
        return (double) a / b;
    }
}
