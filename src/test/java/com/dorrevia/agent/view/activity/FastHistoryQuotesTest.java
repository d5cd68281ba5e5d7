/*
 * Checks the past-quotes screen against a quote placed on the stub server. It covers the listed
 * total and company, sharing through WeChat and QQ, and requoting into the plan screen with last
 * year's plan. It also covers the transfer-out prompt for an agent who has not signed the agent
 * agreement.
 */
package com.dorrevia.agent.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorrevia.agent.AppTest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Quotes;

public class FastHistoryQuotesTest extends AppTest {

    @Test
    public void listsPastQuotesSharesThemAndRequotes() {
        String phone = newPhone();
        login(phone);
        // The stored quote's JSON supplies the expected total, formatted with ¥ and two decimals
        // as the screen shows it, and the short link used for sharing.
        JsonObject quote = new JsonParser().parse(Quotes.quote(server.agent(phone), "苏B10001", 2)).getAsJsonObject();
        FastHistoryQuotesActivity history = start(FastHistoryQuotesActivity.class, new Intent());
        View screen = history.getWindow().getDecorView();
        waitFor("the quote", () -> texts(history).contains(String.format("¥%.2f", quote.get("sum_total").getAsDouble())));
        assertTrue(texts(history).contains("Harbour Insurance"));

        tapText(screen, "Share");
        tapText(dialogView(), "WeChat friend");
        tapText(screen, "Share");
        tapText(dialogView(), "QQ friend");
        // The QQ share's parameters hold the short link behind https and a title naming the plate;
        // completing the pending share is expected to succeed.
        Bundle shared = Tencent.getPendingShareParams();
        assertEquals("https://" + quote.get("short_link").getAsString(), shared.getString(QQShare.SHARE_TO_QQ_TARGET_URL));
        assertEquals("Quote for 苏B10001", shared.getString(QQShare.SHARE_TO_QQ_TITLE));
        assertTrue(Tencent.completePendingShare(null));

        // Requote opens the plan with last year's plan checked and its cover amount shown.
        tapText(screen, "Requote");
        InsurancePlanActivity plan = next(InsurancePlanActivity.class);
        assertTrue(texts(plan).containsAll(java.util.Arrays.asList("Last year's plan is checked", "500,000")));
    }

    @Test
    public void transferOutAsksAnUnsignedAgentToSign() {
        String phone = newPhone();
        login(phone);
        Quotes.quote(server.agent(phone), "苏B10002", 1);
        FastHistoryQuotesActivity history = start(FastHistoryQuotesActivity.class, new Intent());
        waitFor("the quote", () -> texts(history).contains("Eastern Mutual"));
        tapText(history.getWindow().getDecorView(), "Transfer out");
        // An agent just created by login has not signed, so the prompt appears and its sign button
        // opens the agreement screen.
        assertTrue(dialog().contains("You have not signed the agent agreement yet. Sign it now?"));
        tapText(dialogView(), "Go to sign");
        next(InsuranceAgentAgreementActivity.class);
    }

    /**
     * Returns the decor view of the most recently shown dialog, where the share choices and the
     * sign button are tapped.
     */
    private static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}
