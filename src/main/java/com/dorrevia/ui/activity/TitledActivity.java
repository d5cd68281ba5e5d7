package com.dorrevia.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.dorrevia.core.util.DensityUtils;

/**
 * Adds a centred, bold, white TextView to the toolbar as the screen title. The text comes from
 * getTitleText when BaseActivity.setContentView(int) runs setupToolbar, so a subclass must have
 * that text ready before it calls setContentView. onTitleViewCreated then lets it style the view
 * further.
 */
public abstract class TitledActivity extends BaseActivity {
    private TextView titleView;

    /**
     * Called once the title view has been added to the toolbar; empty by default.
     */
    protected void onTitleViewCreated(TextView titleView) {
    }

    protected abstract String getTitleText();

    @Override
    public void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);

        titleView = new TextView(this);
        String titleText = getTitleText();

        titleView.setText(titleText);
        // dpToPx gives a pixel value, so the size is set in the pixel unit to keep it from being
        // scaled a second time.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.dpToPx(15.0f, this));
        titleView.setTextColor(Color.WHITE);
        titleView.setTypeface(null, Typeface.BOLD);
        Toolbar.LayoutParams layoutParams = new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;

        // Uses the toolbar field, which BaseActivity assigns before calling setupToolbar, so it is
        // the same object as the parameter.
        toolbar.addView(titleView, layoutParams);

        onTitleViewCreated(titleView);
    }

    @Override
    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
