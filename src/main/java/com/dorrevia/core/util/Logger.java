package com.dorrevia.core.util;

import android.util.Log;

/**
 * The app's one logger. Callers reach it through the static methods or through the shared logger
 * instance; the static methods log under the tag "Dorrevia", d and i under
 * the tag the logger was made with.
 */
public class Logger {
    private static final String TAG = "Dorrevia";

    /**
     * Off: page tracking runs and request and response bodies are logged only as plain text.
     * While on, tracking is skipped and the bodies are also pretty-printed.
     */
    public static final boolean debugMode = false;

    public static final Logger instance = new Logger(TAG);

    private final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public Logger(Class<?> cls) {
        this(cls.getSimpleName());
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void log(String msg) {
        Log.v(TAG, msg);
    }

    public static void log(String format, Object... args) {
        Log.v(TAG, String.format(format, args));
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public void d(String msg) {
        Log.d(tag, msg);
    }

    public void i(String msg) {
        Log.i(tag, msg);
    }
}
