/*
 * Stand-in written for this project. Replaces WheelAdapter of the Android-PickerView wheel
 * (com.contrarywind.adapter), which no registry serves here. Holds only what the wheel needs.
 */
package com.contrarywind.adapter;

public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
