/*
 * Checks the update offer shown after login against the release the test server advertises. An
 * optional release can be accepted, after which its package downloads into the public Downloads
 * folder and a notification reports completion. A forced release has no "Later" and stays up after
 * back is pressed. After each test the advertised release goes back to 1.0.0, not forced, so later
 * tests see no offer.
 */
package com.dorrevia.agent.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.dorrevia.agent.AppTest;
import com.dorrevia.agent.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

public class VersionCheckTest extends AppTest {

    @After
    public void noRelease() {
        server.release("1.0.0", false, "");
    }

    /**
     * Text of notification 0, or an empty string while none is posted, so waitFor can poll it
     * before the download begins.
     */
    private static String notice() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(manager).getNotification(0);
        return n == null ? "" : String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @Test
    public void aNewerVersionIsOfferedAndItsPackageDownloaded() throws Exception {
        server.release("1.1.0", false, "Faster quotes");
        login(newPhone());
        waitFor("the update offer", () -> dialog().contains("Faster quotes"));
        assertTrue(dialog().containsAll(Arrays.asList("Version upgrade", "Later", "Upgrade now")));
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.tv_alert_dialog_message_primary_action).performClick();
        // Accepting closes the offer right away; the download goes on without it.
        assertFalse(offer.isShowing());
        // The file name is built from the offered version.
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "agent_1.1.0.apk");
        waitFor("the download", () -> notice().equals("Download complete click to install"));
        // The saved file holds exactly the bytes the server served for that version.
        assertEquals("stand-in package 1.1.0", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }

    @Test
    public void aForcedVersionCantBeDismissedAndTheSameOneIsNewest() {
        server.release("1.2.0", true, "Required fix");
        login(newPhone());
        waitFor("the update offer", () -> dialog().contains("Required fix"));
        assertFalse(dialog().contains("Later"));
        // Back does not dismiss a forced offer.
        ShadowDialog.getLatestDialog().onBackPressed();
        assertTrue(dialog().contains("Required fix"));

        // With the advertised release equal to the 1.0.0 that settings shows as installed, a
        // manual check answers "Already newest".
        server.release("1.0.0", false, "");
        SettingsActivity settings = start(SettingsActivity.class, new Intent());
        assertTrue(texts(settings).contains("1.0.0"));
        click(settings, R.id.btn_settings_check_version);
        waitFor("the answer", () -> dialog().contains("Already newest"));
    }
}
