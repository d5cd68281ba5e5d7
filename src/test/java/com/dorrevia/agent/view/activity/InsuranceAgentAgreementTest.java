package com.dorrevia.agent.view.activity;

import static com.dorrevia.agent.view.activity.EditUserInfoTest.mine;
import static com.dorrevia.agent.view.activity.EditUserInfoTest.tapInDialog;
import static com.dorrevia.agent.view.activity.EditUserInfoTest.backTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.dorrevia.agent.AppTest;
import com.dorrevia.agent.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Teams;

public class InsuranceAgentAgreementTest extends AppTest {

    @Test
    public void theMineTabShowsTheProfileAndTheAgentSignsTheAgreement() {
        String phone = newPhone();
        MainActivity main = mine(phone);
        waitFor("the profile", () -> texts(main).containsAll(java.util.Arrays.asList("Unknown city ·  · ", "Not signed", "400-000-0000")));
        click(main, R.id.btn_mine_sign_agent);
        InsuranceAgentAgreementActivity agreement = next(InsuranceAgentAgreementActivity.class);
        assertTrue(shadowOf((WebView) agreement.findViewById(R.id.wv_web_view_content)).getLastLoadedUrl().endsWith("html/agent-agreement"));
        click(agreement, R.id.btn_sign_agent_confirm);
        tapInDialog("Confirm sign");
        waitFor("the signing", () -> dialog().contains("Sign complete"));
        assertEquals("success", Teams.profile(server.agent(phone), "sign_status"));
        assertEquals(View.GONE, agreement.findViewById(R.id.btn_sign_agent_confirm).getVisibility());
        ShadowDialog.getLatestDialog().dismiss();
        waitFor("the agreement to close", agreement::isFinishing);
        backTo(main);
        waitFor("the signed state", () -> texts(main).contains("Signed") && !texts(main).contains("Not signed"));
    }
}
