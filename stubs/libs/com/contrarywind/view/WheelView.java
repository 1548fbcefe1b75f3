/*
 * Stand-in written for this project. Replaces WheelView of the Android-PickerView wheel
 * (com.contrarywind.view), which no registry serves here. Holds the members the app calls plus the
 * look settings the time picker stand-in passes on.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * A vertical wheel of items: the selected item sits between two divider lines in the middle.
 * Dragging scrolls item by item; a tap on an item above or below the middle selects it.
 * setCurrentItem and user changes both report the new index to the OnItemSelectedListener.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 7;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private boolean cyclic;
    private int currentItem;
    private float lineSpacingMultiplier = 1.6f;
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;
    private int dividerColor = 0xFFD5D5D5;
    private String label;
    private boolean centerLabel = true;
    private float offsetY;
    private float downY;
    private float lastY;
    private int downItem;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = normalize(currentItem);
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * This calls the listener at once, which the library's setCurrentItem does not, so code that
     * both sets an item and listens gets a report from this call too.
     */
    public void setCurrentItem(int index) {
        currentItem = normalize(index);
        invalidate();
        if (listener != null) {
            listener.onItemSelected(currentItem);
        }
    }

    public void setLineSpacingMultiplier(float multiplier) {
        lineSpacingMultiplier = multiplier;
        requestLayout();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /** true: only the selected item shows the label; false: every item does. */
    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int normalize(int index) {
        int count = count();
        if (count == 0) {
            return 0;
        }
        return cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(count - 1, index));
    }

    private float itemHeight() {
        return paint.getTextSize() * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (paint.getTextSize() * 5), widthMeasureSpec);
        int height = resolveSize((int) (itemHeight() * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        int count = count();
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half && count > 0; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = normalize(index);
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * itemHeight + offsetY;
            boolean center = i == 0;
            String text = String.valueOf(adapter.getItem(index));
            if (label != null && (center || !centerLabel)) {
                text += label;
            }
            paint.setColor(center ? textColorCenter : textColorOut);
            canvas.drawText(text, getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
        paint.setColor(dividerColor);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
    }

    private boolean canMove(int step) {
        int target = currentItem + step;
        return count() > 0 && (cyclic || (target >= 0 && target < count()));
    }

    /**
     * The wheel has no fling or inertia: a drag moves it item by item and it stops when the finger
     * lifts, where the library view keeps scrolling with the fling speed and then settles smoothly
     * on an item.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float itemHeight = itemHeight();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                lastY = y;
                downItem = currentItem;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offsetY += y - lastY;
                lastY = y;
                while (offsetY > itemHeight / 2 && canMove(-1)) {
                    currentItem = normalize(currentItem - 1);
                    offsetY -= itemHeight;
                }
                while (offsetY < -itemHeight / 2 && canMove(1)) {
                    currentItem = normalize(currentItem + 1);
                    offsetY += itemHeight;
                }
                offsetY = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, offsetY));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offsetY = 0;
                if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    currentItem = downItem;
                } else if (Math.abs(y - downY) < touchSlop) {
                    int step = Math.round((y - getHeight() / 2f) / itemHeight);
                    if (step != 0 && canMove(step)) {
                        setCurrentItem(currentItem + step);
                    }
                } else if (currentItem != downItem) {
                    setCurrentItem(currentItem);
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
