// Stand-in for the QQ open SDK's share keys (com.tencent.connect.share), which no registry serves:
// the Bundle keys of a share, the same names the app's callers also write out as plain strings.
package com.tencent.connect.share;

public class QQShare {

    public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";
    public static final String SHARE_TO_QQ_TITLE = "title";
    public static final String SHARE_TO_QQ_SUMMARY = "summary";
    public static final String SHARE_TO_QQ_APP_NAME = "appName";
}
