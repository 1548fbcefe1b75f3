/*
 * Stand-in written for this project. Replaces the shape builder of the SuperTextView library
 * (com.allen.library.shape), which no registry serves here. Holds only the members the app calls.
 */
package com.allen.library.shape;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/** Collects shape settings and paints them as a GradientDrawable background. */
public class ShapeBuilder {

    private Integer strokeColor;

    public ShapeBuilder setShapeStrokeColor(int color) {
        strokeColor = color;
        return this;
    }

    /** Keeps the view's current fill (colour or shape drawable) and applies the stroke on top. */
    public void into(View view) {
        Drawable background = view.getBackground();
        GradientDrawable shape;
        if (background instanceof GradientDrawable) {
            shape = (GradientDrawable) background.mutate();
        } else {
            shape = new GradientDrawable();
            if (background instanceof ColorDrawable) {
                shape.setColor(((ColorDrawable) background).getColor());
            }
        }
        if (strokeColor != null) {
            int width = Math.max(1, Math.round(view.getResources().getDisplayMetrics().density));
            shape.setStroke(width, strokeColor);
        }
        view.setBackground(shape);
    }
}
