/*
 * Covers the three ways a session ends: a saved token the server refuses at launch, a logout from
 * settings, and a 401 or 403 answer to a later request. Each ends at LoginActivity, with the token
 * gone from UserSession and from the "user" shared preferences, as assertLoggedOut checks. call
 * sends raw HTTP requests with a bearer token, so a test can check outside the app whether the
 * server still accepts a token, or end it behind the app's back.
 */
package com.dorrevia.agent.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;

import com.google.gson.Gson;
import com.dorrevia.agent.AppTest;
import com.dorrevia.agent.DorreviaApp;
import com.dorrevia.agent.R;
import com.dorrevia.agent.common.UserSession;
import com.dorrevia.agent.model.user.to.TokenTo;

import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;

/** The session ends at a logout, or at a 401 or 403 answer to any request: back to the login screen. */
public class SessionTest extends AppTest {

    /**
     * Only the status code is read; the response body is ignored.
     */
    private static int call(String method, String path, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Bearer " + token);
        return c.getResponseCode();
    }

    /**
     * next must find LoginActivity as the next started screen, and the token must be absent both
     * in memory and in the preferences file, so a later launch cannot restore it.
     */
    private static void assertLoggedOut() {
        next(LoginActivity.class);
        assertNull(UserSession.getInstance().getToken());
        assertNull(DorreviaApp.getInstance().getSharedPreferences("user", 0).getString("token", null));
    }

    @Test
    public void aRefusedRefreshOfTheSavedTokenEndsAtLogin() {
        // A token the server never issued, set as though an earlier session had saved it.
        UserSession.getInstance().setToken(new Gson().fromJson("{\"token\":\"never-given\"}", TokenTo.class));
        DorreviaApp.getInstance().onCreate(); // the next launch, with that token saved
        // The app's launch-time refresh runs in the background; once the server refuses it the
        // session token is cleared, and only then is the launch screen started.
        waitFor("the refused refresh", () -> UserSession.getInstance().getToken() == null);
        // With no token left, LogoActivity leads to the login screen.
        start(LogoActivity.class, new Intent());
        assertLoggedOut();
    }

    @Test
    public void logoutEndsTheSessionOnTheServerAndReturnsToLogin() throws Exception {
        MainActivity main = login(newPhone());
        String token = UserSession.getInstance().getToken().getToken();
        ((TabLayout) main.findViewById(R.id.navigation)).getTabAt(4).select();
        // Selecting the fifth tab (index 4) posts its fragment's creation; idling lets the
        // settings button exist before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        click(main, R.id.btn_mine_settings);
        click(next(SettingsActivity.class), R.id.tv_settings_logout);
        assertLoggedOut();
        // The old token now gets 403, which shows the logout reached the server and did not just
        // clear local state.
        assertEquals(403, call("GET", "me", token));
    }

    @Test
    public void anUnknownOrEndedTokenClearsTheSessionAndReturnsToLogin() throws Exception {
        logIn(newPhone());
        // Swapping in an unknown token makes the version check, or any request, come back refused;
        // the app then clears the session with the "Please log in" toast.
        UserSession.getInstance().setToken(new Gson().fromJson("{\"token\":\"never-given\"}", TokenTo.class));
        click(start(SettingsActivity.class, new Intent()), R.id.btn_settings_check_version);
        assertLoggedOut();
        assertEquals("Please log in", toast());

        logIn(newPhone());
        // The token is ended on the server directly, so it is known but no longer valid, and the
        // refusal carries a different toast than an unknown token.
        assertEquals(200, call("DELETE", "auth/logout", UserSession.getInstance().getToken().getToken()));
        click(start(SettingsActivity.class, new Intent()), R.id.btn_settings_check_version);
        assertLoggedOut();
        assertEquals("Your session has ended, please log in again", toast());
    }
}
