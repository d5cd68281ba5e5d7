// Stand-in for the Xiaomi push SDK's command result (com.xiaomi.mipush.sdk), which no registry
// serves. The app's receiver only passes it on to the base class, so it carries nothing.
package com.xiaomi.mipush.sdk;

public class MiPushCommandMessage {
}
