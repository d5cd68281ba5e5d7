/*
 * Checks the customer-obtain screen's refusal and success paths. With no city on the agent's
 * profile, the obtain button is refused and nothing is saved. Once a city is set through the
 * profile API, the same button saves one customer and raises the used quota from 0/10 to 1/10. It
 * also shows the owner in a dialog whose quote button opens the plan.
 */
package com.dorrevia.agent.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorrevia.agent.AppTest;
import com.dorrevia.agent.R;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.model.user.to.ModifyUserInfoRequest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CustomerInfoObtainActivityTest extends AppTest {

    @Test
    public void obtainsACustomerByCompanyWithinTheDaysQuota() {
        String phone = newPhone();
        login(phone);
        CustomerInfoObtainActivity obtain = start(CustomerInfoObtainActivity.class, new Intent());
        waitFor("the companies", () -> texts(obtain).contains("Eastern Mutual"));
        waitFor("the quota", () -> texts(obtain).contains("0/10"));

        click(obtain, R.id.tv_customer_info_obtain_obtain);
        waitFor("the refusal", () -> toast().contains("Choose a city first"));
        assertEquals(0, server.agent(phone).customerRecords().size());

        // the agent's city, as set once on the profile
        ModifyUserInfoRequest profile = new ModifyUserInfoRequest();
        profile.setCity_id(320300);
        // Blocking on the first answer makes sure the server holds the city before the button is
        // pressed again.
        ApiServices.getInstance().getMineService().modifyUserInfo(profile).toBlocking().first();
        click(obtain, R.id.tv_customer_info_obtain_obtain);
        // The dialog and the quota text are both awaited, since the customer and the new count
        // arrive from the server.
        waitFor("the customer", () -> dialog().size() > 0 && texts(obtain).contains("1/10"));
        assertEquals(1, server.agent(phone).customerRecords().size());
        assertTrue(dialog().get(0), dialog().get(0).startsWith("Owner: "));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Get quotes");
        InsurancePlanActivity plan = next(InsurancePlanActivity.class);
        assertTrue(texts(plan).toString(), texts(plan).contains("Own damage"));
    }
}
