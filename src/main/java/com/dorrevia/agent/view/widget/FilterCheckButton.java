/*
 * Each change of checked rebuilds the background and text colour in updateLook. It also refreshes
 * the drawable state, so state_checked reaches any state-based drawables. Nothing here calls
 * toggle on a click.
 */
package com.dorrevia.agent.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Checkable;
import android.widget.TextView;

import com.dorrevia.core.util.DensityUtils;

/**
 * Filter chip that is either checked or not. It does not toggle itself on a click; the owner calls
 * setChecked. A checked chip has an orange frame and text, an unchecked one is grey.
 */
public class FilterCheckButton extends TextView implements Checkable {

    /**
     * The extra state merged in while checked.
     */
    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};

    private static final int COLOR_CHECKED = Color.parseColor("#FF8A00");
    private static final int COLOR_UNCHECKED_TEXT = Color.parseColor("#666666");
    private static final int COLOR_UNCHECKED_BACKGROUND = Color.parseColor("#F5F5F5");

    private boolean checked;

    public FilterCheckButton(Context context) {
        this(context, null);
    }

    public FilterCheckButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterCheckButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        // A chip without padding from the layout gets a default one.
        if (getPaddingTop() == 0 && getPaddingLeft() == 0) {
            int padding = DensityUtils.dpToPx(8, context);
            setPadding(padding, padding, padding, padding);
        }
        // Applies the unchecked look at once, since checked starts false.
        updateLook();
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the same value again does nothing, so no drawable is rebuilt.
        if (this.checked != checked) {
            this.checked = checked;
            // Makes the view call onCreateDrawableState again, which reads the new value.
            refreshDrawableState();
            updateLook();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Asks for one more slot so mergeDrawableStates has room for state_checked.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE);
        }
        return state;
    }

    private void updateLook() {
        // A new drawable on each call, so no drawable is shared between chips.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(DensityUtils.dpToPx(4, getContext()));
        if (checked) {
            background.setColor(Color.WHITE);
            background.setStroke(DensityUtils.dpToPx(1, getContext()), COLOR_CHECKED);
            setTextColor(COLOR_CHECKED);
        } else {
            background.setColor(COLOR_UNCHECKED_BACKGROUND);
            setTextColor(COLOR_UNCHECKED_TEXT);
        }
        // Replaces any background the layout gave the chip.
        setBackgroundDrawable(background);
    }
}
