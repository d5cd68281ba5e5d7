// Stand-in for the QQ open SDK (com.tencent.tauth.Tencent), which no registry serves and whose QQ
// app can't be reached. shareToQQ keeps the share as pending and reports nothing by itself; a test
// ends it with completePendingShare, failPendingShare or cancelPendingShare, which call the share's
// listener. A new share replaces one still pending.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {

    private static Bundle pendingParams;
    private static IUiListener pendingListener;

    private Tencent() {
    }

    /** The app id and context would only be needed by the QQ app, which isn't here. */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        synchronized (Tencent.class) {
            pendingParams = new Bundle(params);
            pendingListener = listener;
        }
    }

    /** The parameters of the share still pending, or null. */
    public static synchronized Bundle getPendingShareParams() {
        return pendingParams;
    }

    /** Ends the pending share as done; false when none is pending. */
    public static boolean completePendingShare(Object response) {
        IUiListener listener = takePendingListener();
        if (listener == null) {
            return false;
        }
        listener.onComplete(response);
        return true;
    }

    /** Ends the pending share with an error; false when none is pending. */
    public static boolean failPendingShare(UiError error) {
        IUiListener listener = takePendingListener();
        if (listener == null) {
            return false;
        }
        listener.onError(error);
        return true;
    }

    /** Ends the pending share as cancelled; false when none is pending. */
    public static boolean cancelPendingShare() {
        IUiListener listener = takePendingListener();
        if (listener == null) {
            return false;
        }
        listener.onCancel();
        return true;
    }

    private static synchronized IUiListener takePendingListener() {
        IUiListener listener = pendingListener;
        pendingListener = null;
        pendingParams = null;
        return listener;
    }
}
