package com.dorrevia.agent.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrevia.core.util.DensityUtils;

/**
 * Vertical group whose first row is a date label. Children from the layout file follow the label.
 */
public class DateLayout extends LinearLayout {

    private TextView dateView;

    public DateLayout(Context context) {
        this(context, null);
    }

    public DateLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        dateView = new TextView(context);
        dateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        dateView.setTextColor(Color.parseColor("#999999"));
        int padding = DensityUtils.dpToPx(10, context);
        dateView.setPadding(padding, padding, padding, padding / 2);
        dateView.setVisibility(GONE);
        // Added before inflation adds the children, so the label stays on top.
        addView(dateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setDate(String date) {
        dateView.setText(date);
    }

    public void setDateVisible(boolean visible) {
        dateView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
