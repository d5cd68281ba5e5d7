/*
 * Tests the push flow. At login, the registration id must reach the server. A clicked
 * notification's JSON content, read through its jump_type, must open the matching screen. A
 * message bundle handed to LogoActivity must be carried through login to its message list.
 * clicked() builds a MiPushMessage and calls DorreviaPushReceiver directly, as the push SDK would
 * on a click. nextIntent() polls the application's queue of started activities, which Robolectric
 * empties one intent per call.
 */
package com.dorrevia.agent.view.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;

import com.dorrevia.agent.AppTest;
import com.dorrevia.agent.R;
import com.dorrevia.agent.view.activity.CustomerDetailActivity;
import com.dorrevia.agent.view.activity.LoginActivity;
import com.dorrevia.agent.view.activity.LogoActivity;
import com.dorrevia.agent.view.activity.MainActivity;
import com.dorrevia.agent.view.activity.MessageListActivity;
import com.dorrevia.agent.view.activity.NewMessageListActivity;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The push: registration, and the screen a clicked notification opens. */
public class DorreviaPushReceiverTest extends AppTest {

    @Test
    public void theRegistrationIdReachesTheServerAtLogin() {
        String phone = newPhone();
        login(phone);
        // The id the push client holds must equal the one the server stored at login.
        String regId = MiPushClient.getRegId(RuntimeEnvironment.getApplication());
        assertNotNull(regId);
        assertEquals(regId, server.agent(phone).regId);
    }

    @Test
    public void aClickedNotificationOpensTheScreenItsJumpTypeNames() {
        String phone = newPhone();
        login(phone);
        // MainActivity is already running before any click, so a click can reach it through
        // newIntent.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        int customer = server.agent(phone).addCustomer("{name: 'Li Si', license_owner: 'Li Si', license_no: 'P-1'}", "app", 0, "");

        // the customer the server gives, above MainActivity (Robolectric hands the intents back last first)
        clicked("{\"jump_type\":\"custom_detail\",\"item_id\":" + customer + "}");
        CustomerDetailActivity detail = next(CustomerDetailActivity.class);
        waitFor("the customer", () -> texts(detail).contains("Owner: Li Si"));
        // The second intent queued by the click is MainActivity's, the one beneath the detail
        // screen.
        assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());

        // the order tab's failed orders, in the MainActivity already running (singleTask: it gets the intent)
        clicked("{\"jump_type\":\"order_fail\"}");
        // Delivers the intent to the instance that is already running instead of starting another.
        main.newIntent(nextIntent());
        // Navigation tab 2 is the order tab, and status tab 1 lists failed orders.
        waitFor("the order tab", () -> selectedTab(main.get(), R.id.navigation) == 2
                && selectedTab(main.get(), R.id.tab_order_list) == 1);

        // any other jump type: the message list on the tab of its kind
        clicked("{\"jump_type\":\"\",\"index_type\":\"notice\"}");
        NewMessageListActivity list = next(NewMessageListActivity.class);
        // Takes the other intent that the click started, as with the detail screen above, so the
        // queue is left empty.
        nextIntent();
        // Tab 3 of the message list is the one for the notice kind.
        assertEquals(3, selectedTab(list, R.id.tab_message_list));
    }

    @Test
    public void aPushMessageGoesThroughLogoAndLoginToItsList() {
        String phone = newPhone();
        Bundle message = new Bundle();
        // The title is put in as a string resource id, here the commission notification's.
        message.putInt("title", R.string.notification_commission);
        start(LogoActivity.class, new Intent().putExtra("message", message));
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.edit_login_phone_number, phone);
        click(login, R.id.tv_login_get_verification_code);
        // The server holds the captcha only after the code request reaches it, so this polls.
        waitFor("the captcha", () -> server.captchaFor(phone) != null);
        type(login, R.id.edit_login_verification_code, server.captchaFor(phone));
        click(login, R.id.btn_login_login);
        next(MainActivity.class);
        // The commission message is added after login; MessageListActivity is expected to open and
        // show it.
        server.agent(phone).message("commission", "Commission of 12.5", 0, "wallet_home");
        MessageListActivity list = next(MessageListActivity.class);
        waitFor("the commission messages", () -> texts(list).contains("Commission of 12.5"));
        // Showing the messages marks them read on the server, asynchronously.
        waitFor("the shown messages read on the server", () -> server.agent(phone).unreadMessages("commission") == 0);
    }

    private static void clicked(String content) {
        MiPushMessage message = new MiPushMessage();
        message.setContent(content);
        new DorreviaPushReceiver().onNotificationMessageClicked(RuntimeEnvironment.getApplication(), message);
    }

    private static Intent nextIntent() {
        final Intent[] started = new Intent[1];
        // A lambda can only write to an effectively final local, so the intent is kept in a
        // one-slot array; each call removes one intent from the queue.
        waitFor("an activity to start", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null);
        return started[0];
    }

    private static int selectedTab(android.app.Activity activity, int id) {
        TabLayout tabs = (TabLayout) activity.findViewById(id);
        // Gives -1 when the activity has no such view, and TabLayout itself gives -1 when no tab
        // is selected.
        return tabs == null ? -1 : tabs.getSelectedTabPosition();
    }
}
