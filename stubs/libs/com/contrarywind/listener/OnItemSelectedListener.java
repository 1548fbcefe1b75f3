/*
 * Stand-in written for this project. Replaces OnItemSelectedListener of the Android-PickerView
 * wheel (com.contrarywind.listener), which no registry serves here. Holds only the member the app
 * calls.
 */
package com.contrarywind.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
