/*
 * Runs one launch of the app end to end against the test server: the startup settings the app
 * fetches, the path from the logo screen to login, a saved session that survives a restart and is
 * then refreshed with a new token, and the version check in settings.
 */
package com.dorrevia.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorrevia.agent.common.UserSession;
import com.dorrevia.agent.common.WebUrls;
import com.dorrevia.agent.view.activity.LoginActivity;
import com.dorrevia.agent.view.activity.LogoActivity;
import com.dorrevia.agent.view.activity.MainActivity;
import com.dorrevia.agent.view.activity.SettingsActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AppStartTest extends AppTest {

    @Test
    public void startsAtLoginThenReopensTheSavedSession() {
        DorreviaApp app = DorreviaApp.getInstance();
        assertEquals(server.baseUrl(), WebUrls.baseUrl);
        // The cdn path and the database arrive asynchronously after start, so they are polled
        // rather than read at once.
        waitFor("the server's date and the opened agent.db",
                () -> WebUrls.cdnPath != null && app.getDaoSession() != null);
        // The expected value is today's date formatted as yyyyMMdd.
        assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), WebUrls.cdnPath);
        assertEquals(server.baseUrl() + "html/platform-agreement", WebUrls.platformAgreementUrl);
        assertTrue(app.getDaoSession().getSfRegionDao().count() > 0);

        start(LogoActivity.class, new Intent());
        next(LoginActivity.class);

        logIn(newPhone());
        String token = UserSession.getInstance().getToken().getToken();
        // Only the in-memory token is dropped; the restart below must bring it back from what the
        // login saved.
        UserSession.getInstance().setToken(null, false);
        app.onCreate(); // the next launch of the app
        assertEquals(token, UserSession.getInstance().getToken().getToken());
        start(LogoActivity.class, new Intent());
        next(MainActivity.class);
        // the reopened session is refreshed, and goes on with the server's new token
        waitFor("the refreshed token", () -> UserSession.getInstance().getToken() != null
                && !token.equals(UserSession.getInstance().getToken().getToken()));
        // start returns the activity, so the click goes straight to its version-check button.
        click(start(SettingsActivity.class, new Intent()), R.id.btn_settings_check_version);
        waitFor("the answer", () -> dialog().contains("Already newest"));
    }
}
