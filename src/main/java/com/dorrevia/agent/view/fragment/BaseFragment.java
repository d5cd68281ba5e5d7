/*
 * Adapts the shared UI base fragment for this app. The message hooks build a ToastHelper on the
 * application instance. showMessage shows its text as an error, showMessageText as a warning and
 * showToast as info. Each resource-id variant resolves the string with getString and then calls
 * its text variant. onResume and onPause report page start and end to MobclickAgent under
 * getSubtitle(), unless shouldTrackPage() returns false.
 */
package com.dorrevia.agent.view.fragment;

import android.os.Bundle;

import com.dorrevia.agent.DorreviaApp;
import com.dorrevia.agent.view.widget.ToastHelper;
import com.dorrevia.core.util.Logger;

public class BaseFragment extends com.dorrevia.ui.fragment.BaseFragment {
    @Override
    public void onRestoreState(Bundle savedInstanceState) {
    }

    @Override
    public void showMessage(String message) {
        ToastHelper.create(DorreviaApp.getInstance()).showError(message);
    }

    @Override
    public void showMessage(int resourceId) {
        showMessage(getString(resourceId));
    }

    @Override
    public void showMessageText(String message) {
        ToastHelper.create(DorreviaApp.getInstance()).showWarning(message);
    }

    @Override
    public void showToast(String message) {
        ToastHelper.create(DorreviaApp.getInstance()).showInfo(message);
    }

    @Override
    public void showResourceMessage(int resourceId) {
        showMessageText(getString(resourceId));
    }

    @Override
    public void showResourceToast(int resourceId) {
        showToast(getString(resourceId));
    }

    /**
     * Subclasses override this to return false and drop both MobclickAgent calls; the check is
     * made again on every pause and every resume.
     */
    protected boolean shouldTrackPage() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Skipped while Logger.debugMode is true. The same getSubtitle() value is passed here
        // and in onResume, so it must not change between the two calls.
        if (shouldTrackPage() && !Logger.debugMode) {
            com.umeng.analytics.MobclickAgent.onPageEnd(getSubtitle());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shouldTrackPage() && !Logger.debugMode) {
            Logger.log("--------------------onPageStart:" + getSubtitle());
            com.umeng.analytics.MobclickAgent.onPageStart(getSubtitle());
        }
    }
}
