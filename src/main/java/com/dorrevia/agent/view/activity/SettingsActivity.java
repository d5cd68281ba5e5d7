/*
 * Settings screen with three actions: opening the about-us web page, a manual version check, and
 * logout. The version row's description shows the installed version name. Logout disables its
 * button and sends the logout call. Each of the three callbacks leads to clearSessionAndLogin,
 * which empties the shared UserSession and restarts at the login screen.
 */
package com.dorrevia.agent.view.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import com.dorrevia.agent.R;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.common.UserSession;
import com.dorrevia.agent.common.WebUrls;
import com.dorrevia.agent.model.BaseResponseTo;
import com.dorrevia.agent.net.BasePresenter;
import com.dorrevia.agent.net.PresenterFactory;
import com.dorrevia.agent.view.widget.SettingsButton;
import com.dorrevia.core.model.Navigable;

import rx.functions.Action1;

/**
 * Settings from the mine tab: about us, a manual update check and logout. Logout tells the server,
 * then clears the session whatever the answer and returns to the login screen.
 */
public class SettingsActivity extends VersionCheckActivity {

    private View tvLogout;

    private BasePresenter<BaseResponseTo, ? extends Navigable> logoutRequest;

    @Override
    public String getPageName() {
        return getString(R.string.settings);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        SettingsButton btnAboutUs = (SettingsButton) findViewById(R.id.btn_settings_about_us);
        SettingsButton btnCheckVersion = (SettingsButton) findViewById(R.id.btn_settings_check_version);
        tvLogout = findViewById(R.id.tv_settings_logout);

        btnAboutUs.setTitleText(getString(R.string.about_us));
        btnCheckVersion.setTitleText(getString(R.string.check_version));
        try {
            // The app's own package is looked up. If the lookup fails, the stack trace is printed
            // and the row keeps no description.
            btnCheckVersion.setDescText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        btnAboutUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("title", getString(R.string.about_us));
                intent.putExtra("url", WebUrls.aboutUsUrl);
                navigate(intent, WebViewActivity.class);
            }
        });
        btnCheckVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Interactive, so an up-to-date app says so.
                checkVersion(true);
            }
        });
        tvLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing re-enables this button, because every callback of logoutRequest leaves
                // the screen.
                tvLogout.setEnabled(false);
                // logoutRequest is assigned further down in onCreate, before any tap can reach
                // this listener.
                logoutRequest.execute(ApiServices.getInstance().getLoginService().logout());
            }
        });

        logoutRequest = PresenterFactory.create(this, new Action1<BaseResponseTo>() {
            @Override
            public void call(BaseResponseTo response) {
                clearSessionAndLogin();
            }
        }, new Action1<BaseResponseTo>() {
            @Override
            public void call(BaseResponseTo response) {
                clearSessionAndLogin();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                clearSessionAndLogin();
            }
        });
    }

    /**
     * Same as the logout on a 401 answer: token and user are cleared (the token also from the
     * preferences) and the back stack is dropped.
     */
    private void clearSessionAndLogin() {
        // The session is emptied before navigating, so LoginActivity starts with no token or user
        // set.
        UserSession.getInstance().setToken(null);
        UserSession.getInstance().setUser(null);
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        navigate(intent, LoginActivity.class);
    }
}
