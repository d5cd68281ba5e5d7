// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent). The served analytics 8.0.0 jar
// has no openActivityDurationTrack, and its calls go through Umeng common 9.8.9, whose classes fail
// the JVM verifier unless bytecode verification is turned off. Analytics is an outside service that
// can't be reached here, so this records nothing: each call returns without effect.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static void openActivityDurationTrack(boolean enable) {
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
