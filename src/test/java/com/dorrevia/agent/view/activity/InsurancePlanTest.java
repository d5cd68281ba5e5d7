/*
 * Covers the insurance plan screen reached through save-and-quote on the customer info screen. It
 * tests getting a quote for a chosen city, company, start dates and covers, the rules that keep
 * the quote button disabled, and a cancelled company picker. Pickers are sheets with a wheel
 * confirmed by OK, and each cover opens a dialog of amounts. A quote is checked both on the
 * history screen and in the stub server's stored JSON, and a requote reuses the first car model.
 */
package com.dorrevia.agent.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dorrevia.agent.AppTest;
import com.dorrevia.agent.R;
import com.dorrevia.agent.model.workbench.to.CarInfoTo;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.wx.wheelview.widget.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Quotes;

public class InsurancePlanTest extends AppTest {

    @Test
    public void quotesTheChosenPlanAndListsTheCompanysPrice() {
        String phone = newPhone();
        login(phone);
        InsurancePlanActivity plan = openPlan();
        // The city is picked before the company, since the company button only toasts until a city
        // is set.
        choose(plan, R.id.btn_insurance_plan_insurance_city, 0);
        choose(plan, R.id.btn_insurance_plan_insurance_company, 1);
        // Both start dates keep the row the picker opens on.
        choose(plan, R.id.btn_insurance_plan_force_insurance_start_date, -1);
        choose(plan, R.id.btn_insurance_plan_business_insurance_start_date, -1);
        // The driver cover is set to 50,000, which the stored quote later lists as Driver (no
        // excess).
        tapText(plan.getWindow().getDecorView(), "Driver");
        tapText(dialogView(), "50,000");
        tapText(dialogView(), "OK");
        assertTrue(texts(plan).containsAll(java.util.Arrays.asList("Nanjing", "Harbour Insurance", "Driver")));

        tapText(plan.getWindow().getDecorView(), "Get quotes");
        // Quoting first asks to confirm a vehicle model; once confirmed, a countdown dialog starts
        // at 60 seconds and the history screen opens.
        waitFor("the vehicle models", () -> dialog().contains("OK"));
        tapText(dialogView(), "OK");
        assertEquals("Quoting… 60 s left", dialog().get(0));
        FastHistoryQuotesActivity history = next(FastHistoryQuotesActivity.class);
        waitFor("the quote listed", () -> texts(history).contains("¥3923.52"));

        // The first entry of the server's stored quotes is checked for the chosen company, city
        // and driver cover.
        JsonObject quote = new JsonParser().parse(Quotes.all(server.agent(phone))).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("Harbour Insurance", quote.get("company_name").getAsString());
        assertEquals("Nanjing", quote.get("city_name").getAsString());
        assertTrue(quote.get("business").toString().contains("Driver (no excess)"));
        assertTrue(texts(history).contains("Harbour Insurance"));

        // a requote sends no model: it is priced on the model chosen first
        tapText(history.getWindow().getDecorView(), "Requote");
        InsurancePlanActivity requote = next(InsurancePlanActivity.class);
        choose(requote, R.id.btn_insurance_plan_insurance_city, 0);
        choose(requote, R.id.btn_insurance_plan_insurance_company, 1);
        choose(requote, R.id.btn_insurance_plan_force_insurance_start_date, -1);
        choose(requote, R.id.btn_insurance_plan_business_insurance_start_date, -1);
        tapText(requote.getWindow().getDecorView(), "Get quotes");
        FastHistoryQuotesActivity again = next(FastHistoryQuotesActivity.class);
        // Two history rows start with the company name followed by a year, one for each quote.
        waitFor("both quotes", () -> texts(again).stream().filter(t -> t.startsWith("Harbour Insurance 20")).count() == 2);
        assertTrue("the newest, shown open, at the same price", texts(again).contains("¥3923.52"));
    }

