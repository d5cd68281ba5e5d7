/*
 * Drives a customer's detail screen, opened on its quotes tab, against the stub server. A quote is
 * created and signed for a new agent, and the customer it belongs to is fetched. The screen must
 * then list the quote's total and plan name, and the same list must survive recreation. Its call,
 * message, requote and transfer-out actions must start the matching intents and screens.
 */
package com.dorrevia.agent.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.dorrevia.agent.AppTest;
import com.dorrevia.agent.R;
import com.dorrevia.agent.model.customer.to.CustomerTo;
import com.dorrevia.agent.view.activity.CustomerDetailActivity;
import com.dorrevia.agent.view.activity.InsurancePlanActivity;
import com.dorrevia.agent.view.activity.TransferOutInsuranceActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.Quotes;

public class HistoryQuotesFragmentTest extends AppTest {

    @Test
    public void aCustomersQuotesTabListsRequotesAndTransfersOut() {
        String phone = newPhone();
        login(phone);
        // The parsed quote supplies the customer id, the total and the message text that later
        // steps check against.
        JsonObject quote = new JsonParser().parse(Quotes.quote(server.agent(phone), "苏D30001", 3)).getAsJsonObject();
        Quotes.sign(server.agent(phone));
        CustomerTo customer = new Gson().fromJson(Quotes.customer(server.agent(phone),
                quote.get("custom_id").getAsInt()), CustomerTo.class);
        CustomerDetailActivity detail = start(CustomerDetailActivity.class,
                new Intent().putExtra("customer", customer).putExtra("tabIndex", 3));
        View screen = detail.getWindow().getDecorView();
        // The total is shown with two decimals, so a sum_total of 1234.5 must appear as ¥1234.50.
        waitFor("the quote", () -> texts(detail).contains(String.format("¥%.2f", quote.get("sum_total").getAsDouble())));
        assertTrue(texts(detail).toString().contains("Golden Shield"));
        // as after a rotation: the tab keeps its customer
        ActivityController<CustomerDetailActivity> again = Robolectric.buildActivity(CustomerDetailActivity.class, detail.getIntent()).setup();
        again.recreate();
        waitFor("the quote again", () -> texts(again.get()).toString().contains("Golden Shield"));

        // The permission is granted before the call tap, and the intent that tap starts must carry
        // the tel: URI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(detail, R.id.tv_customer_detail_history_quotes_item_call);
        assertEquals("tel:13800000000", shadowOf(detail).getNextStartedActivity().getDataString());
        click(detail, R.id.tv_customer_detail_history_quotes_item_send_message);
        Intent sms = shadowOf(detail).getNextStartedActivity();
        assertEquals("smsto:13800000000", sms.getDataString());
        // The message body must be the quote's own sms text, unchanged.
        assertEquals(quote.get("sms").getAsString(), sms.getStringExtra("sms_body"));

        tapText(screen, "Requote");
        InsurancePlanActivity plan = next(InsurancePlanActivity.class);
        assertTrue(texts(plan).contains("Last year's plan is checked"));

        tapText(screen, "Transfer out");
        TransferOutInsuranceActivity transfer = next(TransferOutInsuranceActivity.class);
        assertTrue(texts(transfer).toString().contains("苏D30001"));
    }
}
