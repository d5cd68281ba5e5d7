/*
 * Exercises the stage list of customers against seeded stub-server data. It covers which customers
 * a stage shows, narrowing by end code, sorting by expiry, the filter dialog, paging, the phone
 * and quote buttons on a row, and reloading on resume. Customers are seeded with an end code, and
 * the list is opened with the end-code extra a push message puts. Each seeded field, such as
 * gender, company, expiry month and source, is chosen so that each filter step leaves a known
 * subset.
 */
package com.dorrevia.agent.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dorrevia.agent.AppTest;
import com.dorrevia.agent.R;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


/** A tall screen, so that every row of a page is laid out. */
@Config(qualifiers = "h3000dp")
public class CustomerListActivityTest extends AppTest {

    /**
     * The first code lies under Interested, which the filter step picks; the second does not, so a
     * customer holding it drops out there.
     */
    private static final int WANTS_A_QUOTE = 1110;
    private static final int RENEWED_WITH_THE_OLD_INSURER = 1210;

    /**
     * Each customer gets a licence number built from its name, the same insured mobile that the
     * call test expects to be dialled, and no booking time.
     */
    private static void seed(String phone, String name, String gender, int company, String expires, String source) {
        server.agent(phone).addCustomer("{name: '" + name + "', gender: '" + gender + "', company_id: " + company
                + ", business_expire_date: '" + expires + "', license_no: 'P-" + name + "', insured_mobile: '13900000000'}",
                source, WANTS_A_QUOTE, "");
    }

    /** The stage list as the push message for it opens it, with the end code extra. */
    private static CustomerListActivity open(int endCode) {
        return start(CustomerListActivity.class, new Intent().putExtra("endCode", endCode));
    }

    @Test
    public void showsTheStagesCustomersFilteredAndSortedAndOpensOne() {
        String phone = newPhone();
        login(phone);
        seed(phone, "Ann", "female", 1, "2027-03-01", "app");
        seed(phone, "Bob", "male", 2, "2027-01-15", "app");
        seed(phone, "Cid", "male", 1, "2027-02-10", "excel");
        server.agent(phone).addCustomer("{name: 'Dan'}", "app", 0, "");
        server.agent(phone).addCustomer("{name: 'Eve'}", "app", RENEWED_WITH_THE_OLD_INSURER, "");
        // Four of the five seeded customers count: Dan, with end code 0, is left out, while Eve,
        // with the renewed code, is in.
        CustomerListActivity list = open(R.string.connected_unquote_customer);
        waitFor("the list", () -> texts(list).contains("4 customers"));
        assertEquals(list.getString(R.string.non_first_call_customer), texts(list).get(0));
        assertTrue(texts(list).containsAll(java.util.Arrays.asList("Ann", "Bob", "Cid", "Eve")));
        assertFalse("a pending customer is not in this list", texts(list).contains("Dan"));

        // a parent end code finds the customers whose code lies under it
        waitFor("the end codes", () -> {
            click(list, R.id.tv_customer_list_end_code);
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                    && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing();
        });
        View codes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tapText(codes, "Connected");
        tapText(codes, "Interested");
        codes.findViewById(R.id.tv_customer_list_filter_end_code_ok).performClick();
        // Choosing Interested keeps Ann, Bob and Cid and drops Eve, whose code is not under it.
        waitFor("the customers under Interested", () -> texts(list).contains("3 customers"));
        assertFalse(texts(list).contains("Eve"));

        click(list, R.id.tv_customer_list_order);
        tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                list.getString(R.string.sort_expire_date));
        // Sorting by expiry date puts the earliest first: Bob, then Cid, then Ann.
        waitFor("the sorted list", () -> names(list).equals("Bob Cid Ann"));

        // the filter menu is built once the companies and expiry months have come
        waitFor("the filter menu", () -> {
            click(list, R.id.btn_customer_list_filter);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        View filter = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Male, the tapped company, the month Cid expires in and the platform source together
        // leave only Cid: Ann is female and Bob has company 2.
        filter.findViewById(R.id.v_customer_list_filter_male).performClick();
        tapText(filter, "Eastern Mutual");
        tapText(filter, "2027-02");
        filter.findViewById(R.id.v_customer_list_filter_source_platform).performClick();
        filter.findViewById(R.id.tv_customer_list_filter_ok).performClick();
        waitFor("the filtered list", () -> names(list).equals("Cid"));

        // Tapping the row opens its detail screen, which then loads the owner's name.
        tapText(list.getWindow().getDecorView(), "Cid");
        CustomerDetailActivity detail = next(CustomerDetailActivity.class);
        waitFor("the customer's info", () -> texts(detail).contains("Owner: Cid"));
    }

    /** A phone-sized screen, so that a page doesn't fit and the next is asked for only at its end. */
    @Test
    @Config(qualifiers = "h480dp")
    public void pagesOnAtTheEndAndARowCallsAndOpensLastYearsPlan() {
        String phone = newPhone();
        login(phone);
        // Six customers are one more than a first page, which the reload check at the end shows
        // holds five.
        for (int i = 0; i < 6; i++) {
            seed(phone, "Ed" + i, "male", 1, "2027-03-01", "app");
        }
        CustomerListActivity list = open(R.string.connected_unquote_customer);
        RecyclerView rows = ((PullToRefreshRecyclerView) list.findViewById(R.id.rv_customer_list)).getRecyclerView();
        waitFor("the first page", () -> rows.getAdapter().getItemCount() >= 5);
        // Scrolling to the fifth row reaches the page end and asks for the second page. The looper
        // is advanced inside the wait so the scroll handling and the server answer can run.
        rows.scrollToPosition(4);
        waitFor("the second page", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return rows.getAdapter().getItemCount() == 6;
        });

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        rows.scrollToPosition(0);
        waitFor("the first row", () -> rows.findViewHolderForAdapterPosition(0) != null);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        // With the call permission granted just above, tapping the number starts an ACTION_CALL
        // for the seeded insured mobile.
        row.findViewById(R.id.tv_customer_list_customer_phone_number).performClick();
        Intent call = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000000", call.getDataString());

        // The quotes button opens the plan screen; the list is then paused and resumed, as when
        // the agent comes back to it.
        row.findViewById(R.id.btn_customer_list_quotes).performClick();
        next(InsurancePlanActivity.class);

        // back on the list, which shows its first page again, once
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(list);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        waitFor("the reload", AppTest::answered);
        // After the reload only the first page of five rows is shown, not the six loaded before.
        assertEquals(5, rows.getAdapter().getItemCount());
    }

    /** The customers' names the list shows, in order. */
    private static String names(CustomerListActivity list) {
        // Only Ann, Bob, Cid and Dan are collected, space-separated in screen order, so Eve and
        // every other text are ignored.
        StringBuilder names = new StringBuilder();
        for (String text : texts(list)) {
            if (text.matches("Ann|Bob|Cid|Dan")) {
                names.append(names.length() == 0 ? "" : " ").append(text);
            }
        }
        return names.toString();
    }
}
