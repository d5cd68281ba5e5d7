/*
 * Abstract titled-activity base that adds toast helpers, runtime permission handling, a
 * permission-checked phone call and analytics page tracking that uses the title text as the page
 * name. requestPermission stores a success/failure pair in permissionCallbacks under the request
 * id and returns true only when the permission is already held. onRequestPermissionsResult runs
 * one of the pair and removes it. callPhone sends both the immediate and the granted case to
 * dialPhone, whose 200 ms timer compares the callPending and callPaused flags that onPause
 * updates.
 */
package com.dorrevia.agent.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.dorrevia.agent.R;
import com.dorrevia.agent.view.widget.ToastHelper;
import com.dorrevia.core.util.Logger;
import com.dorrevia.ui.activity.TitledActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public abstract class PermissionBaseActivity extends TitledActivity {

    /**
     * True from the call launch until the timer callback finds no pause; onPause records
     * callPaused only while this is set.
     */
    private boolean callPending;
    private boolean callPaused;
    private SparseArray<Runnable[]> permissionCallbacks = new SparseArray<>();

    public void showWarning(int message) {
        ToastHelper.create(this).setDuration(Toast.LENGTH_SHORT).showWarning(getString(message));
    }

    public void showInfo(int message) {
        ToastHelper.create(this).setDuration(Toast.LENGTH_SHORT).showInfo(getString(message));
    }

    @Override
    public void showMessage(String message) {
        ToastHelper.create(this).setDuration(Toast.LENGTH_SHORT).showError(message);
    }
    @Override
    public void showMessage(int messageRes) {
        ToastHelper.create(this).setDuration(Toast.LENGTH_SHORT).showError(getString(messageRes));
    }

    public void showWarning(String message) {
        ToastHelper.create(this).setDuration(Toast.LENGTH_SHORT).showWarning(message);
    }

    @Override
    public void showToast(String message) {
        ToastHelper.create(this).setDuration(Toast.LENGTH_SHORT).showInfo(message);
    }

    // returns true when the permission is already granted; otherwise the callbacks run on the request result
    protected boolean requestPermission(String permissionName, int requestId, String permissionHintText, Runnable success, Runnable failure) {
        boolean result = false;
        // Stored first so a later result can find the pair; it is deleted again when the
        // permission is already held.
        permissionCallbacks.put(requestId, new Runnable[]{success, failure});
        if (ContextCompat.checkSelfPermission(this, permissionName) != PackageManager.PERMISSION_GRANTED) {
            // When a rationale is due, only the settings hint toast is shown: no request is made,
            // the pair stays stored and false is returned.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissionName)) {
                //should notify the user why this permission is required
                showMessage(getString(R.string.show_permission_manager, permissionHintText));
            } else {
                ActivityCompat.requestPermissions(this, new String[]{permissionName}, requestId);
            }
        } else {
            permissionCallbacks.delete(requestId);
            result = true;
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Runnable callbacks[] = permissionCallbacks.get(requestCode, null);
        // Unknown or already handled ids give null and are ignored; an empty grantResults counts
        // as denied.
        if (callbacks != null && callbacks.length == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callbacks[0].run();
            } else {
                callbacks[1].run();
            }
            permissionCallbacks.delete(requestCode);
        }
    }

    public void callPhone(final String phoneNumber) {
        // Uses request id 123, so this pair replaces any other pending pair stored under 123.
        boolean success = requestPermission(Manifest.permission.CALL_PHONE, 123, getString(R.string.permission_call_phone), new Runnable() {

            @Override
            public void run() {
                PermissionBaseActivity.this.dialPhone(phoneNumber);
            }
        }, new Runnable() {
            @Override
            public void run() {
                PermissionBaseActivity.this.showMessage(getString(R.string.call_phone_failed));
            }
        });

        if (success) {
            dialPhone(phoneNumber);
        }
    }

    private void dialPhone(final String phoneNumber) {
            /*task call phone*/
            callPending = true;
            // Reset so a stale pause flag from an earlier call cannot mask this one.
            callPaused = false;
            Action1<Long> updateCall = new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    // the activity was not paused by the dialer, so point the user to the permission settings
                    if (callPending && !callPaused) {
                        showMessage(getString(R.string.show_permission_manager, getString(R.string.permission_call_phone)));
                        callPending = false;
                        callPaused = false;
                    }
                }
            };
            // The timer is subscribed before the call launches, so the 200 ms window starts now.
            // Its callback runs on the main thread because it shows a toast and updates the flags.
            Observable.timer(200, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(updateCall);
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)));

    }

    protected boolean shouldTrackPage() {
        return true;
    }

    /**
     * The analytics page name comes from getTitleText, so pages are tracked by their title.
     */
    public String getPageName() {
        return getTitleText();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when tracking is off or in debug mode. Automatic duration tracking is disabled,
        // so only the explicit page start and end calls record pages.
        if (shouldTrackPage() && !Logger.debugMode) {
            MobclickAgent.openActivityDurationTrack(false);
            MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (shouldTrackPage() && !Logger.debugMode) {
            MobclickAgent.onPageEnd(getPageName());
            MobclickAgent.onPause(this);
        }
        // Taken as the dialer coming to the front, which suppresses the timer's fallback toast.
        if (callPending) {
            callPaused = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (shouldTrackPage() && !Logger.debugMode) {
            Logger.instance.d("--------------------onPageStart:" + getPageName());
            MobclickAgent.onPageStart(getPageName());
            MobclickAgent.onResume(this);
        }
    }
}
