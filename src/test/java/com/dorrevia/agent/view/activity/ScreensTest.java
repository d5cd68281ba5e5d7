/*
 * Opens every activity of the app under Robolectric, one at a time, each with the intent extras
 * its callers supply, and fails naming the screen if starting it throws. It first logs in a fresh
 * agent and places an order on the test server. It then fetches the customer, quote, plan, order
 * and wallet records through the app's own services, so the extras carry objects shaped as the
 * server answers them. Each intent is built by screen, given its extras, and passed to open, which
 * starts it and drains the main looper. The crop library's screen comes last, opened on a real PNG
 * written to the cache directory.
 */
package com.dorrevia.agent.view.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.Gson;
import com.dorrevia.agent.AppTest;
import com.dorrevia.agent.R;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.model.customer.service.CustomerService;
import com.dorrevia.agent.model.customer.to.CustomerTo;
import com.dorrevia.agent.model.customer.to.InsurancePlanTo;
import com.dorrevia.agent.model.customer.to.NewCustomerTo;
import com.dorrevia.agent.model.customer.to.QuotesTo;
import com.dorrevia.agent.model.order.to.OrderDetailTo;
import com.dorrevia.agent.model.team.to.TeamCheckTo;
import com.dorrevia.agent.model.team.to.TeamJoinTo;
import com.dorrevia.agent.model.team.to.TeamTo;
import com.dorrevia.agent.model.user.to.WalletSimpleInfoTo;
import com.dorrevia.agent.model.user.to.WeiXinWithdrawAccountTo;
import com.dorrevia.agent.wxapi.WXEntryActivity;
import com.dorrevia.agent.wxapi.WXPayEntryActivity;

import com.soundcloud.android.crop.Crop;
import com.soundcloud.android.crop.CropImageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import stubserver.Orders;

/** Each screen of the manifest opens, with its layout's bindings resolved, on the extras its callers put. */
public class ScreensTest extends AppTest {

