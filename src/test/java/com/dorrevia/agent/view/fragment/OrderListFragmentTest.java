/*
 * Drives MainActivity's order tab against orders set up on the stub server through Orders. Each
 * test selects a status tab, finds an order's row by its order number, taps buttons in that row,
 * and then checks the dialogs, toasts, started activities and server state that follow. orders()
 * selects the tabs and waits for the row. page() gives the current pager fragment's view, and
 * find() searches it depth-first for a visible TextView with exactly the given text. row() climbs
 * from that text to the list item. tap() and pressDialog() idle the main looper after clicking, so
 * the click handlers have run before the next check.
 */
package com.dorrevia.agent.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrevia.agent.AppTest;
import com.dorrevia.agent.R;
import com.dorrevia.agent.view.activity.InsurancePlanActivity;
import com.dorrevia.agent.view.activity.MainActivity;
import com.dorrevia.agent.view.activity.TransferOutInsuranceActivity;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;

import org.junit.Test;

import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Agent;
import stubserver.Orders;

/** A tall screen, so that a page of orders is laid out whole. */
@Config(qualifiers = "h2400dp")
public class OrderListFragmentTest extends AppTest {

    /**
     * The status tab indices used here: 0 lists unchecked orders, 1 failed, 2 the next step after
     * payment, 3 to be paid, 4 and 5 the delivery steps, and 6 finished.
     */
    @Test
    public void remindAuditPassesOrFailsAndEachTabListsItsOrdersWithTheirButtons() {
        String phone = newPhone();
        MainActivity main = login(phone);
        Agent agent = server.agent(phone);
        // Whether the order has photos decides the audit: this one passes to "unpaid", while the
        // one below, without photos, fails.
        int good = Orders.place(agent, "A10001", 100000, true);
        int bare = Orders.place(agent, "A10002", 100000, false);
        // Rows are found by the text "NO" followed by the order id.
        orders(main, 0, "NO" + good);
        tap(main, "NO" + good, "Remind audit");
        waitFor("the audit answer", () -> dialog().contains("Audit result: unpaid"));
        tap(main, "NO" + bare, "Remind audit");
        waitFor("the audit answer", () -> dialog().contains("Audit result: failed"));
        assertEquals("unpaid", Orders.status(agent, good));
        assertEquals("failed", Orders.status(agent, bare));
        orders(main, 3, "NO" + good);
        // Each text must appear somewhere inside the to-be-paid row.
        for (String shown : new String[]{"¥1700.00", "23 h 59 min left", "Pay"}) {
            assertNotNull(shown, find(row(main, "NO" + good), shown));
        }
        orders(main, 1, "NO" + bare);
        // The failed row shows why it failed: the transfer had no photos.
        assertNotNull(find(row(main, "NO" + bare), "Credential photos are missing"));
        tap(main, "NO" + bare, "History quotes");
        // Only the start of the activity is checked here; next takes it.
        next(InsurancePlanActivity.class);
        tap(main, "NO" + bare, "Transfer again");
        // Transferring again must pass the quotes on to the transfer screen.
        assertTrue(next(TransferOutInsuranceActivity.class).getIntent().hasExtra("quotes"));
    }

    @Test
    public void aRecreatedStatusTabKeepsItsStatus() {
        String phone = newPhone();
        // logIn gives the intent that opens MainActivity, and the "tab" extra 2 opens the order
        // tab directly.
        Intent intent = logIn(phone);
        int id = Orders.place(server.agent(phone), "A10003", 100000, true);
        // setup takes the activity through create, start and resume.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent.putExtra("tab", 2)).setup();
        orders(main.get(), 0, "NO" + id);
        ((TabLayout) main.get().findViewById(R.id.tab_order_list)).getTabAt(3).select();
        // as after a rotation: the tabs around "To be paid" list none of the unchecked order
        main.recreate();
        // The recreated fragments fetch again, so this waits until all requests have their
        // answers.
        waitFor("the restored tabs' answers", AppTest::answered);
        // "Data not found" is the empty state; the recreated tab must still list "To be paid",
        // where the unchecked order does not appear.
        assertTrue(texts(main.get()).contains("Data not found"));
        assertFalse(texts(main.get()).contains("NO" + id));
    }

