/*
 * Stand-in written for this project. Replaces TimePickerView of Android-PickerView
 * (com.bigkoo.pickerview.view), which no registry serves here. Holds only the members the app
 * calls.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A bottom dialog with a 取消 / 确定 bar over year, month and day wheels limited to the range.
 * 确定 reports the chosen day (00:00) with the view given to show(View), then closes.
 */
public class TimePickerView {

    private final TimePickerBuilder options;
    private final Calendar start;
    private final Calendar end;
    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private final Dialog dialog;
    private View clickView;
    private boolean refreshing;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        // In this stub, a missing setRangDate collapses the range to the single day of date;
        // Android-PickerView instead falls back to a wide default span of years.
        start = options.startDate != null ? options.startDate : options.date;
        end = options.endDate != null ? options.endDate : options.date;
        dialog = new Dialog(options.context);

        LinearLayout wheels = new LinearLayout(options.context);
        // Only year, month and day wheels are built, so the hour, minute and second entries of
        // type and labels never show; the library's picker builds all six.
        yearWheel = addWheel(wheels, 0);
        monthWheel = addWheel(wheels, 1);
        dayWheel = addWheel(wheels, 2);
        List<Integer> years = new ArrayList<>();
        for (int y = start.get(Calendar.YEAR); y <= end.get(Calendar.YEAR); y++) {
            years.add(y);
        }
        yearWheel.setAdapter(new ArrayWheelAdapter<>(years));
        refresh(options.date.get(Calendar.YEAR), options.date.get(Calendar.MONTH) + 1,
                options.date.get(Calendar.DAY_OF_MONTH));
        yearWheel.setOnItemSelectedListener(index -> refresh(value(yearWheel), value(monthWheel), value(dayWheel)));
        monthWheel.setOnItemSelectedListener(index -> refresh(value(yearWheel), value(monthWheel), value(dayWheel)));

        LinearLayout bar = new LinearLayout(options.context);
        TextView cancel = barButton(bar, "取消", Gravity.START);
        TextView confirm = barButton(bar, "确定", Gravity.END);
        cancel.setOnClickListener(v -> dialog.dismiss());
        confirm.setOnClickListener(v -> {
            Calendar chosen = Calendar.getInstance();
            chosen.clear();
            chosen.set(value(yearWheel), value(monthWheel) - 1, value(dayWheel));
            options.listener.onTimeSelect(chosen.getTime(), clickView);
            dialog.dismiss();
        });

        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar);
        root.addView(wheels);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private WheelView addWheel(LinearLayout parent, int typeIndex) {
        WheelView wheel = new WheelView(options.context);
        wheel.setCyclic(false);
        wheel.setLabel(options.labels[typeIndex]);
        wheel.isCenterLabel(options.centerLabel);
        wheel.setDividerColor(options.dividerColor);
        wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
        wheel.setTextColorCenter(options.textColorCenter);
        wheel.setTextColorOut(options.textColorOut);
        wheel.setVisibility(options.type[typeIndex] ? View.VISIBLE : View.GONE);
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private TextView barButton(LinearLayout bar, String text, int gravity) {
        TextView button = new TextView(options.context);
        int padding = (int) (16 * options.context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(0xFF057DFF);
        button.setGravity(gravity);
        bar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    private static int value(WheelView wheel) {
        return (Integer) wheel.getAdapter().getItem(wheel.getCurrentItem());
    }

    /** Rebuilds the month and day wheels for the chosen year/month, keeping values within range. */
    private void refresh(int year, int month, int day) {
        if (refreshing) {
            return;
        }
        refreshing = true;
        yearWheel.setCurrentItem(year - start.get(Calendar.YEAR));
        year = value(yearWheel);
        boolean firstYear = year == start.get(Calendar.YEAR);
        boolean lastYear = year == end.get(Calendar.YEAR);
        int fromMonth = firstYear ? start.get(Calendar.MONTH) + 1 : 1;
        int toMonth = lastYear ? end.get(Calendar.MONTH) + 1 : 12;
        month = Math.max(fromMonth, Math.min(toMonth, month));
        monthWheel.setAdapter(new ArrayWheelAdapter<>(range(fromMonth, toMonth)));
        monthWheel.setCurrentItem(month - fromMonth);

        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int fromDay = firstYear && month == fromMonth ? start.get(Calendar.DAY_OF_MONTH) : 1;
        int toDay = lastYear && month == toMonth ? end.get(Calendar.DAY_OF_MONTH) : c.getActualMaximum(Calendar.DAY_OF_MONTH);
        day = Math.max(fromDay, Math.min(toDay, day));
        dayWheel.setAdapter(new ArrayWheelAdapter<>(range(fromDay, toDay)));
        dayWheel.setCurrentItem(day - fromDay);
        refreshing = false;
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }

    /** Shows the picker; v is handed back to OnTimeSelectListener.onTimeSelect. */
    public void show(View v) {
        clickView = v;
        dialog.show();
    }
}
