/*
 * Exercises the home tab of the main screen for a freshly logged-in agent against the stub server.
 * It covers the guide, news, promotion and banner entries opening web pages, and the city label
 * kept per user. It also covers obtaining customers within the waiting limit and the daily quota,
 * typing a plate on the in-app keyboard into the customer form, and reading a licence photo into
 * the plate. Private helpers type on the plate keyboard, fill and check the form, pick a city and
 * resume the activity by hand. Saved server records are read back as JSON to check what each flow
 * stored.
 */
package com.dorrevia.agent.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.dorrevia.agent.AppTest;
import com.dorrevia.agent.R;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.common.UserSession;
import com.dorrevia.agent.model.customer.to.CommunicationHistoryRequestTo;
import com.dorrevia.agent.view.activity.CompleteCustomerInfoActivity;
import com.dorrevia.agent.view.activity.CustomerListActivity;
import com.dorrevia.agent.view.activity.CustomerListNoFilterActivity;
import com.dorrevia.agent.view.activity.InsurancePlanActivity;
import com.dorrevia.agent.view.activity.MainActivity;
import com.dorrevia.agent.view.activity.SelectCityActivity;
import com.dorrevia.agent.view.activity.WebViewActivity;

import com.google.gson.JsonObject;
import com.soundcloud.android.crop.CropImageActivity;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

import java.util.Arrays;
import java.util.List;

public class HomeFragmentTest extends AppTest {

    @Test
    public void homeItemsOpenTheirPageWhenTapped() {
        MainActivity main = login(newPhone());
        waitFor("the guides and news", () -> texts(main).contains("Guides 3") && texts(main).contains("Daily news 1"));
        assertOpens(() -> tapText(main.getWindow().getDecorView(), "Guides 2"), "Guides 2", "html/guides-2");
        assertOpens(() -> click(main, R.id.tv_home_news), "Daily news 1", "html/daily-news-1");
        // the promotions come in their own answer: till then a tap opens nothing
        waitFor("the promotions", () -> {
            click(main, R.id.img_home_team);
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
        assertOpens(() -> { }, "Promotions 2", "html/promotions-2");
        ViewPager banners = main.findViewById(R.id.pager_home_banner);
        waitFor("the banners", () -> banners.getChildCount() > 0);
        // Only a title prefix with a trailing space and a URL prefix are matched, so whichever
        // banner is child 0 passes.
        assertOpens(() -> banners.getChildAt(0).performClick(), "Gallery ", "html/gallery-");
    }

    @Test
    public void aTapOnTheNewsLineBeforeTheNewsHaveComeOpensNothing() {
        Intent started = logIn(newPhone());
        // the home page's requests are held: no answer comes
        rx.plugins.RxJavaHooks.setOnIOScheduler(scheduler -> new rx.schedulers.TestScheduler());
        MainActivity main = start(MainActivity.class, started);
        click(main, R.id.tv_home_news);
        // Nothing must start, because the news list is still empty when the line is tapped.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void theChosenCityIsShownAndKeptForTheUser() {
        String phone = newPhone();
        MainActivity main = login(phone);
        loadUserOnTheMineTab(main);
        chooseCity(main, "Hangzhou");

        loggedOut();
        loadUserOnTheMineTab(login(newPhone()));
        // A different phone's user must not see the city chosen by the first user.
        assertNull(UserSession.getInstance().getCity());
        loggedOut();
        MainActivity again = login(phone);
        // Right after the login the label is empty, because the city only comes back once the Mine
        // tab has loaded the user and the activity is resumed.
        assertEquals("", ((TextView) again.findViewById(R.id.tv_home_cities)).getText().toString());
        loadUserOnTheMineTab(again);
        resume(again);
        assertEquals("Hangzhou", ((TextView) again.findViewById(R.id.tv_home_cities)).getText().toString());
    }

    /** The Mine tab loads the user, under whose phone the city is kept. */
    private void loadUserOnTheMineTab(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.navigation)).getTabAt(4).select();
        waitFor("the user", () -> UserSession.getInstance().getUser() != null);
        ((TabLayout) main.findViewById(R.id.navigation)).getTabAt(0).select();
    }

