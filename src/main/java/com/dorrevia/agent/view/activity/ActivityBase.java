/*
 * Base activity that gives subclasses toast helpers, explicit navigation, a full-screen dimming
 * overlay, keyboard hiding, a back button wired up by setContentView, an optional exit
 * confirmation on the back key and analytics page tracking across onCreate, onResume and onPause.
 * Runtime permissions go through requestPermission. It returns true when the task may run at once;
 * otherwise it stores a success/failure Runnable pair in permissionCallbacks under the request id,
 * and onRequestPermissionsResult later runs one of the pair and removes it. Phone calls chain the
 * CALL_PHONE request to dialPhone, whose 200 ms timer reads the callInProgress and callPaused
 * flags that onPause sets.
 */
package com.dorrevia.agent.view.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.dorrevia.agent.R;
import com.dorrevia.agent.view.widget.AlertMessageWithTwoActionDialog;
import com.dorrevia.agent.view.widget.ToastHelper;
import com.dorrevia.core.util.Logger;
import com.dorrevia.core.model.Navigable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ActivityBase extends AppCompatActivity implements Navigable {

    /**
     * When true, onKeyDown intercepts the back key and asks for confirmation before closing; it is
     * false until setExitConfirmRequired is called.
     */
    private boolean exitConfirmRequired;

    /**
     * Created by the first showLoading and afterwards only switched between VISIBLE and GONE, so
     * the overlay is added to the content view once.
     */
    private ImageView loadingView;

    /**
     * Set when dialPhone launches the call intent and cleared by the timer callback; onPause sets
     * callPaused only while this is true.
     */
    private boolean callInProgress;
    private boolean callPaused;
    /**
     * Maps a request id to {success, failure}; an entry lives from a requestPermission call that
     * needs the system dialog until the matching result arrives.
     */
    private SparseArray<Runnable[]> permissionCallbacks = new SparseArray<>();

    public void setExitConfirmRequired(boolean required) {
        this.exitConfirmRequired = required;
    }

    public void showWarning(int message) {
        ToastHelper.create(this).setDuration(Toast.LENGTH_SHORT).showWarning(getString(message));
    }

    @Override
    public void showMessage(int messageRid) {
        ToastHelper.create(this).setDuration(Toast.LENGTH_SHORT).showError(getString(messageRid));
    }

    public void showInfo(int message) {
        ToastHelper.create(this).setDuration(Toast.LENGTH_SHORT).showInfo(getString(message));
    }

    /**
     * Any component already set on the intent is replaced by target, while its action and extras
     * are kept.
     */
    @Override
    public void navigate(Intent intent, Class<?> target) {
        intent.setClass(this, target);
        startActivity(intent);
    }

    public void openActivity(Class<?> target) {
        startActivity(new Intent(this, target));
    }

    /**
     * <p>
     * request contacts permission
     * </p>
     */
    public void runWithContactsPermission(Runnable task, String permissionHintText) {
        // If the permission is already held, or the device is below M, the task runs right below.
        // Otherwise it runs from onRequestPermissionsResult if the user grants, or the failure
        // toast shows. All these helpers use request id 123, so a newer request replaces the
        // stored pair of one still pending.
        boolean success = requestPermission(Manifest.permission.READ_CONTACTS, 123, permissionHintText, task, new Runnable() {
            @Override
            public void run() {
                ActivityBase.this.showMessage(R.string.failed_read_contacts);
            }
        });

        if (success) {
            task.run();
        }
    }

    /**
     * <p>
     * request storage Permission
     * </p>
     */
    public void runWithStoragePermission(Runnable task, String permissionHintText) {
        boolean success = requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, 123, permissionHintText, task, new Runnable() {
            @Override
            public void run() {
                ActivityBase.this.showMessage(R.string.failed_read_picture);
            }
        });

        if (success) {
            task.run();
        }
    }

    /**
     * <p>
     * request camera permission
     * </p>
     */
    public void runWithCameraPermission(Runnable task, String permissionHintText) {
        boolean success = requestPermission(Manifest.permission.CAMERA, 123, permissionHintText, task, new Runnable() {
            @Override
            public void run() {
                ActivityBase.this.showMessage(R.string.failed_open_camera);
            }
        });

        if (success) {
            task.run();
        }
    }

    /**
     * <p>
     * Call a phone number
     * </p>
     */

    public void callPhone(final String phoneNumber) {
        // Both the success Runnable and the immediate branch go to dialPhone, so the call starts
        // once whether the permission was already held or granted later.
        boolean success = requestPermission(Manifest.permission.CALL_PHONE, 123, getString(R.string.permission_call_phone), new Runnable() {

            @Override
            public void run() {
                ActivityBase.this.dialPhone(phoneNumber);
            }
        }, new Runnable() {
            @Override
            public void run() {
                ActivityBase.this.showMessage(getString(R.string.call_phone_failed));
            }
        });

        if (success) {
            ActivityBase.this.dialPhone(phoneNumber);
        }
    }

    private void dialPhone(final String phoneNumber) {
        /*task call phone*/
        callInProgress = true;
        // Reset so that a pause flag left from an earlier call cannot hide this call's check.
        callPaused = false;
        Action1<Long> updateCall = new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                // the activity was not paused by the dialer, so point the user to the permission settings
                if (callInProgress&&!callPaused) {
                    showMessage(getString(R.string.show_permission_manager, getString(R.string.permission_call_phone)));
                    callInProgress = false;
                    callPaused = false;
                }
            }
        };
        // Subscribed before the call intent, so the 200 ms window starts at launch. The timer
        // fires on an io scheduler, but the callback is moved to the main thread because it shows
        // a toast and updates activity fields. If onPause ran first, nothing is shown and
        // callInProgress stays true.
        Observable.timer(200, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(updateCall);
        // ACTION_CALL places the call directly rather than opening the dial pad, which is why
        // CALL_PHONE is requested first.
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)));
    }

    // returns true when the permission is already granted; otherwise the callbacks run on the request result
    protected boolean requestPermission(String permissionName, int requestId, String permissionHintText, Runnable success, Runnable failure) {
        // Stays false on every path that defers to the system dialog or only shows the rationale
        // toast.
        boolean result = false;
        // Below Android M permissions are granted at install, so true is returned and nothing is
        // stored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Stored before the check so the result callback can find the pair; it is deleted
            // again below when no dialog is needed.
            permissionCallbacks.put(requestId, new Runnable[]{success, failure});
            if (ContextCompat.checkSelfPermission(this, permissionName) != PackageManager.PERMISSION_GRANTED) {
                // When a rationale is due, no request is issued: only a toast pointing to the
                // permission settings appears, the stored pair stays in the map and false is
                // returned, so the task does not run now.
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
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Logger.instance.i("onRequestPermissionsResult----------");
        // Ids that were never stored, or were already handled, give null and are ignored.
        Runnable callbacks[] = permissionCallbacks.get(requestCode, null);
        if (callbacks != null && callbacks.length == 2) {
            // Only the first result is read, since each request here asks for one permission; an
            // empty array counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callbacks[0].run();
            } else {
                callbacks[1].run();
            }
            // Removed after running, so a repeated result for the same id does nothing.
            permissionCallbacks.delete(requestCode);
        }
    }

    @Override
    public void showMessage(String message) {
        ToastHelper.create(this).setDuration(Toast.LENGTH_SHORT).showError(message);
    }

    /**
     * Synchronized with hideLoading on this activity. The first call builds a translucent black
     * ImageView filling the window and adds it over the existing content; later calls just make it
     * visible again.
     */
    public synchronized void showLoading() {
        if (loadingView == null) {
            loadingView = new ImageView(this);
            loadingView.setBackgroundColor(Color.parseColor("#66000000"));
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            addContentView(loadingView, lp);
        } else {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public synchronized void hideLoading() {
        // Does nothing before the first showLoading.
        if (loadingView != null)
            loadingView.setVisibility(View.GONE);
    }

    public void hideKeyboard() {
        // With no focused view the method does nothing, because the window token comes from the
        // focused view.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }


    /**
     * The keyboard is hidden before finish so that it is dismissed together with this screen.
     */
    public void closeActivity() {
        this.hideKeyboard();
        this.finish();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // After inflating, a view with id btn_back in the layout closes the activity on click;
        // layouts without one are left as they are.
        View backBtn = findViewById(R.id.btn_back);
        if (backBtn != null) {
            backBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ActivityBase.this.closeActivity();
                }
            });
        }
    }

    /**
     * Empty by default; subclasses return the name passed to page start and page end tracking.
     */
    public String getPageName() {
        return "";
    }

    /**
     * Subclasses return false to skip every analytics call in the lifecycle methods.
     */
    protected boolean shouldTrackPage() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tracking is skipped in debug mode. Automatic activity duration tracking is turned off,
        // so pages are recorded only through the explicit onPageStart and onPageEnd calls in
        // onResume and onPause.
        if (shouldTrackPage()&&!Logger.debugMode) {
            MobclickAgent.openActivityDurationTrack(false);
            MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key with exitConfirmRequired set is intercepted. Returning true consumes
        // it, so the activity then closes only through the dialog's exit action.
        if (keyCode == KeyEvent.KEYCODE_BACK && exitConfirmRequired) {

            AlertMessageWithTwoActionDialog exitDialog = new AlertMessageWithTwoActionDialog(this);
            exitDialog.setTitleText(getString(R.string.prompt));
            exitDialog.setContent(getString(R.string.confirm_leave));
            exitDialog.setSecondaryAction(getString(R.string.cancel), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            exitDialog.setPrimaryAction(getString(R.string.do_exit), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    ActivityBase.this.closeActivity();
                }
            });
            exitDialog.show();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (shouldTrackPage()&&!Logger.debugMode) {
            Logger.instance.d("--------------------onPageStart:" + getPageName());
            MobclickAgent.onPageStart(getPageName());
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (shouldTrackPage()&&!Logger.debugMode) {
            MobclickAgent.onPageEnd(getPageName());
            MobclickAgent.onPause(this);
        }
        // A pause after dialPhone is taken as the dialer coming to the front, which silences the
        // 200 ms fallback message.
        if(callInProgress){
            callPaused=true;
        }
    }
}
