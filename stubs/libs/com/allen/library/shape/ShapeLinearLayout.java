/*
 * Stand-in written for this project. Replaces ShapeLinearLayout of the SuperTextView library
 * (com.allen.library.shape), which no registry serves here. Holds only the members the app calls;
 * layouts use it with plain android: attributes.
 */
package com.allen.library.shape;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ShapeLinearLayout extends LinearLayout {

    private ShapeBuilder shapeBuilder;

    public ShapeLinearLayout(Context context) {
        super(context);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeBuilder getShapeBuilder() {
        if (shapeBuilder == null) {
            shapeBuilder = new ShapeBuilder();
        }
        return shapeBuilder;
    }
}