    private static void resume(Activity activity) {
        // Pause and resume are called directly and the main looper is idled, so work posted by
        // onResume runs before the caller checks the screen.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void obtainingACustomerNeedsACityThenShowsAndKeepsThem() {
        String phone = newPhone();
        MainActivity main = login(phone);
        click(main, R.id.tv_home_obtain_customer);
        // Without a city the tap only gives the toast and opens the city picker; the record count
        // check shows no customer was obtained.
        assertEquals("Please select a city first.", toast());
        next(SelectCityActivity.class);
        assertEquals(0, server.agent(phone).customerRecords().size());

        chooseCity(main, "Nanjing");
        click(main, R.id.tv_home_obtain_customer);
        waitFor("the customer", () -> dialog().size() > 0);
        JsonObject got = record(phone, 0);
        String mobile = got.get("insured_mobile").getAsString();
        // The phone is shown masked: characters 3 to 6 become stars, so an 11-digit 13912345678
        // appears as 139****5678.
        assertEquals(Arrays.asList("Owner: " + got.get("license_owner").getAsString(),
                "Phone: " + mobile.substring(0, 3) + "****" + mobile.substring(7),
                "Expires: " + got.get("business_expire_date").getAsString(),
                "Plate: " + got.get("license_no").getAsString()), dialog().subList(0, 4));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Save");
        // The default of -1 makes a missing extra fail the check, since the list must be opened
        // with type 0.
        assertEquals(0, next(CustomerListNoFilterActivity.class).getIntent().getIntExtra("type", -1));

        click(main, R.id.tv_home_obtain_customer);
        // The wait is on the server's record count, because the dialog from the first obtain may
        // still be the latest one.
        waitFor("the second customer", () -> server.agent(phone).customerRecords().size() == 2);
        waitFor("its dialog", () -> dialog().size() > 0);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Get quotes");
        InsurancePlanActivity plan = next(InsurancePlanActivity.class);
        assertTrue(texts(plan).toString(), texts(plan).contains("Own damage"));
    }

    @Test
    public void anObtainPastTheWaitingLimitOffersTheFirstCallListAndOnePastTheQuotaIsRefused() {
        String phone = newPhone();
        MainActivity main = login(phone);
        chooseCity(main, "Nanjing");
        // The five are obtained through the API directly, so no dialog opens for them. The sixth,
        // tapped in the UI, must hit the waiting limit and get the prompt instead.
        obtainFive();
        click(main, R.id.tv_home_obtain_customer);
        waitFor("the prompt", () -> dialog().contains("5 customers are waiting for their first call"));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.getString(R.string.goto_handle));
        assertEquals(0, next(CustomerListNoFilterActivity.class).getIntent().getIntExtra("type", -1));

