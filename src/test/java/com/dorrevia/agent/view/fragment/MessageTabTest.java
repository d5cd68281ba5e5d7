/*
 * Drives MainActivity's message tab against the shared stub server. Each test logs in a fresh
 * phone, seeds unread messages on that agent, opens the tab, and polls until the badge number and
 * the list's texts match. The badge number is read by reflection from MainActivity's private
 * "badge" field, so renaming that field breaks both tests. Reading is checked twice: on screen, by
 * the per-kind icons turning invisible, and on the server, by its unread counts.
 */
package com.dorrevia.agent.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorrevia.agent.AppTest;
import com.dorrevia.agent.R;
import com.dorrevia.agent.view.activity.MainActivity;
import com.dorrevia.agent.view.activity.WalletActivity;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;

import org.junit.Test;

import java.lang.reflect.Field;

import q.rorbin.badgeview.Badge;
import stubserver.Agent;

/** MainActivity's message tab (NewMessageFragment) and the badge on it. */
public class MessageTabTest extends AppTest {

    @Test
    public void showsTheUnreadKindsAndTheBadgeAndMarksAllRead() {
        String phone = newPhone();
        login(phone);
        Agent agent = server.agent(phone);
        // The messages are seeded before the activity starts, so its first fetch sees both, one of
        // each kind, and the badge should reach 2.
        agent.message("delivery", "Policy issued", 0, "");
        agent.message("notice", "Office closed", 0, "");
        MainActivity main = openMessageTab();
        // The fetch is asynchronous, so this polls; requiring the delivery icon here as well means
        // the kind icons have updated before the plain assertions below run.
        waitFor("the unread messages", () -> badge(main) == 2 && texts(main).contains("Office closed")
                && main.findViewById(R.id.img_new_message_delivery).getVisibility() == View.VISIBLE);
        assertTrue(texts(main).contains("Policy issued"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.img_new_message_notice).getVisibility());
        // No performance message was seeded, so its icon stays hidden: the icons follow each
        // kind's own unread count.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.img_new_message_performance).getVisibility());

        click(main, R.id.tv_new_message_mark_as_read);
        waitFor("all read", () -> badge(main) == 0
                && main.findViewById(R.id.img_new_message_delivery).getVisibility() == View.INVISIBLE);
        assertEquals(View.INVISIBLE, main.findViewById(R.id.img_new_message_notice).getVisibility());
        // The server's total unread count must also be zero, so the button reached the server and
        // did not only change the screen.
        assertEquals(0, agent.unreadMessages("total"));
    }

    @Test
    public void aTappedMessageIsMarkedReadAndOpensItsTarget() {
        String phone = newPhone();
        login(phone);
        Agent agent = server.agent(phone);
        agent.message("notice", "Office closed", 0, "");
        // The last argument is the target; "wallet_home" makes this row open WalletActivity when
        // tapped.
        agent.message("performance", "Commission of 12.5", 0, "wallet_home");
        MainActivity main = openMessageTab();
        waitFor("the messages", () -> badge(main) == 2 && texts(main).contains("Commission of 12.5"));

        // PullToRefreshRecyclerView wraps the real RecyclerView, and the view holders are only
        // reachable through the inner list.
        RecyclerView list = ((PullToRefreshRecyclerView) ((ViewGroup) main.findViewById(R.id.layout_new_message_list))
                .findViewById(R.id.rv_pull_to_refresh_list)).getRecyclerView();
        // Position 0 is the performance message, the one seeded last: the WalletActivity and the
        // unread counts below only hold if that row is tapped.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        next(WalletActivity.class);
        // Only the tapped message is read, so the badge drops from 2 to 1 while the notice stays
        // unread.
        waitFor("the badge to count one", () -> badge(main) == 1);
        assertEquals(0, agent.unreadMessages("performance"));
        assertEquals(1, agent.unreadMessages("notice"));
    }

    /** The app coming to the front again, after the messages came: its message tab, as a user selects it. */
    private static MainActivity openMessageTab() {
        // An intent with no extras opens the default tab, so the tab has to be selected by hand
        // below.
        MainActivity main = start(MainActivity.class, new Intent());
        ((TabLayout) main.findViewById(R.id.navigation)).getTabAt(3).select();
        return main;
    }

    /** The number on the message tab's badge, 0 when none shows. */
    private static int badge(MainActivity main) {
        try {
            // getDeclaredField finds only fields declared on MainActivity itself, not on its
            // superclasses.
            Field field = MainActivity.class.getDeclaredField("badge");
            field.setAccessible(true);
            Badge badge = (Badge) field.get(main);
            // The badge may not exist yet before the first count arrives; that case reads as 0, so
            // the waits keep polling instead of failing.
            return badge == null ? 0 : badge.getBadgeNumber();
        } catch (ReflectiveOperationException e) {
            // The checked exception is rethrown unchecked, so the waitFor lambdas can call this
            // helper.
            throw new IllegalStateException(e);
        }
    }
}
