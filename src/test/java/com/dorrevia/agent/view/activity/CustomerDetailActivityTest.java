/*
 * Drives the customer detail screen, reached through the first-call and not-reached customer
 * lists, as an agent would, and checks what the server stores: the end code and booking time of a
 * call, deleting a customer, adding and deleting a phone number, the call intent, and the tab with
 * last year's plan. Each test logs in a new phone, so its agent starts with no customers;
 * openFromTheList adds exactly one, which record then reads back.
 */
package com.dorrevia.agent.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.dorrevia.agent.AppTest;
import com.dorrevia.agent.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wx.wheelview.widget.WheelView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Quotes;

/**
 * A screen 3000dp tall, so that list and detail layouts lay out and show all their rows, which
 * texts and tapText only see when shown.
 */
@Config(qualifiers = "h3000dp")
public class CustomerDetailActivityTest extends AppTest {

    /** Opens the customer from the first-call list, as the agent taps its row. */
    private static CustomerDetailActivity openFromTheList(String phone, String name) {
        // An empty prefix adds no fields beyond the fixed ones.
        return openFromTheList(phone, name, "");
    }

    /** As above, with these more fields of the customer (e.g. "credentislas_num: '123', "). */
    private static CustomerDetailActivity openFromTheList(String phone, String name, String fields) {
        login(phone);
        // fields goes first inside the braces, so it must end with a comma and a space; every
        // customer gets the same insured mobile and plate, which the call and quote checks below
        // rely on.
        server.agent(phone).addCustomer("{" + fields + "name: '" + name + "', insured_mobile: '13900000001', license_no: '苏A11111', company_name: 'Sunrise Insurance'}", "app", 0, "");
        // The string resource id passed as endCode chooses which customer list opens.
        CustomerListActivity list = start(CustomerListActivity.class, new Intent().putExtra("endCode", R.string.first_call_customer));
        waitFor("the row", () -> texts(list).contains(name));
        tapText(list.getWindow().getDecorView(), name);
        CustomerDetailActivity detail = next(CustomerDetailActivity.class);
        // Tapping the row only starts the activity; its info arrives by a request, so the owner
        // line is awaited.
        waitFor("the customer's info", () -> texts(detail).contains("Owner: " + name));
        return detail;
    }

