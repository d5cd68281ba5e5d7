/*
 * Draws a vertical strip of section labels in equal slots within the padding and turns touches on
 * the strip into section picks. Labels come from setSections and are drawn or hit-tested only once
 * set. While a finger is down or moving, the slot under it is reported to the listener, and
 * lifting or cancelling reports a release. Text color and size default to black and 15dp, and
 * layout attributes can override them.
 */
package com.drabenix.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dorrevia.agent.R;
import com.dorrevia.core.util.DensityUtils;
import com.dorrevia.core.util.Logger;

public class FastScrollerView extends View {
    
    private int color;
    /**
     * Labels in slot order; while null, nothing is drawn and touches select nothing.
     */
    private String[] sections;
    private SectionListener listener;
    private int textSize;
    private Paint paint;
    
    public FastScrollerView(Context context) {
        this(context, null);
    }
    
    public FastScrollerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }
    
    public FastScrollerView(Context context, AttributeSet attset, int defStyle) {
        super(context, attset, defStyle);
        color = Color.BLACK;
        textSize = DensityUtils.dip2px(15.0f, getContext());
        TypedArray array = context
                .getTheme()
                .obtainStyledAttributes(attset, R.styleable.FastScrollerView, defStyle, 0);
        int n = array.getIndexCount();
        for (int i = 0; i < n; ++i) {
            int attr = array.getIndex(i);
            switch (attr) {
                case R.styleable.FastScrollerView_fsvColor:
                    color = array.getColor(attr, Color.BLACK);
                    break;
                case R.styleable.FastScrollerView_fsvTextSize:
                    textSize = array.getDimensionPixelSize(attr, textSize);
                    break;
                default:
                    break;
            }
        }
        array.recycle();
        // initPaint copies color and textSize into the Paint, so it must run after the attributes
        // are read; later changes to those fields would not reach the Paint.
        initPaint();
    }

    /**
     * Slot height is the height inside the padding divided by the label count. For example, height
     * 260 with 10 px padding top and bottom and 24 labels gives 10 px slots, and y = 35 gives (35
     * - 10) / 10 = 2. Touches below the last slot are clamped to the last index, and touches more
     * than a slot above the top come out negative.
     */
    private int indexAt(float y) {
        float itemHeight = (float)(getHeight() - getPaddingTop() - getPaddingBottom()) / sections.length;
        int selection = Math.min((int)((y - getPaddingTop()) / itemHeight), sections.length - 1);
        Logger.debug("selection:" + selection);
        return selection;
    }
    
    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setColor(color);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(sections != null && sections.length > 0) {
            float itemHeight = (float)(getHeight() - getPaddingTop() - getPaddingBottom()) / sections.length;
            // The first baseline sits at the centre of slot 0; adding half the text bound height
            // lowers it so the glyphs sit roughly centred in the slot.
            float y = itemHeight / 2 + getPaddingTop();
            for (int i = 0; i < sections.length; i++) {
                String section = sections[i];
                Rect bound = new Rect();
                paint.getTextBounds(section, 0, section.length(), bound);
                // Each label is centred horizontally on its measured width.
                canvas.drawText(section, (getWidth() - bound.width()) / 2, y + bound.height() / 2f, paint);
                y += itemHeight;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // sections must be non-null because indexAt divides by its length; the index check
                // drops negative results.
                if(listener != null && sections != null) {
                    int index = indexAt(event.getY());
                    if(index >= 0 && index < sections.length) {
                        listener.onSectionSelected(index, sections[index]);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if(listener != null) {
                    listener.onTouchReleased();
                }
                break;
        }
        // Returning true for every event, ACTION_DOWN included, keeps this view receiving the rest
        // of the gesture.
        return true;
    }
    
    /**
     * onSectionSelected fires on every down and move event, so a drag can report the same index
     * many times.
     */
    public interface SectionListener {
        void onTouchReleased();
        void onSectionSelected(int index, String section);
    }

    public void setListener(SectionListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the array without copying it; the new labels appear at the next draw.
     */
    public void setSections(String[] sections) {
        this.sections = sections;
    }
    
}