        // once they are called, five more can be obtained, and the eleventh is past today's quota
        for (String customer : server.agent(phone).customerRecords()) {
            CommunicationHistoryRequestTo call = new CommunicationHistoryRequestTo();
            call.setEnd_code("3110");
            ApiServices.getInstance().getCustomerService().addCommunicationHistory(
                    new JsonParser().parse(customer).getAsJsonObject().get("id").getAsString(), call).toBlocking().first();
        }
        obtainFive();
        click(main, R.id.tv_home_obtain_customer);
        waitFor("the quota message", () -> dialog().contains("Today's quota is used up"));
    }

    /** Five customers obtained in the chosen city by the app's own call. */
    private static void obtainFive() {
        for (int i = 0; i < 5; i++) {
            // toBlocking().first() waits for each answer, so all five records exist before the
            // next step.
            ApiServices.getInstance().getHomeService().obtainCustomer("320100").toBlocking().first();
        }
    }

    @Test
    public void aPlateFromTheKeyboardIsCompletedAndSavedAsANewCustomer() {
        String phone = newPhone();
        MainActivity main = login(phone);
        press(main, "苏A123");
        // Six characters are not a full plate, so the fast quote button stays disabled.
        assertFalse(main.findViewById(R.id.tv_home_fast_quote).isEnabled());
        CompleteCustomerInfoActivity form = quote(main, "苏A12345");
        // A plate the server doesn't know gives this toast and opens an empty form.
        assertEquals("No car with this plate yet", toast());
        EditText plate = form.findViewById(R.id.edit_car_info_edit_car_number);
        assertEquals("苏A12345", plate.getText().toString());
        // The plate carried over from the keyboard is shown but can't be edited.
        assertFalse(plate.isEnabled());
        fill(form);
        pickDate(form);
        click(form, R.id.tv_car_info_edit_save);
        next(CustomerListActivity.class);
        // The first saved record must hold the owner, the plate and the ID number entered in the
        // form.
        JsonObject saved = record(phone, 0);
        assertEquals("Zhou Min", saved.get("license_owner").getAsString());
        assertEquals("苏A12345", saved.get("license_no").getAsString());
        assertEquals("320102198503150012", saved.get("credentislas_num").getAsString());
    }

    @Test
    public void theFormChecksItsFieldsAndAKnownPlateComesBackFilledForAQuote() {
        String phone = newPhone();
        MainActivity main = login(phone);
        CompleteCustomerInfoActivity form = quote(main, "浙B54321");
        fill(form);
        // Every field but the register date is filled, so save stays off until a date is picked.
        assertFalse("no register date", saveEnabled(form));
        pickDate(form);
        assertTrue(saveEnabled(form));
        // Seventeen digits, one short of the valid ID number used below, must turn save off.
        enter(form, R.id.edit_car_info_edit_person_id, "32010219850315001");
        assertFalse("short ID number", saveEnabled(form));
        enter(form, R.id.edit_car_info_edit_person_id, "320102198503150012");
        // An 11-digit number starting with 2 must be rejected; the same digits starting with 1
        // pass.
        enter(form, R.id.edit_car_info_edit_phone_number, "23912345678");
        assertFalse("bad phone", saveEnabled(form));
        enter(form, R.id.edit_car_info_edit_phone_number, "13912345678");
        enter(form, R.id.edit_car_info_edit_engine_id, "");
        assertFalse("no engine number", saveEnabled(form));
        enter(form, R.id.edit_car_info_edit_engine_id, "EN1");
        click(form, R.id.layout_car_info_edit_save_and_quote);
        next(InsurancePlanActivity.class);

        // The same plate typed again must come back filled from the record saved above, with the
        // phone masked.
        CompleteCustomerInfoActivity again = quote(main, "浙B54321");
        assertEquals("Zhou Min", ((EditText) again.findViewById(R.id.edit_car_info_edit_car_owner)).getText().toString());
        assertEquals("139****5678", ((EditText) again.findViewById(R.id.edit_car_info_edit_phone_number)).getText().toString());
        assertTrue(saveEnabled(again));
        click(again, R.id.layout_car_info_edit_save_and_quote);
        next(InsurancePlanActivity.class);
        // A quote for a known plate must not add a second record, and the stored phone and ID
        // number stay unmasked.
        assertEquals(1, server.agent(phone).customerRecords().size());
        assertEquals("13912345678", record(phone, 0).get("insured_mobile").getAsString());
        assertEquals("320102198503150012", record(phone, 0).get("credentislas_num").getAsString());
    }

    @Test
    public void aLicencePhotoIsPickedCroppedCompressedAndReadIntoThePlate() throws Exception {
        MainActivity main = login(newPhone());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        waitFor("the home screen", () -> texts(main).contains("Guides 1"));
        click(main, R.id.tv_home_ocr);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Gallery");
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // The gallery answer points to a 400-wide PNG, which must lead to the crop screen.
        File photo = photo(new File(main.getCacheDir(), "licence.png"), 400);
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        // The crop screen's output URI comes from the crop intent; a 300-wide PNG is written
        // there, as the crop would leave it.
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        photo(new File(cropped.getPath()), 300);
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, cropped));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        CompleteCustomerInfoActivity form = next(CompleteCustomerInfoActivity.class);
        String plate = ((EditText) form.findViewById(R.id.edit_car_info_edit_car_number)).getText().toString();
        // The plate read from the photo must be 苏A10 followed by three digits.
        assertTrue(plate, plate.matches("苏A10\\d{3}"));
        byte[] got = server.file("ocr-" + plate);
        // The bytes are masked with 0xFF because Java bytes are signed. A first byte of -1 gives
        // 0xFF, and shifting it left 8 and OR-ing 0xD8 gives 0xFFD8, the JPEG start marker.
        assertEquals("a JPEG", 0xFFD8, (got[0] & 0xFF) << 8 | got[1] & 0xFF);
        // The width must be the cropped 300, not the picked photo's 400, so the uploaded image
        // comes from the crop output.
        assertEquals(300, BitmapFactory.decodeByteArray(got, 0, got.length).getWidth());
    }

    /** A real PNG photo of the given width, as the gallery or the crop screen leaves it. */
    private static File photo(File file, int width) throws Exception {
        // The parent folder is created first because the crop output path may point to a folder
        // that doesn't exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Each photo is 200 pixels high; only the width is set by the caller.
            Bitmap.createBitmap(width, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Taps the first plate cell, types the plate on the plate keyboard and asks for the quote. */
    private CompleteCustomerInfoActivity quote(MainActivity main, String plate) {
        press(main, plate);
        // The button must be enabled once the plate is complete, or the click below would do
        // nothing.
        assertTrue(main.findViewById(R.id.tv_home_fast_quote).isEnabled());
        click(main, R.id.tv_home_fast_quote);
        return next(CompleteCustomerInfoActivity.class);
    }

    private void press(MainActivity main, String keys) {
        // The screen must have loaded before the first plate cell can open the keyboard.
        waitFor("the home screen", () -> texts(main).contains("Guides 1"));
        click(main, R.id.edit_home_carnumber_1);
        KeyboardView board = main.findViewById(R.id.keyboard_home);
        assertTrue(board.isShown());
        for (int i = 0; i < keys.length(); i++) {
            String label = keys.substring(i, i + 1);
            // The key is found by its label, one character of the plate at a time. If no key has
            // that label, get() throws and the test fails.
            Keyboard.Key key = board.getKeyboard().getKeys().stream()
                    .filter(k -> label.equals(String.valueOf(k.label))).findFirst().get();
            try {
                // getOnKeyboardActionListener is protected in KeyboardView, so reflection is
                // needed. Calling onKey with the key's codes feeds the same listener that a real
                // key tap would.
                Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
                listener.setAccessible(true);
                ((KeyboardView.OnKeyboardActionListener) listener.invoke(board)).onKey(key.codes[0], key.codes);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static void fill(CompleteCustomerInfoActivity form) {
        // Every field but the register date is filled, which pickDate sets.
        enter(form, R.id.edit_car_info_edit_car_owner, "Zhou Min");
        enter(form, R.id.edit_car_info_edit_person_id, "320102198503150012");
        enter(form, R.id.edit_car_info_edit_phone_number, "13912345678");
        enter(form, R.id.edit_car_info_edit_car_id, "LSV00000000000001");
        enter(form, R.id.edit_car_info_edit_car_brand_type, "Sedan 1.6L manual");
        enter(form, R.id.edit_car_info_edit_engine_id, "EN1");
    }

    /** A user's typing starts with the field taking the focus. */
    private static void enter(Activity activity, int id, String text) {
        activity.findViewById(id).requestFocus();
        type(activity, id, text);
    }

    private static void pickDate(CompleteCustomerInfoActivity form) {
        click(form, R.id.btn_car_info_edit_reg_date);
        // The date dialog's OK button is tapped without changing the date, and the looper is idled
        // so the form reacts before it is checked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_menu_level5_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean saveEnabled(CompleteCustomerInfoActivity form) {
        // Both save actions must be on: the save button enabled and the save-and-quote layout
        // clickable.
        return form.findViewById(R.id.tv_car_info_edit_save).isEnabled()
                && form.findViewById(R.id.layout_car_info_edit_save_and_quote).isClickable();
    }

    private static JsonObject record(String phone, int index) {
        // The records are read through a List<?> cast so they can be indexed. Each element's text
        // is parsed as JSON, as in the loop over customerRecords above.
        return new JsonParser().parse(((List<?>) server.agent(phone).customerRecords()).get(index).toString()).getAsJsonObject();
    }

    /** Taps the city label, picks the city and comes back to the home tab, as Android resumes it. */
    private void chooseCity(MainActivity main, String city) {
        click(main, R.id.tv_home_cities);
        SelectCityActivity select = next(SelectCityActivity.class);
        waitFor("the cities", () -> texts(select).contains(city));
        tapText(select.getWindow().getDecorView(), city);
        // Tapping a city must finish the picker; the main activity is then resumed by hand so it
        // reads the new city.
        assertTrue(select.isFinishing());
        resume(main);
        waitFor("the city shown", () -> texts(main).contains(city));
    }

    private void assertOpens(Runnable tap, String title, String url) {
        tap.run();
        WebViewActivity page = next(WebViewActivity.class);
        // The page's first text, its title, must start with the given title, and the web view's
        // last loaded URL must contain the given path.
        assertTrue(texts(page).get(0), texts(page).get(0).startsWith(title));
        WebView web = page.findViewById(R.id.wv_web_view_content);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains(url));
    }
}
