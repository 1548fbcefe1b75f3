/*
 * Stand-in written for this project. Replaces OnTimeSelectListener of Android-PickerView
 * (com.bigkoo.pickerview.listener), which no registry serves here. Holds only the member the app
 * calls.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    /** v is the view passed to TimePickerView.show(View). */
    void onTimeSelect(Date date, View v);
}
