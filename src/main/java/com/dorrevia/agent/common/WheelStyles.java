/*
 * Builds the two text styles used for WheelView pickers, each with a larger size for the selected
 * item than for the other items, and applies the first style to a given wheel.
 */
package com.dorrevia.agent.common;

import android.graphics.Color;

import com.wx.wheelview.widget.WheelView;

public class WheelStyles {

    public static WheelView.WheelViewStyle createNormalStyle() {
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.textColor = Color.parseColor("#4C515151"); // 可见Item的颜色
        style.textSize = 16;
        style.selectedTextColor = Color.parseColor("#515151");// 选中Item的颜色
        style.selectedTextSize = 17;

        return style;
    }

    /**
     * Each call creates a new style object, and setLoop(false) keeps the list from wrapping around
     * past its first and last items.
     */
    public static void applyStyle(WheelView wheelView) {
        wheelView.setStyle(createNormalStyle());
        wheelView.setLoop(false);
    }

    public static WheelView.WheelViewStyle createHighlightStyle() {
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.textColor = Color.GRAY;
        style.textSize = 15;
        style.selectedTextColor = Color.parseColor("#6493EB");
        style.selectedTextSize = 18;

        return style;
    }
}
