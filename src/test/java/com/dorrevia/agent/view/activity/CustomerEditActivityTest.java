/*
 * Drives the customer edit screen opened from the main screen's customer tab: adding a car and a
 * second phone number through their child screens, then deleting a car and the whole customer,
 * checking what the server stored after each save. The test starts each activity on its own, so
 * returnResult carries a finished child's result back to the edit screen, as Android does on
 * return.
 */
package com.dorrevia.agent.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;

import com.dorrevia.agent.AppTest;
import com.dorrevia.agent.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class CustomerEditActivityTest extends AppTest {

    /** Opens the customer tab and the customer named there, as a user taps it. */
    private static CustomerEditActivity openCustomer(MainActivity main, String name) {
        ((TabLayout) main.findViewById(R.id.navigation)).getTabAt(1).select();
        waitFor("the customer", () -> texts(main).contains(name));
        tapText(main.getWindow().getDecorView(), name);
        return next(CustomerEditActivity.class);
    }

    /** A tap after the app's pending work, as a user's taps come (ButterKnife drops a tap until then). */
    private static void returnResult(Activity parent, Activity child) {
        // Waits until the child has finished, then hands its result code and intent to the
        // parent's onActivityResult.
        waitFor("the result", child::isFinishing);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private static List<JsonObject> customers(String phone) {
        List<JsonObject> found = new java.util.ArrayList<>();
        for (String c : server.agent(phone).customerRecords()) {
            // Each stored customer is a JSON string; parsing keeps the server's order, so get(0)
            // is the only customer added.
            found.add(new JsonParser().parse(c).getAsJsonObject());
        }
        return found;
    }

    @Test
    public void addsACarAndAPhoneToACustomer() {
        String phone = newPhone();
        MainActivity main = login(phone,
                agent -> agent.addCustomer("{name: 'Li Si', phones: ['13800000001']}", "app", 0, ""));
        CustomerEditActivity edit = openCustomer(main, "Li Si");
        // Save stays disabled until something has changed.
        assertFalse(edit.findViewById(R.id.tv_edit_customer_save).isEnabled());

        click(edit, R.id.tv_edit_customer_add_car);
        CarInfoEditActivity car = next(CarInfoEditActivity.class);
        type(car, R.id.edit_car_info_edit_car_owner, "Li Si");
        type(car, R.id.edit_car_info_edit_car_number, "苏A12345");
        type(car, R.id.edit_car_info_edit_car_id, "LSVAA4182E2123456");
        type(car, R.id.edit_car_info_edit_car_brand_type, "Santana");
        type(car, R.id.edit_car_info_edit_engine_id, "E12345");
        click(car, R.id.btn_car_info_edit_reg_date);
        // The registration date dialog is confirmed as shown, with the date it presets.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), car.getString(R.string.ok));
        type(car, R.id.edit_car_info_edit_person_id, "12345");
        // A five-digit ID number leaves save disabled.
        assertFalse("a wrong ID number is refused", car.findViewById(R.id.tv_car_info_edit_save).isEnabled());
        // A lower-case x is accepted here and stored upper-case, as the last assertion checks.
        type(car, R.id.edit_car_info_edit_person_id, "11010519491231002x");
        assertTrue(car.findViewById(R.id.tv_car_info_edit_save).isEnabled());
        click(car, R.id.tv_car_info_edit_save);
        returnResult(edit, car);

        click(edit, R.id.cv_edit_customer_info);
        CustomerPhoneNumberEditActivity phones = next(CustomerPhoneNumberEditActivity.class);
        // The customer's existing number is filled into the first field.
        assertEquals("13800000001", ((android.widget.EditText) phones.findViewById(R.id.edit_customer_edit_phone_number_1)).getText().toString());
        type(phones, R.id.edit_customer_edit_phone_number_2, "1380000000");
        // Ten digits are one short, so save stays disabled.
        assertFalse("a short phone number is refused", phones.findViewById(R.id.tv_customer_edit_phone_number_save).isEnabled());
        type(phones, R.id.edit_customer_edit_phone_number_2, "13800000002");
        click(phones, R.id.tv_customer_edit_phone_number_save);
        returnResult(edit, phones);

        click(edit, R.id.tv_edit_customer_save);
        waitFor("the save", edit::isFinishing);
        JsonObject saved = customers(phone).get(0);
        // The new number is appended after the existing one.
        assertEquals("[\"13800000001\",\"13800000002\"]", saved.get("phones").toString());
        JsonObject savedCar = saved.getAsJsonArray("cars").get(0).getAsJsonObject();
        assertEquals("苏A12345", savedCar.get("license_no").getAsString());
        assertEquals("11010519491231002X", savedCar.get("id_number").getAsString());
    }

    @Test
    public void deletesACarAndTheCustomer() {
        String phone = newPhone();
        MainActivity main = login(phone, agent -> agent.addCustomer("{name: 'Wang Wu', license_no: '苏A54321',"
                + " credentislas_num: '110105194912310025', car_vin: 'V1', model_name: 'M1', engine_no: 'E1',"
                + " register_date: '2015-01-01'}", "app", 0, ""));
        CustomerEditActivity edit = openCustomer(main, "Wang Wu");
        // Tapping the car's plate opens it for editing.
        tapText(edit.getWindow().getDecorView(), "苏A54321");
        CarInfoEditActivity car = next(CarInfoEditActivity.class);
        // The ID number stored with the customer must pass the same check that the add test ran on
        // typed input.
        assertTrue("the kept ID number passes the check", car.findViewById(R.id.tv_car_info_edit_save).isEnabled());
        click(car, R.id.tv_car_info_edit_delete);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), car.getString(R.string.delete));
        returnResult(edit, car);
        click(edit, R.id.tv_edit_customer_save);
        waitFor("the save", edit::isFinishing);
        // The customer remains, with an empty car list.
        assertEquals(0, customers(phone).get(0).getAsJsonArray("cars").size());

        // Edit finished with the save, so a second login with the same phone opens a new
        // MainActivity for the same agent.
        CustomerEditActivity again = openCustomer(login(phone), "Wang Wu");
        click(again, R.id.tv_edit_customer_delete);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), again.getString(R.string.delete));
        waitFor("the delete", again::isFinishing);
        // The delete removes the record itself, leaving the agent with no customers.
        assertEquals(0, customers(phone).size());
    }
}