    @Test
    public void quoteWaitsForCityCompanyDatesAndABusinessCover() {
        login(newPhone());
        InsurancePlanActivity plan = openPlan();
        View quote = plan.findViewById(R.id.btn_insurance_plan_get_quotes);
        // With no city chosen yet, pressing the company button only shows a toast.
        idleAndClick(plan, R.id.btn_insurance_plan_insurance_company);
        assertEquals("Please select city", toast());
        choose(plan, R.id.btn_insurance_plan_insurance_city, 2);
        choose(plan, R.id.btn_insurance_plan_insurance_company, 0);
        choose(plan, R.id.btn_insurance_plan_force_insurance_start_date, -1);
        // The quote button needs both start dates, so with only the compulsory one set it stays
        // disabled.
        assertFalse(quote.isEnabled());
        choose(plan, R.id.btn_insurance_plan_business_insurance_start_date, -1);
        assertTrue(quote.isEnabled());

        // Declining both own damage and third party leaves no business cover, which disables
        // quoting again. The layout checked in each dialog must be hidden once Not covered is
        // chosen.
        for (String cover : new String[]{"Own damage", "Third party"}) {
            tapText(plan.getWindow().getDecorView(), cover);
            tapText(dialogView(), "Not covered");
            assertFalse(dialogView().findViewById(R.id.layout_insurance_plan_menu_sdew).isShown());
            tapText(dialogView(), "OK");
        }
        assertFalse(quote.isEnabled());
        // Covering passengers at 10,000 each gives a business cover again, so quoting is enabled.
        tapText(plan.getWindow().getDecorView(), "Passengers");
        tapText(dialogView(), "10,000 each");
        assertTrue(quote.isEnabled());
    }

    @Test
    public void aCancelledCompanyPickerChoosesNoCompany() {
        login(newPhone());
        InsurancePlanActivity plan = openPlan();
        choose(plan, R.id.btn_insurance_plan_insurance_city, 0);
        idleAndClick(plan, R.id.btn_insurance_plan_insurance_company);
        // Cancelling leaves the company unset, so even with both dates the button stays disabled
        // and the prompt text remains.
        tapText(dialogView(), "Cancel");
        choose(plan, R.id.btn_insurance_plan_force_insurance_start_date, -1);
        choose(plan, R.id.btn_insurance_plan_business_insurance_start_date, -1);
        assertTrue(texts(plan).contains("Please select company"));
        assertFalse(plan.findViewById(R.id.btn_insurance_plan_get_quotes).isEnabled());
    }

    /** Opens the plan as save-and-quote does, with the car the plate look-up found. */
    private static InsurancePlanActivity openPlan() {
        // The plate look-up result is built by hand and passed with the plate number as the info
        // screen's extras.
        CarInfoTo car = new CarInfoTo();
        car.setLicense_no("苏A12345");
        car.setLicense_owner("Wang Wei");
        car.setCredentislas_num("320102198501011234");
        car.setInsured_mobile("13812345678");
        car.setCar_vin("LSV12345678901234");
        car.setModel_name("Sedan 1.6L manual");
        car.setEngine_no("EN1234");
        car.setRegister_date("2015-05-10");
        CompleteCustomerInfoActivity info = start(CompleteCustomerInfoActivity.class,
                new Intent().putExtra("carInfo", car).putExtra("carNumber", "苏A12345"));
        click(info, R.id.layout_car_info_edit_save_and_quote);
        return next(InsurancePlanActivity.class);
    }

    /** Opens a picker sheet, turns its wheel to a row (or leaves it, for -1) and confirms. */
    private static void choose(InsurancePlanActivity plan, int button, int row) {
        idleAndClick(plan, button);
        // A row of -1 skips the wheel, so OK confirms the row the sheet opened on; e.g. row 1 on
        // the company wheel picks the second company.
        if (row >= 0) {
            ((WheelView<?>) dialogView().findViewById(R.id.v_menu_level1_level1)).performItemClick(null, row, row);
        }
        tapText(dialogView(), "OK");
    }

    private static void idleAndClick(InsurancePlanActivity plan, int id) {
        // Idling first lets pending main-looper tasks run before the button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        click(plan, id);
    }

    private static View dialogView() {
        // Returns the decor view of the latest dialog, where the picker wheels, cover amounts and
        // OK buttons are.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}