    /** Chooses the end code at these wheel rows in the end-code screen's dialog. */
    private static void chooseEndCode(RegEndCodeActivity reg, int... rows) {
        // the dialog exists once the end codes have loaded
        waitFor("the end-code dialog", () -> {
            // The click is repeated on each poll, because before the end codes load it opens no
            // dialog.
            click(reg, R.id.btn_reg_end_code_choose_end_code);
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        int[] wheels = {R.id.v_menu_level3_level1, R.id.v_menu_level3_level2, R.id.v_menu_level3_level3};
        for (int i = 0; i < rows.length; i++) {
            ((WheelView<?>) dialog.findViewById(wheels[i])).setSelection(rows[i]);
            // A condition that is already true makes waitFor just idle the main looper once, so
            // the wheel's selection is handled before the next wheel is set.
            waitFor("the wheel", () -> true);
        }
        dialog.findViewById(R.id.tv_menu_level3_ok).performClick();
    }

    /**
     * Parses the agent's first stored customer, the only one the test added.
     */
    private static JsonObject record(String phone) {
        return new JsonParser().parse(server.agent(phone).customerRecords().get(0)).getAsJsonObject();
    }

    @Test
    public void recordsAConnectedCallWithABookingTime() {
        String phone = newPhone();
        CustomerDetailActivity detail = openFromTheList(phone, "Eve");
        assertFalse("a new customer can't be deleted", detail.findViewById(R.id.tv_customer_detail_delete).isShown());
        click(detail, R.id.btn_customer_detail_reg_end_code);
        RegEndCodeActivity reg = next(RegEndCodeActivity.class);
        chooseEndCode(reg, 0, 0, 0);
        assertTrue(texts(reg).contains("Connected-Interested-Wants a quote"));
        // The save button stays disabled until a booking time is chosen.
        assertFalse("a connected call needs a booking time", reg.findViewById(R.id.tv_reg_end_code_save).isEnabled());

        click(reg, R.id.btn_reg_end_code_choose_date_time);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((WheelView<?>) picker.findViewById(R.id.v_menu_level5_level1)).setSelection(1);
        // Same one-pass idle as in chooseEndCode; row 1 of the first wheel is the next year, with
        // month and day left at their first rows.
        waitFor("next year", () -> true);
        picker.findViewById(R.id.tv_menu_level5_ok).performClick();
        type(reg, R.id.edit_reg_end_code_remark, "Call in January");
        click(reg, R.id.tv_reg_end_code_save);
        waitFor("the save", reg::isFinishing);

        JsonObject customer = record(phone);
        assertEquals("connected-unquote", customer.get("stage").getAsString());
        JsonObject log = customer.getAsJsonArray("logs").get(0).getAsJsonObject();
        // The saved code follows from wheel rows 0, 0, 0 chosen above.
        assertEquals(1110, log.get("end_code").getAsInt());
        assertEquals("Call in January", log.get("remark").getAsString());
        // Next year's number plus "-01-01", the first day that the picker rows chosen above give.
        assertTrue(log.get("book_at").getAsString().startsWith((java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) + 1) + "-01-01"));
    }

    @Test
    public void anUnreachedCustomerNeedsNoBookingAndCanBeDeleted() {
        String phone = newPhone();
        CustomerDetailActivity detail = openFromTheList(phone, "Fay");
        click(detail, R.id.btn_customer_detail_reg_end_code);
        RegEndCodeActivity reg = next(RegEndCodeActivity.class);
        // These rows give a not-reached code, so the booking row is hidden and the stage below
        // becomes "disconnect".
        chooseEndCode(reg, 2, 0, 1);
        assertFalse("no booking row", reg.findViewById(R.id.layout_reg_end_code_choose_date_time).isShown());
        click(reg, R.id.tv_reg_end_code_save);
        waitFor("the save", reg::isFinishing);
        assertEquals("disconnect", record(phone).get("stage").getAsString());

        // Reopening the customer through the not-reached list gives a detail screen on which
        // delete is offered.
        CustomerListActivity list = start(CustomerListActivity.class, new Intent().putExtra("endCode", R.string.disconnect_customer));
        waitFor("the row", () -> texts(list).contains("Not reached-Busy"));
        tapText(list.getWindow().getDecorView(), "Fay");
        CustomerDetailActivity again = next(CustomerDetailActivity.class);
        click(again, R.id.tv_customer_detail_delete);
        // The confirm dialog's button is found by its delete text.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), again.getString(R.string.delete));
        waitFor("the delete", again::isFinishing);
        assertEquals(0, server.agent(phone).customerRecords().size());
    }

    @Test
    public void showsAnIdNumberShorterThanAnIdCardsAsItIs() {
        CustomerDetailActivity detail = openFromTheList(newPhone(), "Ida", "credentislas_num: '1234567890', ");
        // The number must show unchanged, not masked or reformatted.
        waitFor("the id number", () -> texts(detail).contains("ID card: 1234567890"));
    }

    @Test
    public void addsAndDeletesAPhoneNumber() {
        String phone = newPhone();
        CustomerDetailActivity detail = openFromTheList(phone, "Gus");
        click(detail, R.id.tv_customer_detail_info_add_phone_number);
        AddPhoneNumberActivity add = next(AddPhoneNumberActivity.class);
        type(add, R.id.edit_add_phone_number, "2380000000");
        // A number with the wrong form leaves save disabled, so nothing is sent.
        assertFalse("a wrong number is refused", add.findViewById(R.id.tv_add_phone_number_save).isEnabled());
        type(add, R.id.edit_add_phone_number, "13800000009");
        click(add, R.id.tv_add_phone_number_save);
        waitFor("the save", add::isFinishing);
        assertEquals("13800000009", record(phone).get("new_mobile").getAsString());

        // Detail is resumed by hand, so that it reloads the customer and shows the new number with
        // its middle four digits masked.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(detail);
        waitFor("the new number", () -> texts(detail).contains("138****0009"));
        click(detail, R.id.tv_customer_detail_info_phone_number_new);
        AddPhoneNumberActivity edit = next(AddPhoneNumberActivity.class);
        click(edit, R.id.tv_add_phone_number_delete);
        waitFor("the delete", edit::isFinishing);
        // Deleting clears only the added number; phones keeps the insured mobile.
        assertEquals("", record(phone).get("new_mobile").getAsString());
        assertEquals("[\"13900000001\"]", record(phone).get("phones").toString());
    }

    @Test
    public void callsTheCustomerAndShowsLastYearsPlan() {
        String phone = newPhone();
        CustomerDetailActivity detail = openFromTheList(phone, "Hal");
        // Granted before the click, so the app starts the call intent itself instead of asking for
        // the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // the insured mobile is the only number: it is called without a menu
        click(detail, R.id.btn_customer_detail_call);
        // With a single number no menu appears, so the call intent is the next started activity.
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000001", call.getDataString());

        // Tab 2 first shows the empty state, before any quote exists.
        detail.tabLayout.getTabAt(2).select();
        waitFor("no plan", () -> texts(detail).contains("Can't find last year's plan"));
        assertFalse(texts(detail).stream().anyMatch(t -> t.startsWith("Sunrise Insurance")));
        Quotes.quote(server.agent(phone), "苏A11111", 1);
        // Selecting an already selected tab fires no new selection, so tab 1 is selected first to
        // make tab 2 load again after the quote.
        detail.tabLayout.getTabAt(1).select();
        detail.tabLayout.getTabAt(2).select();
        waitFor("last year's plan", () -> texts(detail).containsAll(java.util.Arrays.asList(
                "Own damage: Covered", "Third party: 500,000")));
        assertTrue(texts(detail).stream().anyMatch(t -> t.startsWith("Sunrise Insurance")));
    }
}
