/*
 * Tells whether any running process has a name exactly equal to the given package name, using
 * ActivityManager's running-process list.
 */
package com.dorrevia.agent.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * App and process checks.
 */
public class AppUtils {

    /**
     * True when a process named packageName is running.
     */
    public static boolean isAppRunning(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // getRunningAppProcesses may return null, which counts as nothing running.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // Exact match only, so a process named with a ":suffix" after the package does not
                // count.
                if (packageName.equals(info.processName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
