// Stand-in for the Xiaomi push SDK's receiver base (com.xiaomi.mipush.sdk), which no registry serves:
// a BroadcastReceiver whose callbacks do nothing until a subclass overrides them. Without the push
// service nothing is broadcast to it, so onReceive has nothing to hand on; the callbacks are called
// directly (by a test) with a message.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
