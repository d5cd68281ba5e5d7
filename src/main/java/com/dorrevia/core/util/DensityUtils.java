/*
 * Each conversion uses the display metrics of the given context. The named aliases only delegate
 * to dpToPx or spToPx.
 */
package com.dorrevia.core.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts dp and sp values to whole pixels for the given context's display.
 */
public class DensityUtils {

    public static int dpToPx(float dp, Context context) {
        // The cast truncates: 1.5 dp at density 2 gives 3, and 0.3 dp at density 3 gives 0.9,
        // which becomes 0.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static int dp2px(float dp, Context context) {
        return dpToPx(dp, context);
    }

    public static int dip2px(float dp, Context context) {
        return dpToPx(dp, context);
    }

    public static int dp(float dp, Context context) {
        return dpToPx(dp, context);
    }

    public static int spToPx(float sp, Context context) {
        // sp uses the scaled density, which includes the user's font size setting.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }

    public static int sp2px(float sp, Context context) {
        return spToPx(sp, context);
    }

    public static int sp(float sp, Context context) {
        return spToPx(sp, context);
    }
}
