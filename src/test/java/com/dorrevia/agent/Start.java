package com.dorrevia.agent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (see README): runs the app as Android does, under Robolectric, with the
 * stand-in server running: the application, then the manifest's launcher activity, then each
 * activity that the app starts from there, printing what each screen shows.
 */
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int screens = 0; intent != null && screens < 3; screens++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = start(type, intent);
            System.out.println("screen: " + type.getSimpleName() + " " + texts(activity));
            long until = System.currentTimeMillis() + 3000;
            intent = null;
            while (intent == null && System.currentTimeMillis() < until) {
                shadowOf(android.os.Looper.getMainLooper()).idle();
                intent = shadowOf(app).getNextStartedActivity();
                Thread.sleep(20);
            }
        }
    }
}
