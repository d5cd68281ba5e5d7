// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk), which no registry serves and whose push
// service can't be reached. registerPush answers at once with a registration id: a random one made at
// the first registration and kept in this app's preferences, so getRegId returns the same id later
// (null before any registration). No message is ever delivered by this stand-in.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class MiPushClient {

    private static final String PREFS = "mipush_client";
    private static final String KEY_REG_ID = "reg_id";
    private static final String KEY_APP_ID = "app_id";

    public static void registerPush(Context context, String appId, String appKey) {
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit().putString(KEY_APP_ID, appId);
        if (prefs.getString(KEY_REG_ID, null) == null) {
            editor.putString(KEY_REG_ID, UUID.randomUUID().toString().replace("-", ""));
        }
        editor.apply();
    }

    public static String getRegId(Context context) {
        return prefs(context).getString(KEY_REG_ID, null);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
