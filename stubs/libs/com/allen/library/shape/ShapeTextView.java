/*
 * Stand-in written for this project. Replaces ShapeTextView of the SuperTextView library
 * (com.allen.library.shape), which no registry serves here. The app only uses it as a TextView
 * (layouts give it plain android: attributes), so it holds no members of its own.
 */
package com.allen.library.shape;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ShapeTextView extends AppCompatTextView {

    public ShapeTextView(Context context) {
        super(context);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
