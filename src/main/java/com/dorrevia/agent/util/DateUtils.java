package com.dorrevia.agent.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and parsing in the device's time zone.
 */
public class DateUtils {

    public static String formatNow(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    public static String formatCurrentDate(String pattern) {
        return formatNow(pattern);
    }

    /**
     * Reads "yyyy-MM-dd HH:mm:ss" or "yyyy-MM-dd"; null when the text is neither.
     */
    public static Date parseDate(String text) {
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }

    /**
     * month counts from 0 (January), as in Calendar.
     */
    public static int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
