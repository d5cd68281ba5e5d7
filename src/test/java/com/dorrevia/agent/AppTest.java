package com.dorrevia.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrevia.agent.common.UserSession;
import com.dorrevia.agent.view.activity.LoginActivity;
import com.dorrevia.agent.view.activity.MainActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import stubserver.Agent;
import stubserver.AgentServer;
import stubserver.SharedServer;

/**
 * Base of the tests that run the app as its host does: under Robolectric, against the stand-in
 * server, driving the screens as a user would.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTest {

    protected static final AgentServer server = SharedServer.get();
    private static final AtomicInteger phones = new AtomicInteger((int) (System.nanoTime() % 100000));

    /** A phone number no other test has logged in with, so each test has its own agent. */
    protected static String newPhone() {
        return String.format("139%08d", phones.incrementAndGet());
    }

    /** Runs the main looper (where the app's callbacks land) until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static final java.util.concurrent.Executor CONNECTION = java.util.concurrent.Executors.newSingleThreadExecutor();
    private static final AtomicInteger unanswered = new AtomicInteger();
    private static final rx.Scheduler ONE_CONNECTION = rx.schedulers.Schedulers.from(request -> {
        unanswered.incrementAndGet();
        CONNECTION.execute(() -> {
            try {
                request.run();
            } finally {
                unanswered.decrementAndGet();
            }
        });
    });

    /**
     * The app's requests (on Rx's io scheduler) go out one after the other and are answered in the
     * order they were sent, as on one connection: where a screen asks twice, the later answer is
     * the one it shows last, whatever the machine's load.
     */
    @Before
    public void answersInOrder() {
        rx.plugins.RxJavaHooks.setOnIOScheduler(scheduler -> ONE_CONNECTION);
    }

    /** Whether every request that the app has sent is answered, and each answer handled on the main looper. */
    protected static boolean answered() {
        boolean none = unanswered.get() == 0;
        shadowOf(Looper.getMainLooper()).idle();
        return none && unanswered.get() == 0;
    }

    /** The app keeps its session in a singleton: each test starts logged out, as a new install. */
    @Before
    public void loggedOut() {
        // a request of the test before, sent after the token is gone, would answer 401 and end
        // this test's session: those are answered first, while their token still holds
        waitFor("the requests of the test before", AppTest::answered);
        UserSession.getInstance().setToken(null);
        UserSession.getInstance().setUser(null);
        // ButterKnife re-enables clicks from the main looper; a test that stopped before that ran
        // would leave every later click dropped
        try {
            java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits for the app to start an activity, and starts it as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Class<T> expected) {
        final Intent[] started = new Intent[1];
        waitFor("an activity to start", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null);
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return start(expected, started[0]);
    }

    /** The texts a user sees on the screen, in layout order. */
    protected static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** The texts of the latest toast (the app's toasts carry a view of their own), or "" if none. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return "";
        }
        if (toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        List<String> texts = new ArrayList<>();
        collect(toast.getView(), texts, false);
        return String.join(" ", texts);
    }

    /** The texts of the dialog shown last, or an empty list if none is showing. */
    protected static List<String> dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = new ArrayList<>();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        collect(view, texts, true);
    }

    private static void collect(View view, List<String> texts, boolean shownOnly) {
        if (shownOnly && !view.isShown() || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, shownOnly);
            }
        }
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks as a user would: after what is queued has run (ButterKnife drops a click until then). */
    protected static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    /** Logs in through the login screen with a captcha the server sent, and opens MainActivity. */
    protected static MainActivity login(String phone) {
        return login(phone, agent -> { });
    }

    /**
     * Logs in, and gives the agent its records before MainActivity opens, as records that were
     * there before the app started (its first tabs load at once).
     */
    protected static MainActivity login(String phone, java.util.function.Consumer<Agent> records) {
        Intent main = logIn(phone);
        records.accept(server.agent(phone));
        return start(MainActivity.class, main);
    }

    /**
     * Logs in through the login screen with a captcha the server sent, and returns the intent of
     * the MainActivity that it starts, not yet opened (so that no request of it is under way).
     */
    protected static Intent logIn(String phone) {
        LoginActivity login = start(LoginActivity.class, new Intent());
        type(login, R.id.edit_login_phone_number, phone);
        click(login, R.id.tv_login_get_verification_code);
        waitFor("the captcha", () -> server.captchaFor(phone) != null);
        type(login, R.id.edit_login_verification_code, server.captchaFor(phone));
        click(login, R.id.btn_login_login);
        // a request still answering for the session before may send the app to login meanwhile
        final Intent[] main = new Intent[1];
        waitFor("MainActivity to start", () -> {
            Intent started;
            while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (started.getComponent() != null
                        && MainActivity.class.getName().equals(started.getComponent().getClassName())) {
                    main[0] = started;
                }
            }
            return main[0] != null;
        });
        return main[0];
    }

    /** Taps the shown text under root (an activity's or dialog's decor view) as a user would: the nearest clickable view holding it. */
    protected static void tapText(View root, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(java.util.Collections.singleton(root));
        while (!views.isEmpty()) {
            View v = views.poll();
            if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
                while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
                    v = (View) v.getParent();
                }
                v.performClick();
                return;
            }
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                views.add(((ViewGroup) v).getChildAt(i));
            }
        }
        fail("no shown text " + text);
    }
}
