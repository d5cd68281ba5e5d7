package com.dorrevia.agent.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dorrevia.agent.AppTest;
import com.dorrevia.agent.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


/** A tall screen, so that every row of a page is laid out. */
@Config(qualifiers = "h3000dp")
public class CustomerListActivityTest extends AppTest {

    private static final int WANTS_A_QUOTE = 1110;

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
        CustomerListActivity list = open(R.string.connected_unquote_customer);
        waitFor("the list", () -> texts(list).contains("3 customers"));
        assertEquals(list.getString(R.string.non_first_call_customer), texts(list).get(0));
        assertTrue(texts(list).containsAll(java.util.Arrays.asList("Ann", "Bob", "Cid")));
        assertFalse("a pending customer is not in this list", texts(list).contains("Dan"));

        click(list, R.id.tv_customer_list_order);
        tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                list.getString(R.string.sort_expire_date));
        waitFor("the sorted list", () -> names(list).equals("Bob Cid Ann"));

        click(list, R.id.btn_customer_list_filter);
        View filter = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        filter.findViewById(R.id.v_customer_list_filter_male).performClick();
        tapText(filter, "Eastern Mutual");
        tapText(filter, "2027-02");
        filter.findViewById(R.id.v_customer_list_filter_source_platform).performClick();
        filter.findViewById(R.id.tv_customer_list_filter_ok).performClick();
        waitFor("the filtered list", () -> names(list).equals("Cid"));

        tapText(list.getWindow().getDecorView(), "Cid");
        CustomerDetailActivity detail = next(CustomerDetailActivity.class);
        waitFor("the customer's info", () -> texts(detail).contains("Owner: Cid"));
    }

    /** The customers' names the list shows, in order. */
    private static String names(CustomerListActivity list) {
        StringBuilder names = new StringBuilder();
        for (String text : texts(list)) {
            if (text.matches("Ann|Bob|Cid|Dan")) {
                names.append(names.length() == 0 ? "" : " ").append(text);
            }
        }
        return names.toString();
    }
}
