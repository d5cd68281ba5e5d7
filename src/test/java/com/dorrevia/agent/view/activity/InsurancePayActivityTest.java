/*
 * Drives the order payment screen with the stub server's orders and wallet. It covers paying by
 * balance from the unpaid orders tab, the wallet and WeChat refusing amounts they can't take, and
 * the WeChat and Alipay answers. Orders are placed and reminded with audit, then the screen is
 * opened either from the order list or with the list's extras. WeChat's answer is delivered by
 * starting the app's WXPayEntryActivity with a built intent.
 */
package com.dorrevia.agent.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.dorrevia.agent.AppTest;
import com.dorrevia.agent.R;
import com.dorrevia.agent.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.Agent;
import stubserver.Orders;

import static com.dorrevia.agent.view.fragment.OrderListFragmentTest.orders;
import static com.dorrevia.agent.view.fragment.OrderListFragmentTest.tap;

@Config(qualifiers = "h2400dp")
public class InsurancePayActivityTest extends AppTest {

    @Test
    public void paysByBalanceFromTheUnpaidTab() {
        String phone = newPhone();
        MainActivity main = login(phone);
        Agent agent = server.agent(phone);
        // An order with a purchase price of 100000 is shown with a net total of 1700, which the
        // balance of 5000 covers.
        int id = unpaidOrder(agent, 100000);
        Orders.setBalance(agent, 5000);
        orders(main, 3, "NO" + id);
        tap(main, "NO" + id, "Pay");
        InsurancePayActivity pay = next(InsurancePayActivity.class);
        waitFor("the balance", () -> texts(pay).contains("Wallet (balance ¥5000.00)"));
        assertTrue(texts(pay).contains("¥1700.00"));
        // press idles the main looper after the click, so the chosen method's label is updated
        // before it is checked.
        press(pay, R.id.btn_insurance_pay_wallet);
        assertTrue(texts(pay).contains("Wallet ¥1700.00"));
        press(pay, R.id.tv_insurance_pay_pay);
        waitFor("the payment", () -> toast().contains("Payment succeeded"));
        // Success returns to the main screen on tab 2, the order becomes issuing, and the wallet
        // drops by the total: 5000 - 1700 = 3300.
        assertEquals(2, next(MainActivity.class).getIntent().getIntExtra("tab", 0));
        assertEquals("issuing", Orders.status(agent, id));
        assertEquals(5000 - 1700, Orders.balance(agent), 0.01f);
    }

    @Test
    public void theWalletAndWeChatRefuseWhatTheyCannotPay() {
        String phone = newPhone();
        login(phone);
        Agent agent = server.agent(phone);
        Orders.setBalance(agent, 1000);
        // short balance: the wallet can't be chosen, its question tells why, and Pay sends nothing
        InsurancePayActivity pay = payScreen(unpaidOrder(agent, 100000), 1700);
        waitFor("the balance", () -> texts(pay).contains("Wallet (balance ¥1000.00)"));
        press(pay, R.id.btn_insurance_pay_wallet);
        assertFalse(texts(pay).contains("Wallet ¥1700.00"));
        press(pay, R.id.img_insurance_pay_wallet_limit_question);
        assertTrue(dialog().contains("Wallet money not enough"));
        // above 3000 WeChat shows its limit and can't be chosen
        InsurancePayActivity big = payScreen(unpaidOrder(agent, 500000), 6500);
        assertEquals(View.VISIBLE, big.findViewById(R.id.layout_insurance_pay_weixin_limit).getVisibility());
        press(big, R.id.btn_insurance_pay_weixin);
        assertFalse(texts(big).contains("WeChat Pay ¥6500.00"));
        press(big, R.id.img_insurance_pay_weixin_limit_question);
        assertTrue(dialog().contains("WeChat Pay is not available for this amount"));
        // Pay on both screens, with no method chosen, sends nothing: no trade number is pending
        // and the balance stays at 1000.
        press(pay, R.id.tv_insurance_pay_pay);
        press(big, R.id.tv_insurance_pay_pay);
        assertTrue(agent.pendingTradeNumbers().isEmpty());
        assertEquals(1000, Orders.balance(agent), 0.01f);
    }

    @Test
    public void weChatAndAlipayPaymentsStayUnpaidAndTheScreenShowsTheirAnswers() {
        String phone = newPhone();
        login(phone);
        Agent agent = server.agent(phone);
        int id = unpaidOrder(agent, 100000);
        InsurancePayActivity pay = payScreen(id, 1700);
        press(pay, R.id.btn_insurance_pay_weixin);
        assertTrue(texts(pay).contains("WeChat Pay ¥1700.00"));
        press(pay, R.id.tv_insurance_pay_pay);
        // Paying by WeChat asks the server for a prepay order, which leaves one pending trade
        // number.
        waitFor("the prepay order", () -> agent.pendingTradeNumbers().size() == 1);
        // An error code of -2 is answered with a failure dialog, and 0 with a success toast that
        // returns to tab 2.
        start(WXPayEntryActivity.class, weChatAnswer(-2));
        waitFor("the failure", () -> dialog().contains("Payment failed"));
        start(WXPayEntryActivity.class, weChatAnswer(0));
        waitFor("the success", () -> toast().contains("Payment succeeded"));
        assertEquals(2, next(MainActivity.class).getIntent().getIntExtra("tab", 0));
        // Alipay's SDK answers offline with a failure
        press(pay, R.id.btn_insurance_pay_alipay);
        assertTrue(texts(pay).contains("Alipay ¥1700.00"));
        // Alipay's attempt adds a second trade number, and after both answers the server still
        // reports the order unpaid.
        press(pay, R.id.tv_insurance_pay_pay);
        waitFor("Alipay's answer", () -> toast().contains("Payment failed"));
        assertEquals(2, agent.pendingTradeNumbers().size());
        assertEquals("unpaid", Orders.status(agent, id));
    }

    private static int unpaidOrder(Agent agent, int purchasePrice) {
        // The nanosecond clock modulo 100000 gives each call its own plate, and the audit reminder
        // puts the order where the tests treat it as unpaid.
        int id = Orders.place(agent, "P" + System.nanoTime() % 100000, purchasePrice, true);
        Orders.remind(agent, id, "audit");
        return id;
    }

    /** The pay screen with the extras the order list puts: the order and its net total. */
    private static InsurancePayActivity payScreen(int orderId, float price) {
        // The price must be the order's net total as the list passes it; the tests pass 1700 for
        // 100000 and 6500 for 500000.
        return start(InsurancePayActivity.class, new Intent().putExtra("orderId", orderId).putExtra("price", price));
    }

    private static void press(android.app.Activity activity, int id) {
        click(activity, id);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What WeChat hands back to the app's WXPayEntryActivity after a payment of an order. */
    private static Intent weChatAnswer(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // The response carries the given result code and names an order as what was paid.
        resp.extData = "order";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp";
        int sdkVersion = 0x27000D00;
        // Besides the response bundle, the intent carries the token key, message content, SDK
        // version, sender package and a checksum extra built from the content, version and
        // package.
        return new Intent().putExtras(bundle).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
    }
}
