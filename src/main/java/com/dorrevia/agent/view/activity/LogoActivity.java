/*
 * Shows a full-screen startup image and then moves on. With a stored session token it opens
 * MainActivity at once; otherwise it opens LoginActivity after the delay from
 * RxUtils.delayedObservable(800). Either way it passes along any "message" bundle. The delay
 * subscription is cancelled in onDestroy, so a closed screen does not navigate.
 */
package com.dorrevia.agent.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.dorrevia.agent.R;
import com.dorrevia.agent.common.UserSession;
import com.dorrevia.agent.util.RxUtils;
import com.dorrevia.core.util.Logger;

import rx.Subscription;
import rx.functions.Action0;

public class LogoActivity extends ActivityBase {

    private Subscription delaySubscription;

    private void navigateNext() {
        final Intent intent = new Intent();
        boolean hasExtra = getIntent().hasExtra("message");
        Logger.debug("hasExtra:"+hasExtra);
        if (hasExtra) {
            intent.putExtra("message", getIntent().getBundleExtra("message"));
        }

        // This is the token LoginActivity stores after a successful login.
        if (UserSession.getInstance().getToken() != null) {
            navigate(intent, MainActivity.class);
            finish();
        } else {
            // The subscription is kept so onDestroy can unsubscribe; otherwise the delayed
            // callback would still navigate and finish after the screen is gone.
            delaySubscription = RxUtils.delayedObservable(800).subscribe(RxUtils.completionSubscriber(new Action0() {
                @Override
                public void call() {
                    navigate(intent, LoginActivity.class);
                    finish();
                }
            }));
        }
    }

    @Override
    public String getPageName() {
        return getString(R.string.page_startup);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is a plain ImageView built in code, and FIT_XY stretches the image to
        // fill it in both directions.
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.mipmap.startup);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        setContentView(imageView);
        navigateNext();
    }

    @Override
    protected void onDestroy() {
        if (delaySubscription != null) {
            delaySubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
