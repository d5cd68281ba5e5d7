/*
 * Rounds a double half-up at a given decimal scale, then truncates the result to an int.
 */
package com.dorrevia.agent.util;

import com.dorrevia.core.util.Logger;

import java.math.BigDecimal;

/**
 * 数值处理
 */
public class NumberUtils {
    /**
     * 按指定精度四舍五入后取整
     */
    public static int roundToInt(double value, int scale) {
        Logger.log("value=" + value);
        BigDecimal p = new BigDecimal(value);
        // With scale 1, 2.46 becomes 2.5, and intValue then gives 2.
        return p.setScale(scale, BigDecimal.ROUND_HALF_UP).intValue();
    }
}
