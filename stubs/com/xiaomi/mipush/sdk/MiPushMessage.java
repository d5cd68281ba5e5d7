// Stand-in for the Xiaomi push SDK's message (com.xiaomi.mipush.sdk), which no registry serves: the
// payload text of one push message.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