    @Test
    @Config(qualifiers = "h480dp") // a screen the first page overfills, as on a phone
    public void loadsTheNextPageAtTheListsEnd() {
        String phone = newPhone();
        MainActivity main = login(phone);
        for (int i = 0; i < 6; i++) {
            // Six orders with plates B10000 to B10005; B10005 is the newest.
            Orders.place(server.agent(phone), "B1000" + i, 100000, true);
        }
        // five a page, newest first: scrolled to the first page's end, the list asks for the second
        orders(main, 0, "B10005");
        // the tab asks for its first page more than once, and an answer that comes after the list paged on is
        // added to it: the user pages on once the list has loaded
        waitFor("the first page's answers", AppTest::answered);
        RecyclerView list = ((PullToRefreshRecyclerView) page(main).findViewById(R.id.rv_order_list_child))
                .getRecyclerView();
        // Scrolls to the last loaded row, the one that should trigger the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // the scroll is laid out, and reported, at the next frames
        waitFor("the second page", () -> {
            // Each poll advances the clock 50 ms so the frames that lay out and report the scroll
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Five from the first page plus one from the second.
            return list.getAdapter().getItemCount() == 6;
        });
    }

    @Test
    public void remindsIssueAndDeliveryThenConfirmsReceiptAfterItsDialog() {
        String phone = newPhone();
        MainActivity main = login(phone);
        Agent agent = server.agent(phone);
        int id = Orders.place(agent, "A10004", 100000, true);
        // The order has photos, so the audit passes it to unpaid, and the payment then moves it to
        // tab 2.
        Orders.remind(agent, id, "audit");
        Orders.pay(agent, id);
        orders(main, 2, "NO" + id);
        tap(main, "NO" + id, "Remind issue");
        waitFor("the issue answer", () -> dialog().contains("The policies are issued"));
        orders(main, 4, "NO" + id);
        tap(main, "NO" + id, "Remind delivery");
        waitFor("the delivery answer", () -> dialog().contains("The policies are on their way"));
        orders(main, 5, "NO" + id);
        tap(main, "NO" + id, "Confirm receive");
        // The first tap only opens a confirmation dialog.
        assertTrue(dialog().contains("Confirm that the policy documents were received?"));
        // Cancel leaves the order as it was, so the button is still there for a second tap.
        pressDialog("Cancel");
        tap(main, "NO" + id, "Confirm receive");
        pressDialog("Confirm receive");
        waitFor("the receipt", () -> dialog().contains("Receipt confirmed"));
        assertEquals("finished", Orders.status(agent, id));
        assertEquals(255f, Orders.balance(agent), 0.01f);
        // The finished order now shows in tab 6.
        orders(main, 6, "NO" + id);
    }

    @Test
    public void deletesAnExpiredUnpaidOrderAfterItsDialog() {
        String phone = newPhone();
        MainActivity main = login(phone);
        Agent agent = server.agent(phone);
        int id = Orders.place(agent, "A10005", 100000, true);
        Orders.remind(agent, id, "audit");
        // Moves unpaid_at back by the full pay time, so the deadline has passed.
        Orders.expire(agent, id);
        orders(main, 3, "NO" + id);
        assertNotNull(find(row(main, "NO" + id), "The time to pay has run out"));
        tap(main, "NO" + id, "Delete");
        assertTrue(dialog().contains("Delete this item?"));
        pressDialog("Delete");
        waitFor("the deletion", () -> toast().contains("Deleted"));
        // The server no longer lists any unpaid order for this agent.
        assertTrue(Orders.listed(agent, "unpaid").isEmpty());
        // The list refreshes asynchronously, so this polls until the row is gone.
        waitFor("the emptied list", () -> find(page(main), "NO" + id) == null);
    }

    /** Opens MainActivity's order tab on one status tab, and waits for the row showing `row`. */
    public static void orders(MainActivity main, int status, String row) {
        ((TabLayout) main.findViewById(R.id.navigation)).getTabAt(2).select();
        ((TabLayout) main.findViewById(R.id.tab_order_list)).getTabAt(status).select();
        // The row's text also names the wait in a failure message.
        waitFor(row, () -> find(page(main), row) != null);
    }

    /** Taps `text` in the row of the current status tab that shows `row`. */
    public static void tap(MainActivity main, String row, String text) {
        tapText(row(main, row), text);
        // Lets the click's handlers and posted work run before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pressDialog(String button) {
        // Searches the latest dialog's whole window for the button's text.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View page(MainActivity main) {
        ViewPager pager = main.findViewById(R.id.pager_order_list);
        // Reads the view of the fragment that the adapter gives for the current page.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    private static View row(MainActivity main, String row) {
        View view = find(page(main), row);
        // A direct child of the RecyclerView is the whole item, so every button of that order lies
        // inside it.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View find(View view, String text) {
        // Hidden or gone subtrees are skipped, so hidden buttons and views that are not showing
        // never match.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        // The loop condition checks for a ViewGroup on every pass, so a leaf view ends the loop at
        // once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
