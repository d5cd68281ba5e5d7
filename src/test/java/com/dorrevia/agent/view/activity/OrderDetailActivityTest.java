/*
 * Checks the order detail screen opened from an order row or from a pushed notification. Each test
 * places an order through the stub server's Orders and moves it on with remind and pay, so the
 * detail has known info, policy and status logs to show. The order tab's helpers, orders and tap,
 * come from OrderListFragmentTest. Tab 1 holds the policy and tab 2 the status logs for an issued
 * order, while an unissued order has two tabs.
 */
package com.dorrevia.agent.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;

import com.dorrevia.agent.AppTest;
import com.dorrevia.agent.R;
import com.dorrevia.agent.view.receiver.DorreviaPushReceiver;
import com.dorrevia.agent.view.widget.PhotoDialog;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import stubserver.Agent;
import stubserver.Orders;

import static com.dorrevia.agent.view.fragment.OrderListFragmentTest.orders;
import static com.dorrevia.agent.view.fragment.OrderListFragmentTest.tap;

/** A tall screen, so that the order tab's rows and the detail are laid out whole. */
@Config(qualifiers = "h2400dp")
public class OrderDetailActivityTest extends AppTest {

    @Test
    public void aRowOpensItsDetailWithInfoPolicyPhotosAndStatusLogs() {
        String phone = newPhone();
        MainActivity main = login(phone);
        Agent agent = server.agent(phone);
        // Returns the new order's id; the row and the detail show it as "NO" followed by the id.
        int id = Orders.place(agent, "A20001", 100000, true);
        // The audit reminder, the payment and the issue reminder make the three status log lines
        // checked below.
        Orders.remind(agent, id, "audit");
        Orders.pay(agent, id);
        Orders.remind(agent, id, "issue");
        // The issued order is looked for with the helper's index 4 here, and the fresh order in
        // the next test with index 0.
        orders(main, 4, "NO" + id);
        tap(main, "NO" + id, "NO" + id);
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        waitFor("the order info", () -> texts(detail).contains("Order no.: NO" + id));
        assertTrue(texts(detail).containsAll(Arrays.asList("Plate: A20001", "Policy holder: Owner A20001",
                "Own damage", "Recipient: Ann", "Delivery address: 1 Main St", "Remind delivery")));
        ((TabLayout) detail.findViewById(R.id.tab_order_detail)).getTabAt(1).select();
        // The policy tab shows a number made from "F" and the order id.
        waitFor("the policy", () -> texts(detail).contains("F" + id));
        // Tapping the policy photo opens it in a PhotoDialog, which is closed before moving on.
        click(detail, R.id.img_order_detail_insurance_info_force_insurance_photo);
        waitFor("the photo", () -> ShadowDialog.getLatestDialog() instanceof PhotoDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        ((TabLayout) detail.findViewById(R.id.tab_order_detail)).getTabAt(2).select();
        waitFor("the status logs", () -> texts(detail).containsAll(Arrays.asList(
                "Order placed, waiting for audit", "Paid by weixin", "Policies issued")));
        // as after a rotation: the pages keep their order and policy
        ActivityController<OrderDetailActivity> again = Robolectric.buildActivity(OrderDetailActivity.class, detail.getIntent()).setup();
        ((TabLayout) again.get().findViewById(R.id.tab_order_detail)).getTabAt(1).select();
        again.recreate();
        waitFor("the order and its policy again", () -> texts(again.get()).containsAll(Arrays.asList("Order no.: NO" + id, "F" + id)));
    }

    @Test
    public void anUnissuedOrderHasNoPolicyTabAndItsAuditIsRemindedFromTheDetail() {
        String phone = newPhone();
        MainActivity main = login(phone);
        int id = Orders.place(server.agent(phone), "A20002", 100000, true);
        orders(main, 0, "NO" + id);
        tap(main, "NO" + id, "NO" + id);
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        // Without an issued policy only two tabs are built.
        assertEquals(2, ((TabLayout) detail.findViewById(R.id.tab_order_detail)).getTabCount());
        tapText(detail.getWindow().getDecorView(), "Remind audit");
        // Reminding the audit of an unpaid order brings the server's answer in a dialog, and the
        // server's status stays unpaid.
        waitFor("the audit answer", () -> dialog().contains("Audit result: unpaid"));
        assertEquals("unpaid", Orders.status(server.agent(phone), id));
    }

    @Test
    public void aPushedOrderTraceOpensTheDetailOnItsStatusLogs() {
        String phone = newPhone();
        login(phone);
        int id = Orders.place(server.agent(phone), "A20003", 100000, false);
        Orders.remind(server.agent(phone), id, "audit");
        MiPushMessage message = new MiPushMessage();
        // The push content is JSON naming the jump type order_trace, with the order id as item_id.
        message.setContent("{\"jump_type\":\"order_trace\",\"item_id\":" + id + "}");
        // Calling the receiver as the push library would on a notification tap is enough to start
        // the detail screen.
        new DorreviaPushReceiver().onNotificationMessageClicked(RuntimeEnvironment.getApplication(), message);
        OrderDetailActivity detail = next(OrderDetailActivity.class);
        // The status log text must appear without the test selecting a tab.
        waitFor("the status logs", () -> texts(detail).contains("Audit failed: credential photos are missing"));
    }
}
