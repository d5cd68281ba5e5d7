package com.dorrevia.agent.common;

import android.graphics.Color;

import com.wx.wheelview.widget.WheelView;

/**
 * Each call returns a new style object, so changing one wheel's style leaves the others as they
 * are.
 */
public class WheelStyles {

    public static WheelView.d_2 createNormalStyle() {
        WheelView.d_2 style = new WheelView.d_2();
        style.d = Color.parseColor("#4C515151"); // 可见Item的颜色
        style.f = 16;
        style.e = Color.parseColor("#515151");// 选中Item的颜色
        style.g = 17;

        return style;
    }

    public static void applyStyle(WheelView wheelView) {
        wheelView.setStyle(createNormalStyle());
        // The wheel stops at its first and last items instead of wrapping round.
        wheelView.setLoop(false);
    }

    public static WheelView.d_2 createHighlightStyle() {
        WheelView.d_2 style = new WheelView.d_2();
        style.d = Color.GRAY;
        style.f = 15;
        style.e = Color.parseColor("#6493EB");
        style.g = 18;

        return style;
    }
}
