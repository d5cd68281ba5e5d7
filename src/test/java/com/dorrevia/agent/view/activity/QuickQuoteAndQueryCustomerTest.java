/*
 * Checks the two screens that read a plate number: quick quote and query customer. choosePrefix
 * opens a screen's prefix menu and picks a province and a letter by their row text, and tapRow
 * waits for a wheel row and clicks it. The five-character suffix is typed into the edit field, and
 * the query button becomes clickable only with all five. Each screen then opens its next form with
 * the prefix and suffix joined.
 */
package com.dorrevia.agent.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorrevia.agent.AppTest;
import com.dorrevia.agent.R;
import com.dorrevia.agent.model.customer.to.CustomerTo;
import com.dorrevia.agent.view.widget.SettingsButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The plate screens of their own: a prefix from the province and letter wheels, and a 5-character suffix. */
public class QuickQuoteAndQueryCustomerTest extends AppTest {

    @Test
    public void quickQuoteLooksUpThePlateAndOpensTheFormToComplete() {
        login(newPhone());
        QuickQuoteActivity quick = start(QuickQuoteActivity.class, new Intent());
        choosePrefix(quick, R.id.btn_quick_quote_car_number, "浙", "B");
        // The button's title shows the chosen prefix, province then letter.
        assertEquals("浙B", ((SettingsButton) quick.findViewById(R.id.btn_quick_quote_car_number)).getTitleText());
        type(quick, R.id.edit_quick_quote_car_number, "12a4");
        // Four characters are too few, so the query button is not clickable.
        assertFalse(quick.findViewById(R.id.btn_quick_quote_query).isClickable());
        type(quick, R.id.edit_quick_quote_car_number, "12a45");
        // The suffix is shown uppercased, so "12a45" becomes "12A45".
        assertEquals("12A45", ((EditText) quick.findViewById(R.id.edit_quick_quote_car_number)).getText().toString());
        assertTrue(quick.findViewById(R.id.btn_quick_quote_query).isClickable());
        click(quick, R.id.btn_quick_quote_query);
        CompleteCustomerInfoActivity form = next(CompleteCustomerInfoActivity.class);
        // The form receives the whole plate, prefix plus suffix.
        assertEquals("浙B12A45", ((EditText) form.findViewById(R.id.edit_car_info_edit_car_number)).getText().toString());
    }

    @Test
    public void queryCustomerLooksUpThePlateAndOpensTheCarForm() {
        login(newPhone());
        QueryCustomerActivity query = start(QueryCustomerActivity.class, new Intent());
        choosePrefix(query, R.id.btn_query_customer_car_number, "京", "E");
        type(query, R.id.edit_query_customer_car_number, "8888");
        assertFalse(query.findViewById(R.id.btn_query_customer_query).isClickable());
        type(query, R.id.edit_query_customer_car_number, "88888");
        assertTrue(query.findViewById(R.id.btn_query_customer_query).isClickable());
        click(query, R.id.btn_query_customer_query);
        CarInfoEditActivity edit = next(CarInfoEditActivity.class);
        assertEquals("京E88888", edit.getIntent().getStringExtra("carNumber"));
        // With no customer on that plate the extra is absent, and the lookup still opens the car
        // form.
        assertNull("no customer has this plate", edit.getIntent().getSerializableExtra("customer"));
    }

    @Test
    public void aPlateEditedWhileTheLookupRunsIsNotPairedWithTheFoundCustomer() {
        // Here the server holds a customer whose plate is 京E88888, the plate queried below.
        login(newPhone(), agent -> agent.addCustomer("{name: 'Zhao Liu', license_no: '京E88888'}", "app", 0, ""));
        QueryCustomerActivity query = start(QueryCustomerActivity.class, new Intent());
        choosePrefix(query, R.id.btn_query_customer_car_number, "京", "E");
        type(query, R.id.edit_query_customer_car_number, "88888");
        click(query, R.id.btn_query_customer_query);
        // the answer is handled on the main looper, which runs only after this edit
        type(query, R.id.edit_query_customer_car_number, "77777");
        CarInfoEditActivity edit = next(CarInfoEditActivity.class);
        assertEquals("Zhao Liu", ((CustomerTo) edit.getIntent().getSerializableExtra("customer")).getName());
        // Both the customer and the plate are the ones the lookup was made with, not the edited
        // 77777.
        assertEquals("京E88888", edit.getIntent().getStringExtra("carNumber"));
    }

    /** Opens the prefix menu, taps the province and the letter on their wheels, then OK. */
    private static void choosePrefix(Activity screen, int button, String province, String letter) {
        // The click is repeated on each check of the wait until a dialog is showing.
        waitFor("the prefix menu", () -> {
            click(screen, button);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog menu = ShadowDialog.getLatestDialog();
        tapRow(menu.findViewById(R.id.v_menu_level3_level1), province);
        tapRow(menu.findViewById(R.id.v_menu_level3_level2), letter);
        menu.findViewById(R.id.tv_menu_level3_ok).performClick();
        // OK must close the menu.
        assertFalse(menu.isShowing());
    }

    private static void tapRow(ListView wheel, String text) {
        waitFor("the row " + text, () -> {
            // Each row view is built afresh from the adapter, and its label is either the row
            // itself or the row's first child.
            for (int i = 0; i < wheel.getAdapter().getCount(); i++) {
                View row = wheel.getAdapter().getView(i, null, wheel);
                TextView label = (TextView) (row instanceof TextView ? row : ((ViewGroup) row).getChildAt(0));
                if (text.equals(label.getText().toString())) {
                    // The click goes through the list with position and id both i, so the wheel's
                    // item-click handling runs as for a tap.
                    wheel.performItemClick(row, i, i);
                    return true;
                }
            }
            // No matching row yet, so the wait tries again until the row appears.
            return false;
        });
        // Running the main looper lets the click's posted work finish before the next wheel is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
