/*
 * Contract for screens that can start activities and show short messages.
 */
package com.dorrevia.core.model;

import android.content.Intent;

public interface Navigable {
    void navigate(Intent intent, Class<?> activityClass);
    void showMessage(int resId);
    void showMessage(String text);
}