    /**
     * Builds a transfer object from literal JSON so a screen can get one without a server call;
     * only the fields named in the JSON are set, so "{}" yields a TeamCheckTo with nothing filled
     * in.
     */
    private static <T> T json(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    /**
     * An explicit intent on the application context; the component it sets is what open later
     * reads to find the class to start.
     */
    private static Intent screen(Class<? extends Activity> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /**
     * Gets the class by loading the component's full class name, starts it through the base
     * class's start with the very same intent, then idles the main looper so work posted during
     * creation also runs. A RuntimeException from either step, or an unknown class name, becomes
     * an AssertionError that carries the short class name, so the failing screen stands out among
     * the many opened in one loop.
     */
    private static void open(Intent intent) {
        String type = intent.getComponent().getShortClassName();
        try {
            start((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
            // Without this idle, a crash in a callback posted from onCreate or onResume would
            // surface later, against whichever screen opened next.
            shadowOf(Looper.getMainLooper()).idle();
        } catch (RuntimeException | ClassNotFoundException e) {
            throw new AssertionError(type + " can't open", e);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void everyScreenOpens() throws Exception {
        // A logged-in session is needed, since most screens request data on creation and the
        // records below are fetched with this agent's token.
        String phone = newPhone();
        login(phone);
        // the records the callers put, as the server gives them
        int orderId = Orders.place(server.agent(phone), "A12345", 150000, true);
        // Each record below is read synchronously with toBlocking().single(), so the test holds
        // the data before any screen starts; single() fails if the observable emits no item or
        // more than one.
        CustomerService customers = ApiServices.getInstance().getCustomerService();
        // The first customer of the listing supplies both the customer id extras and the object
        // CustomerEditActivity takes; an empty listing makes get(0) throw before any screen opens.
        NewCustomerTo listed = customers.getCustomers("", "").toBlocking().single().getData().get(0);
        // The same id serves twice: as a string for the service calls and as the listing's own id
        // type in the customerId extras.
        String id = String.valueOf(listed.getId());
        CustomerTo customer = customers.getCustomerInfo(id).toBlocking().single().getData();
        // The customer's first quote; its quote_id selects the plan below and is the quote
        // FastHistoryQuotesActivity is asked to expand.
        QuotesTo quotes = customers.quotesList(id).toBlocking().single().getData().getQuotes().get(0);
        // The plan is looked up by the quote id as a string, and the result is passed whole to
        // InsurancePlanActivity.
        InsurancePlanTo plan = customers.getPlanByQuotes(String.valueOf(quotes.getQuote_id())).toBlocking().single()
                .getData();
        // The detail of the order placed above, passed with its id to OrderDetailActivity.
        OrderDetailTo order = ApiServices.getInstance().getOrderService().getOrderDetail(orderId).toBlocking().single()
                .getData();
        // The wallet summary that WithdrawActivity takes as its walletInfo extra.
        WalletSimpleInfoTo wallet = ApiServices.getInstance().getMineService().getSimpleWalletInfo().toBlocking()
                .single().getData();
        // A team of id 1 and a name, parsed into both TeamTo and TeamJoinTo, so the edit, join and
        // QR screens each get the type they read.
        String team = "{\"id\":1,\"name\":\"Team\"}";
        // One intent per screen, with extras under the keys its callers use. Screens opened
        // without extras are the ones reached with a plain intent; resource ids go in as ints
        // where callers pass a string resource, for example endCode and the message list title.
        Intent[] screens = {
                screen(LogoActivity.class),
                screen(AddPhoneNumberActivity.class).putExtra("customerId", listed.getId())
                        .putExtra("title", "Add phone number"),
                screen(AddWithdrawAccountActivity.class),
                screen(CarInfoEditActivity.class).putExtra("customer", customer).putExtra("carNumber", "A12345"),
                screen(CommissionDetailActivity.class).putExtra("walletInfoId", 1).putExtra("title", "Commission"),
                screen(CommissionListActivity.class),
                screen(CommissionReturnDetailActivity.class).putExtra("walletInfoId", 1),
                screen(CompleteCustomerInfoActivity.class).putExtra("carNumber", "B12345"),
                screen(CredentialsInfoEditActivity.class),
                screen(CustomerDetailActivity.class).putExtra("customer", customer).putExtra("tabIndex", 3),
                screen(CustomerEditActivity.class).putExtra("customer", listed),
                screen(CustomerImportActivity.class),
                screen(CustomerInfoObtainActivity.class),
                screen(CustomerListActivity.class).putExtra("endCode", R.string.connected_quoted_customer),
                screen(CustomerListNoFilterActivity.class).putExtra("type", 0),
                screen(CustomerNextDaysListActivity.class),
                screen(CustomerPhoneNumberEditActivity.class).putExtra("name", "Li Lei")
                        .putStringArrayListExtra("phones", new ArrayList<>(Arrays.asList("13900000001"))),
                screen(DeliveryInfoEditActivity.class).putExtra("carOwner", "Li Lei")
                        .putExtra("phoneNumber", "13900000001").putExtra("address", "").putExtra("provinceIndex", -1)
                        .putExtra("cityIndex", -1).putExtra("districtIndex", -1),
                screen(EditUserInfoActivity.class),
                screen(FastHistoryQuotesActivity.class).putExtra("defaultExpandedQuote", quotes.getQuote_id()),
                screen(InsuranceAgentAgreementActivity.class),
                screen(InsurancePayActivity.class).putExtra("orderId", orderId).putExtra("price", 1000f),
                screen(InsurancePlanActivity.class).putExtra("plan", plan),
                screen(InvitationActivity.class),
                screen(InvitationBonusActivity.class).putExtra("walletInfoId", 1).putExtra("title", "Bonus"),
                screen(LoginActivity.class),
                screen(MainActivity.class).putExtra("tab", 2),
                screen(MessageListActivity.class).putExtra("title", R.string.notification_commission),
                screen(MyTeamActivity.class),
                screen(NewMessageListActivity.class).putExtra("tab", 1),
                screen(NoTeamNoQualifiedActivity.class).putExtra("data", json("{}", TeamCheckTo.class)),
                screen(NoTeamQualifiedActivity.class).putExtra("data", json("{\"is_create\":true}", TeamCheckTo.class)),
                screen(OrderDetailActivity.class).putExtra("orderDetail", order).putExtra("orderId", orderId)
                        .putExtra("entrace", R.string.order_status_to_be_delivered).putExtra("tabIndex", 2),
                screen(PerformanceDetailActivity.class),
                screen(QueryCustomerActivity.class),
                screen(QuickQuoteActivity.class),
                screen(QuoteResultActivity.class).putExtra("result", quotes),
                screen(RechargeActivity.class),
                screen(RechargeDetailActivity.class).putExtra("walletInfoId", 1),
                screen(RegEndCodeActivity.class).putExtra("customerId", listed.getId()),
                screen(ScanQrcodeActivity.class).putExtra("type", 0),
                screen(SelectCityActivity.class),
                screen(SettingsActivity.class),
                screen(TeamCreateActivity.class),
                screen(TeamEditActivity.class).putExtra("team", json(team, TeamTo.class)),
                screen(TeamJoinActivity.class).putExtra("team", json(team, TeamJoinTo.class)),
                screen(TeamMemberListActivity.class),
                screen(TeamQrcodeActivity.class).putExtra("team", json(team, TeamTo.class)),
                screen(TransferOutInsuranceActivity.class).putExtra("quotes", quotes),
                screen(WalletActivity.class),
                screen(WalletTradeListActivity.class),
                screen(WebViewActivity.class).putExtra("title", "About us")
                        .putExtra("url", server.baseUrl() + "html/about-us"),
                screen(WithdrawAccountListActivity.class)
                        .putParcelableArrayListExtra("accountList",
                                new ArrayList<>(Arrays.asList(json("{\"id\":1}", WeiXinWithdrawAccountTo.class)))),
                screen(WithdrawActivity.class).putExtra("walletInfo", wallet),
                screen(WithdrawDetailActivity.class).putExtra("walletInfoId", 1),
                screen(WithdrawInterceptionDetailActivity.class).putExtra("walletInfoId", 1),
                screen(WXEntryActivity.class),
                screen(WXPayEntryActivity.class),
        };
        // Screens open in array order, and the first failure stops the test, so the screens after
        // it go unchecked in that run.
        for (Intent screen : screens) {
            open(screen);
        }
        // android-crop's screen, as AvatarUploadActivity starts it on a picked photo
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // Writes a 40x30 PNG at full quality so the crop screen has a decodable image at its
        // source URI.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Crop.of takes the photo as source and crop.png in the same directory as output; asSquare
        // and getIntent build the intent the crop library starts its own activity with, and open
        // resolves that intent's component like any other.
        open(Crop.of(Uri.fromFile(photo), Uri.fromFile(new File(photo.getParent(), "crop.png")))
                .asSquare().getIntent(RuntimeEnvironment.getApplication()));
    }
}
