/*
 * Builds a custom toast view in code and shows it in the middle of the screen for the short
 * duration. The view is a vertical, centered LinearLayout with a rounded, translucent black
 * background, holding the system star icon above white text. Every dp size goes through
 * MyApplication.getPxFromDp.
 */
package com.example.educationmodad.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.educationmodad.constants.MyApplication;

/**
 * Centered toast with a star icon above the text (used for the coins earned by a check-in).
 */
public final class ToastUtilIcon {

    private ToastUtilIcon() {
    }

    public static void showToast(String text) {
        Context context = MyApplication.getContext();
        // 16 dp of inner padding on all four sides, converted to pixels.
        int padding = MyApplication.getPxFromDp(16);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // Black with alpha 0xCC, about 80% opaque.
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(MyApplication.getPxFromDp(8));
        layout.setBackground(background);

        ImageView icon = new ImageView(context);
        icon.setImageResource(android.R.drawable.star_big_on);
        layout.addView(icon);

        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(15);
        // 8 dp top padding separates the text from the icon.
        textView.setPadding(0, MyApplication.getPxFromDp(8), 0, 0);
        layout.addView(textView);

        // setView replaces the default toast view, so the text shown comes from the TextView built
        // above.
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
