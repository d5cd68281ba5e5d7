/*
 * Covers the lists without filters. These are the workbench lists chosen by a type extra, a search
 * that pages through its own matches, and the coming-days screen whose tabs each show one day's
 * bookings. The seeded customers carry an expiry or booking time relative to today, so each list's
 * rule picks a known subset whatever day the test runs.
 */
package com.dorrevia.agent.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.dorrevia.agent.AppTest;
import com.dorrevia.agent.R;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

@Config(qualifiers = "h3000dp")
public class CustomerListNoFilterActivityTest extends AppTest {

    /**
     * Returns today moved by the given number of days as yyyy-MM-dd; e.g. 1 gives tomorrow. The
     * fixed locale keeps the text independent of the device's.
     */
    private static String day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, fromToday);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    private static void seed(String phone) {
        // New is a plain customer with end code 0, and Expiring expires today. Tonight and Later
        // carry end code 1120 with bookings today and tomorrow.
        server.agent(phone).addCustomer("{name: 'New'}", "app", 0, "");
        server.agent(phone).addCustomer("{name: 'Expiring', business_expire_date: '" + day(0) + "'}", "excel", 0, "");
        // booking times as the end-code screen sends them
        server.agent(phone).addCustomer("{name: 'Tonight'}", "app", 1120, day(0) + " 23:59");
        server.agent(phone).addCustomer("{name: 'Later'}", "app", 1120, day(1) + " 10:00");
    }

    /** Each workbench list, opened with the "type" extra its callers put, shows the customers of its own rule. */
    @Test
    public void eachTypeShowsItsOwnCustomers() {
        String phone = newPhone();
        login(phone);
        seed(phone);
        // Indexed by the type extra, each entry holds the list's title and the names it should
        // show, space-separated in screen order; e.g. type 3 shows Later then Tonight.
        String[][] shown = {
                {"First call customer", "Expiring New"},
                {"Today expired", "Expiring"},
                {"Today booking", "Tonight"},
                {"Today called", "Later Tonight"}};
        for (int type = 0; type < shown.length; type++) {
            CustomerListNoFilterActivity list = start(CustomerListNoFilterActivity.class, new Intent().putExtra("type", type));
            String[] expected = shown[type];
            // The wait is only for the first expected name; the full comparison below then makes a
            // list that shows extra customers fail on equality instead of timing out.
            waitFor(expected[0], () -> texts(list).contains(expected[1].split(" ")[0]));
            assertTrue(texts(list).contains(expected[0]));
            StringBuilder names = new StringBuilder();
            for (String text : texts(list)) {
                if (text.matches("New|Expiring|Tonight|Later")) {
                    names.append(names.length() == 0 ? "" : " ").append(text);
                }
            }
            assertEquals(expected[0], expected[1], names.toString());
        }
    }

    /** The tall screen shows the end of each page, so the next page is asked for at once. */
    @Test
    public void aSearchPagesOnWithItsOwnMatchesOnly() {
        String phone = newPhone();
        login(phone);
        // Seven customers in all; the search must show the six Kims across its own pages and never
        // Zed.
        for (int i = 0; i < 6; i++) {
            server.agent(phone).addCustomer("{name: 'Kim" + i + "'}", "app", 0, "");
        }
        server.agent(phone).addCustomer("{name: 'Zed'}", "app", 0, "");
        CustomerListNoFilterActivity list = start(CustomerListNoFilterActivity.class, new Intent());
        // Zed is the last customer, so seeing it means the tall screen has loaded every page
        // before the search starts.
        waitFor("the whole list", () -> answered() && names(list).contains("Zed"));
        click(list, R.id.btn_customer_list_search);
        type(list, R.id.edit_customer_list_search, "Kim");
        ((EditText) list.findViewById(R.id.edit_customer_list_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("both pages of matches", () -> answered() && names(list).size() >= 6);
        assertEquals(Arrays.asList("Kim0", "Kim1", "Kim2", "Kim3", "Kim4", "Kim5"), names(list));
    }

    /** The Kims and Zeds the list shows, in order. */
    private static List<String> names(CustomerListNoFilterActivity list) {
        // Keeps only the texts that are Kim with one digit, or Zed, in screen order.
        return texts(list).stream().filter(text -> text.matches("Kim\\d|Zed")).collect(Collectors.toList());
    }

    @Test
    public void theComingDaysTabsShowTheBookingsOfTheirDayWithTheirTime() {
        String phone = newPhone();
        login(phone);
        seed(phone);
        ActivityController<CustomerNextDaysListActivity> controller =
                Robolectric.buildActivity(CustomerNextDaysListActivity.class, new Intent()).setup();
        CustomerNextDaysListActivity days = controller.get();
        // The first tab is today, holding only Tonight with its booking time shown.
        waitFor("today's booking alone", () -> rows(days) == 1 && texts(days).contains("23:59"));
        assertTrue(texts(days).contains("Tonight"));
        ((TabLayout) days.findViewById(R.id.tab_customer_list_next_days)).getTabAt(1).select();
        waitFor("tomorrow's booking alone", () -> rows(days) == 1 && texts(days).contains("10:00"));
        assertTrue(texts(days).contains("Later"));
        // as after a rotation: each day tab keeps its own day
        controller.recreate();
        // The recreated activity's texts must hold both booking times, which shows that neither
        // tab lost its day.
        waitFor("both days' bookings again", () -> texts(controller.get()).containsAll(Arrays.asList("23:59", "10:00")));
    }

    /** The rows of the day tab shown. */
    private static int rows(CustomerNextDaysListActivity days) {
        // Reads the row count of the list inside the view of the pager's current page.
        ViewPager pager = days.findViewById(R.id.pager_customer_list_next_days);
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        return ((PullToRefreshRecyclerView) page.findViewById(R.id.rv_customer_list)).getRecyclerView().getAdapter().getItemCount();
    }
}
