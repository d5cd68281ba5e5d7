/*
 * Exercises the wallet screens against the test server: recharges by Alipay and WeChat,
 * withdrawals to WeChat accounts, the paged trade and commission lists, invitation bonuses, and
 * the detail screens that rows or a push open. Server state is changed directly between steps
 * (payments confirmed, orders finished, withdraws applied). resume then brings a screen back to
 * the front so it reloads, as for a returning user. WeChat's replies are built as intents and
 * started on the app's entry activities, because no WeChat app runs in the test.
 */
package com.dorrevia.agent.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dorrevia.agent.AppTest;
import com.dorrevia.agent.R;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.model.message.to.MessageTo;
import com.dorrevia.agent.model.user.to.RechargeRequest;
import com.dorrevia.agent.model.user.to.WeiXinWithdrawRequest;
import com.dorrevia.agent.view.receiver.DorreviaPushReceiver;
import com.dorrevia.agent.wxapi.WXEntryActivity;
import com.dorrevia.agent.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import stubserver.Agent;
import stubserver.Orders;
import stubserver.Teams;

public class WalletTest extends AppTest {

    /** The mine tab, once it shows the user it loaded (the copy that the wallet screens read). */
    private static MainActivity openMine(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.navigation)).getTabAt(4).select();
        // The button can show before the user data arrives, so the wait also needs a text that
        // only the loaded data puts on the tab.
        waitFor("the mine tab", () -> main.findViewById(R.id.btn_mine_my_wallet) != null
                && main.findViewById(R.id.btn_mine_my_wallet).isShown() && texts(main).contains("400-000-0000"));
        return main;
    }

    /**
     * Opens the wallet from the mine tab's button and returns the screen that starts next.
     */
    private static WalletActivity openWallet(MainActivity main) {
        click(main, R.id.btn_mine_my_wallet);
        return next(WalletActivity.class);
    }

    /**
     * findViewHolderForAdapterPosition returns null until the row is laid out and bound, so
     * tapping before the wait succeeds would throw a NullPointerException.
     */
    private static void tapRow(RecyclerView list, int position) {
        waitFor("the screen to settle", () -> true);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The screen coming back to the front, as when the user returns to it. */
    private static void resume(Activity activity) {
        // Pause followed by resume runs onResume again, where these screens fetch their data anew.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
    }

    /** A starting balance from the server's own events: a recharge the payment provider confirms. */
    private static void rechargeConfirmed(String phone, float amount) {
        // Requests an Alipay recharge through the app's own service, then has the server confirm
        // the first pending trade number.
        RechargeRequest request = new RechargeRequest();
        request.setChannel("alipay");
        request.setAmount(amount);
        ApiServices.getInstance().getMineService().recharge(request).toBlocking().first();
        Agent agent = server.agent(phone);
        agent.confirmPayment(agent.pendingTradeNumbers().get(0));
    }

    /** WeChat's answer to the app, as the WeChat app hands it to an entry activity. */
    private static Intent fromWeChat(BaseResp resp) {
        // toBundle writes the response's own fields. The extras added after it carry the content,
        // SDK version, package and checksum that the WeChat SDK's intent handling reads. The
        // checksum is computed over that same content, version and package.
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        Intent intent = new Intent().putExtras(bundle);
        String content = "weixin://stand-in";
        int sdkVersion = 0x27000D00;
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", sdkVersion);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, "com.tencent.mm"));
        // The command type comes from the response, so the entry activity handles an auth answer
        // and a pay answer differently.
        intent.putExtra("_wxapi_command_type", resp.getType());
        return intent;
    }

    /**
     * A successful auth answer with the given code. The server derives the account shown from it,
     * so "alice" later appears as "WeChat alice".
     */
    private static void authorisedInWeChat(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        start(WXEntryActivity.class, fromWeChat(resp));
    }

    @Test
    public void aRechargeByAlipayCountsOnceThePaymentIsConfirmed() {
        String phone = newPhone();
        MainActivity main = openMine(login(phone));
        WalletActivity wallet = openWallet(main);
        waitFor("the balance", () -> texts(wallet).contains("¥0.00"));
        click(wallet, R.id.layout_wallet_recharge);
        RechargeActivity recharge = next(RechargeActivity.class);
        type(recharge, R.id.edit_recharge_amount, "120.5");
        click(recharge, R.id.btn_insurance_pay_alipay);
        click(recharge, R.id.tv_insurance_pay_pay);
        // Alipay's step ends in failure here, yet the server already holds the trade as pending,
        // with a balance of 0 until it is confirmed.
        waitFor("Alipay's answer", () -> toast().contains("Payment failed"));
        Agent agent = server.agent(phone);
        assertEquals(1, agent.pendingTradeNumbers().size());
        assertEquals(0f, agent.balance(), 0);

        String tradeNo = agent.pendingTradeNumbers().get(0);
        agent.confirmPayment(tradeNo);
        // After the server confirms, only a return to the wallet shows the new balance and its
        // +120.50 row; the newest row then opens the recharge's detail with its trade number.
        resume(wallet);
        waitFor("the new balance", () -> texts(wallet).contains("¥120.50") && texts(wallet).contains("+120.50"));
        tapRow(wallet.findViewById(R.id.rv_wallet_details), 0);
        RechargeDetailActivity detail = next(RechargeDetailActivity.class);
        waitFor("the recharge", () -> texts(detail).contains(tradeNo));
    }

    @Test
    public void aWithdrawGoesToTheAddedWeChatAccount() {
        String phone = newPhone();
        MainActivity main = login(phone);
        rechargeConfirmed(phone, 100);
        openMine(main);
        WalletActivity wallet = openWallet(main);
        waitFor("the balance", () -> texts(wallet).contains("¥100.00"));
        // This second recharge comes after the wallet loaded, so the withdraw screen's 120.00
        // proves it fetches its own balance from the server.
        rechargeConfirmed(phone, 20);
        click(wallet, R.id.layout_wallet_withdraw);
        WithdrawActivity withdraw = next(WithdrawActivity.class);
        waitFor("the server's balance", () -> texts(withdraw).contains("Withdrawable: ¥120.00"));
        waitFor("no account", () -> texts(withdraw).contains("No withdraw account"));
        type(withdraw, R.id.edit_withdraw_amount, "30");
        // Confirm stays disabled while no account is chosen, even with an amount typed.
        assertFalse(withdraw.findViewById(R.id.tv_withdraw_confirm).isEnabled());
        click(withdraw, R.id.layout_withdraw_selected_account);
        AddWithdrawAccountActivity add = next(AddWithdrawAccountActivity.class);
        click(add, R.id.tv_add_withdraw_account_weixin);
        // The real WeChat app is absent, so the app shows a toast, and the authorisation answer is
        // delivered directly below.
        assertEquals("Weixin not installed", toast());
        authorisedInWeChat("alice");
        waitFor("the account", () -> server.agent(phone).accountRecords().size() == 1);
        waitFor("the add screen to close", add::isFinishing);
        resume(withdraw);
        // On returning to the withdraw screen, the new account is already chosen and confirm
        // becomes enabled.
        waitFor("the account chosen", () -> texts(withdraw).contains("WeChat alice"));
        assertTrue(withdraw.findViewById(R.id.tv_withdraw_confirm).isEnabled());
        click(withdraw, R.id.tv_withdraw_confirm);
        waitFor("the answer", () -> dialog().contains("Withdraw success"));
        // 120 minus the 30 withdrawn leaves 90 on the server.
        assertEquals(90f, server.agent(phone).balance(), 0.001);
        // The newest wallet record is of the cash (withdraw) kind.
        assertTrue(server.agent(phone).walletRecords().get(0).contains("\"page_type\":\"cash\""));

        resume(wallet);
        waitFor("the new balance", () -> texts(wallet).contains("¥90.00") && texts(wallet).contains("-30.00"));
        tapRow(wallet.findViewById(R.id.rv_wallet_details), 0);
        WithdrawDetailActivity detail = next(WithdrawDetailActivity.class);
        waitFor("the withdraw", () -> texts(detail).contains("WeChat alice"));

        // The server's message of the withdraw, tapped as a push, opens the same record.
        MessageTo message = ApiServices.getInstance().getMessageService().list("", 1, 10)
                .toBlocking().first().getData().get(0);
        // The message's jump type is what makes the push receiver open a withdraw detail rather
        // than another screen.
        assertEquals("cash_detail", message.getJump_type());
        MiPushMessage push = new MiPushMessage();
        push.setContent(new Gson().toJson(message));
        // The message travels as the push content in JSON, and a click on the notification opens
        // the detail with its amount and account.
        new DorreviaPushReceiver().onNotificationMessageClicked(RuntimeEnvironment.getApplication(), push);
        WithdrawDetailActivity pushed = next(WithdrawDetailActivity.class);
        waitFor("the pushed withdraw", () -> texts(pushed).contains("¥30.00") && texts(pushed).contains("WeChat alice"));
    }

    @Test
    public void theTradeAndCommissionListsPageByFiveAndOpenTheirDetails() {
        String phone = newPhone();
        MainActivity main = login(phone);
        // Six recharges of 1 to 6 plus one finished order's commission make seven wallet records:
        // the wallet shows five recent ones, and the trade list loads a first page of five.
        for (int i = 1; i <= 6; i++) {
            rechargeConfirmed(phone, i);
        }
        Orders.finish(server.agent(phone), Orders.place(server.agent(phone), "A30001", 100000, true));
        openMine(main);
        WalletActivity wallet = openWallet(main);
        RecyclerView recent = wallet.findViewById(R.id.rv_wallet_details);
        waitFor("the recent logs", () -> recent.getAdapter().getItemCount() == 5);
        click(wallet, R.id.layout_wallet_details);
        WalletTradeListActivity trades = next(WalletTradeListActivity.class);
        RecyclerView tradeList = ((PullToRefreshRecyclerView) trades.findViewById(R.id.rv_wallet_trade_list)).getRecyclerView();
        waitFor("the first page", () -> tradeList.getAdapter().getItemCount() >= 5);
        // Scrolling to the fifth row loads the next page, bringing the list to all seven.
        tradeList.scrollToPosition(4);
        waitFor("the second page", () -> tradeList.getAdapter().getItemCount() == 7);
        resume(trades);
        // Reloading on resume must replace the rows, not append them, so the count stays seven.
        waitFor("the reload", AppTest::answered);
        assertEquals(7, tradeList.getAdapter().getItemCount());

        click(wallet, R.id.tv_wallet_total_commission);
        CommissionListActivity commissions = next(CommissionListActivity.class);
        RecyclerView incomeList = ((PullToRefreshRecyclerView) commissions.findViewById(R.id.rv_commission_list)).getRecyclerView();
        // The commission list holds only income records, so the six recharges are left out.
        waitFor("the commission, without the recharges", () -> incomeList.getAdapter().getItemCount() == 1);
        tapRow(incomeList, 0);
        CommissionDetailActivity detail = next(CommissionDetailActivity.class);
        waitFor("the commission", () -> texts(detail).contains("+255.0"));

        // The detail screens that no screen opens yet show the record they are given, as their kin do.
        int id = new JsonParser().parse(server.agent(phone).walletRecords().get(0)).getAsJsonObject().get("id").getAsInt();
        Intent intent = new Intent().putExtra("walletInfoId", id).putExtra("title", "Bonus");
        for (Class<? extends Activity> screen : Arrays.asList(CommissionReturnDetailActivity.class,
                WithdrawInterceptionDetailActivity.class)) {
            Activity other = start(screen, intent);
            waitFor(screen.getSimpleName(), () -> texts(other).contains("S" + id));
        }
    }

    @Test
    public void anInviteesFinishedOrderPaysTheInviterABonusShownInTheWallet() throws Exception {
        String phone = newPhone();
        MainActivity main = openMine(login(phone));
        click(main, R.id.btn_mine_invitation);
        InvitationActivity invitation = next(InvitationActivity.class);
        waitFor("the invitation", () -> texts(invitation).contains("Bonus: ¥50.00"));
        // the invitee sends their phone on the shared join page, then logs in and has an order finished
        String invitee = newPhone();
        String joinUrl = ApiServices.getInstance().getMineService().getInvitationInfo().toBlocking().first().getData().getJoin_url();
        // The join URL already has a query string, so the invitee's phone is appended with "&";
        // opening and closing the stream is enough to send the request.
        new java.net.URL(joinUrl + "&phone=" + invitee).openStream().close();
        Agent ivy = Teams.newAgent(server, invitee, "Ivy");
        int order = Orders.place(ivy, "A30002", 100000, true);
        // The invitee's order is finished, which earns the inviter the 50.00 bonus shown below.
        Orders.finish(ivy, order);

        resume(invitation);
        // Back on the invitation screen, it now counts one invitee and the bonus earned.
        waitFor("one invitee and the bonus", () -> texts(invitation).containsAll(Arrays.asList("1", "50.0")));
        WalletActivity wallet = openWallet(main);
        waitFor("the bonus", () -> texts(wallet).contains("+50.00"));
        tapRow(wallet.findViewById(R.id.rv_wallet_details), 0);
        InvitationBonusActivity bonus = next(InvitationBonusActivity.class);
        // The bonus row's detail shows the order number with its "NO" prefix and the invitee's
        // phone.
        waitFor("the order and the invitee", () -> texts(bonus).containsAll(Arrays.asList("NO" + order, invitee)));
    }

    @Test
    public void theWithdrawAccountIsChosenOrDeletedFromTheList() {
        String phone = newPhone();
        MainActivity main = login(phone);
        rechargeConfirmed(phone, 100);
        openMine(main);
        authorisedInWeChat("bob");
        waitFor("bob's account", () -> server.agent(phone).accountRecords().size() == 1);
        authorisedInWeChat("carol");
        waitFor("the accounts", () -> server.agent(phone).accountRecords().size() == 2);
        WalletActivity wallet = openWallet(main);
        click(wallet, R.id.layout_wallet_withdraw);
        WithdrawActivity withdraw = next(WithdrawActivity.class);
        // With two accounts, the withdraw screen preselects one; the test expects the first
        // authorised.
        waitFor("the last used account and the balance", () -> texts(withdraw).contains("WeChat bob")
                && texts(withdraw).contains("Withdrawable: ¥100.00"));
        type(withdraw, R.id.edit_withdraw_amount, "150");
        // An amount above the 100 balance raises a dialog and is clamped to 100.0 in the field.
        assertTrue(dialog().contains("Beyond withdraw amount"));
        assertEquals("100.0", ((EditText) withdraw.findViewById(R.id.edit_withdraw_amount)).getText().toString());

        click(withdraw, R.id.layout_withdraw_selected_account);
        WithdrawAccountListActivity accounts = next(WithdrawAccountListActivity.class);
        waitFor("both accounts", () -> texts(accounts).contains("WeChat carol") && texts(accounts).contains("WeChat bob"));
        // Row 1 holds the second account, as the chosen-account check below confirms.
        tapRow(accounts.findViewById(R.id.rv_withdraw_account_list), 1);
        assertTrue(accounts.isFinishing());
        // The list's result is delivered to the withdraw screen by hand, since Robolectric does
        // not route it.
        shadowOf(withdraw).callOnActivityResult(123, Activity.RESULT_OK, shadowOf(accounts).getResultIntent());
        resume(withdraw);
        waitFor("the chosen account", () -> texts(withdraw).contains("WeChat carol"));

        // Meanwhile half the balance goes elsewhere: the server refuses the 100 still shown.
        WeiXinWithdrawRequest elsewhere = new WeiXinWithdrawRequest();
        // Withdraws 50 to the first account straight through the service, so the server's balance
        // drops while the screen still shows 100.
        elsewhere.setAccount(new JsonParser().parse(server.agent(phone).accountRecords().get(0))
                .getAsJsonObject().get("openid").getAsString());
        elsewhere.setAmount(50);
        ApiServices.getInstance().getMineService().applyWithdraw(elsewhere).toBlocking().first();
        click(withdraw, R.id.tv_withdraw_confirm);
        waitFor("the refusal", () -> toast().contains("more than the balance"));
        // After the refusal the button shows its normal label again, and the server balance stays
        // at 50.
        assertEquals("Confirm withdraw", ((TextView) withdraw.findViewById(R.id.tv_withdraw_confirm)).getText().toString());
        assertEquals(50f, server.agent(phone).balance(), 0.001);

        click(withdraw, R.id.layout_withdraw_selected_account);
        WithdrawAccountListActivity again = next(WithdrawAccountListActivity.class);
        RecyclerView rows = again.findViewById(R.id.rv_withdraw_account_list);
        waitFor("both accounts", () -> rows.findViewHolderForAdapterPosition(0) != null);
        // Deleting row 0 asks for confirmation; once confirmed, the list closes and only the other
        // account remains on the server.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_withdraw_account_list_item_delete).performClick();
        assertTrue(dialog().contains("Delete this item?"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_dialog_message_primary_action).performClick();
        waitFor("the deletion", again::isFinishing);
        assertEquals(1, server.agent(phone).accountRecords().size());
        assertTrue(server.agent(phone).accountRecords().get(0).contains("WeChat carol"));
    }

    @Test
    public void aWeChatRechargeEndsWithWeChatsPayResult() {
        String phone = newPhone();
        MainActivity main = openMine(login(phone));
        WalletActivity wallet = openWallet(main);
        click(wallet, R.id.layout_wallet_recharge);
        RechargeActivity recharge = next(RechargeActivity.class);
        type(recharge, R.id.edit_recharge_amount, "50");
        // Pay is enabled only once a channel is chosen and the amount is above zero.
        assertFalse(recharge.findViewById(R.id.tv_insurance_pay_pay).isEnabled());
        click(recharge, R.id.btn_insurance_pay_weixin);
        assertTrue(recharge.findViewById(R.id.tv_insurance_pay_pay).isEnabled());
        type(recharge, R.id.edit_recharge_amount, "0");
        assertFalse(recharge.findViewById(R.id.tv_insurance_pay_pay).isEnabled());
        type(recharge, R.id.edit_recharge_amount, "50");
        click(recharge, R.id.tv_insurance_pay_pay);
        // The pay click creates a pending trade on the server, whose number the successful answer
        // below carries as prepayId.
        waitFor("the payment", () -> !server.agent(phone).pendingTradeNumbers().isEmpty());

        PayResp failed = new PayResp();
        failed.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // A cancelled pay answer shows the failure dialog and leaves the recharge screen open for
        // another try.
        start(WXPayEntryActivity.class, fromWeChat(failed));
        waitFor("the failure", () -> dialog().contains("Payment failed"));
        assertFalse(recharge.isFinishing());
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        paid.prepayId = server.agent(phone).pendingTradeNumbers().get(0);
        // A successful answer closes both the entry activity and the recharge screen and shows the
        // success toast.
        WXPayEntryActivity result = start(WXPayEntryActivity.class, fromWeChat(paid));
        waitFor("the recharge screen to close", recharge::isFinishing);
        assertTrue(result.isFinishing());
        assertTrue(toast().contains("Payment succeeded"));
    }
}
