// Stand-in for the WheelView library's row view (com.wx.wheelview.widget), which no registry serves:
// a horizontal row with an optional image and a centred text.
package com.wx.wheelview.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WheelItem extends LinearLayout {

    private final ImageView imageView;
    private final TextView textView;

    public WheelItem(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        imageView = new ImageView(context);
        imageView.setVisibility(View.GONE);
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setImage(int resId) {
        imageView.setImageResource(resId);
        imageView.setVisibility(View.VISIBLE);
    }
}
