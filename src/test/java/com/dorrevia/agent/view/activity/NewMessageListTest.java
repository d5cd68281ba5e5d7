/*
 * Checks the message list that opens from the message tab. It starts on the tapped kind's tab,
 * loads pages as the list scrolls, marks everything read, and keeps each tab's kind across
 * recreation. Messages are made through the stub server's Agent before the screen asks for them.
 * rows and unreadMark reach into the ViewPager's fragments to read each tab's RecyclerView.
 */
package com.dorrevia.agent.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dorrevia.agent.AppTest;
import com.dorrevia.agent.R;
import com.dorrevia.ui.adapter.FragmentPagerTabAdapter;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.Agent;

/** NewMessageListActivity: the messages of one kind, opened from the kind on the message tab. */
public class NewMessageListTest extends AppTest {

    @Test
    public void listsTheKindsMessagesPageByPageAndMarksAllRead() {
        String phone = newPhone();
        login(phone);
        Agent agent = server.agent(phone);
        agent.message("delivery", "Policy issued", 0, "");
        // Seven performance messages fill one page of five and part of a second, while the one
        // delivery message sits on another tab.
        for (int i = 1; i <= 7; i++) {
            agent.message("performance", "Commission " + i, 0, "wallet_home");
        }
        MainActivity main = start(MainActivity.class, new Intent());
        ((TabLayout) main.findViewById(R.id.navigation)).getTabAt(3).select();
        waitFor("the message tab", () -> texts(main).contains("Commission 7"));
        click(main, R.id.layout_new_message_performance);
        NewMessageListActivity list = next(NewMessageListActivity.class);

        // Opening from the performance entry selects tab 1.
        assertEquals(1, ((TabLayout) list.findViewById(R.id.tab_message_list)).getSelectedTabPosition());
        // five a page: the next page is asked for when the user scrolls to the end
        waitFor("the first page", () -> rows(list, 1).getAdapter().getItemCount() >= 5);
        assertTrue(texts(list).contains("Commission 7"));
        assertEquals(View.VISIBLE, unreadMark(list));
        // Scrolling far past the end reaches the last row, which asks for the second page: 5 rows
        // plus 2 gives 7.
        rows(list, 1).scrollBy(0, 10000);
        waitFor("both pages", () -> rows(list, 1).getAdapter().getItemCount() == 7);
        // Tab 0 holds the one delivery message.
        waitFor("the delivery tab", () -> rows(list, 0).getAdapter().getItemCount() == 1);

        click(list, R.id.tv_new_message_list_mark_as_read);
        // the list is asked for again from its first page, now read
        waitFor("all read", () -> agent.unreadMessages("total") == 0 && unreadMark(list) == View.INVISIBLE);
    }

    @Test
    public void aRecreatedListKeepsEachTabsKind() {
        String phone = newPhone();
        login(phone);
        Agent agent = server.agent(phone);
        agent.message("delivery", "Policy issued", 0, "");
        agent.message("performance", "Commission 1", 0, "wallet_home");
        // the promotion tab, between the performance and the notice tabs, as after a rotation
        ActivityController<NewMessageListActivity> list = Robolectric.buildActivity(
                NewMessageListActivity.class, new Intent().putExtra("tab", 2)).setup();
        // recreate destroys the activity and builds a new one from its saved state, as a rotation
        // would.
        list.recreate();
        waitFor("the performance tab", () -> texts(list.get()).contains("Commission 1"));
        // The delivery message must not show up, so no restored page has taken on the wrong kind.
        assertFalse(texts(list.get()).contains("Policy issued"));
    }

    private static int unreadMark(NewMessageListActivity list) {
        // Only the first laid-out row of the performance tab is read; -1 stands for no row yet,
        // which equals neither VISIBLE nor INVISIBLE, so the waits keep going.
        View row = rows(list, 1).getChildAt(0);
        return row == null ? -1 : row.findViewById(R.id.img_message_item_unread).getVisibility();
    }

    private static RecyclerView rows(NewMessageListActivity activity, int tab) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager_message_list);
        // The page is taken from the pager's adapter by tab index, and the inner RecyclerView of
        // its pull-to-refresh view is returned; the fragment's view must already exist.
        Fragment page = ((FragmentPagerTabAdapter) pager.getAdapter()).getItem(tab);
        return ((PullToRefreshRecyclerView) page.getView().findViewById(R.id.rv_pull_to_refresh_list)).getRecyclerView();
    }
}
