/*
 * Covers the transfer-out flow. A signed agent opens the transfer screen from the quote history,
 * then fills photos and delivery through two child screens started for results. After adding a
 * remark the agent commits, and the request the test server recorded is checked field by field. A
 * second test restores a saved region from three wheel indexes, checks that confirming or
 * cancelling the picker keeps it, and checks the region code save returns. The helpers at the end
 * pass child results back by hand, and press idles the main looper before each click.
 */
package com.dorrevia.agent.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.dorrevia.agent.AppTest;
import com.dorrevia.agent.R;
import com.dorrevia.agent.view.widget.SettingsButton;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.Quotes;

public class TransferOutInsuranceTest extends AppTest {

    @Test
    public void aSignedAgentTransfersAQuoteOutWithPhotosAndDelivery() throws Exception {
        String phone = newPhone();
        login(phone);
        // Saves a quote for the plate and signs the agent, so the history row offers "Transfer
        // out".
        Quotes.quote(server.agent(phone), "苏C20001", 1);
        Quotes.sign(server.agent(phone));
        FastHistoryQuotesActivity history = start(FastHistoryQuotesActivity.class, new Intent());
        waitFor("the quote", () -> texts(history).contains("Eastern Mutual"));
        tapText(history.getWindow().getDecorView(), "Transfer out");
        TransferOutInsuranceActivity transfer = next(TransferOutInsuranceActivity.class);
        // Commit stays disabled until the photos and the delivery details are filled in.
        assertFalse(transfer.findViewById(R.id.btn_transfer_out_insurance_commit).isEnabled());

        press(transfer, R.id.tv_transfer_out_insurance_edit_credentials_info);
        // The click starts the photo screen for a result; forResult checks the started class and
        // opens it on that same intent.
        CredentialsInfoEditActivity photos = forResult(transfer, CredentialsInfoEditActivity.class);
        // Storage permission is granted so the gallery choice can proceed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        int[] buttons = {R.id.layout_credentials_info_edit_capture_id_card_front, R.id.layout_credentials_info_edit_capture_id_card_back,
                R.id.layout_credentials_info_edit_capture_driving_license_main, R.id.layout_credentials_info_edit_capture_driving_license_secondary};
        // For each of the four slots: choose Gallery in the dialog, check that a GET_CONTENT
        // picker was requested, then answer it with a fresh JPEG as though the user picked it.
        for (int button : buttons) {
            press(photos, button);
            tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Gallery");
            ShadowActivity.IntentForResult pick = shadowOf(photos).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
            shadowOf(photos).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(photo()));
        }
        int[] uploading = {R.id.layout_credentials_info_edit_id_card_front_uploading, R.id.layout_credentials_info_edit_id_card_back_uploading,
                R.id.layout_credentials_info_edit_license_original_uploading, R.id.layout_credentials_info_edit_license_copy_uploading};
        int[] picks = {R.id.btn_credentials_info_edit_capture_id_card_front, R.id.btn_credentials_info_edit_capture_id_card_back,
                R.id.btn_credentials_info_edit_capture_driving_license_main, R.id.btn_credentials_info_edit_capture_driving_license_secondary};
        // A slot counts as uploaded once both its uploading indicator and its capture button are
        // hidden; index i pairs the two arrays, so their orders must match.
        waitFor("the uploads", () -> java.util.stream.IntStream.range(0, 4).allMatch(i ->
                !photos.findViewById(uploading[i]).isShown() && !photos.findViewById(picks[i]).isShown()));
        press(photos, R.id.tv_credentials_info_edit_save);
        // Save must have finished the photo screen; its result then goes back to the transfer
        // screen.
        returnResult(transfer, photos);

        press(transfer, R.id.tv_transfer_out_insurance_edit_delivery_info);
        DeliveryInfoEditActivity delivery = forResult(transfer, DeliveryInfoEditActivity.class);
        // A seven-digit phone with an address and a region still leaves save disabled; the full
        // eleven-digit number below enables it.
        type(delivery, R.id.edit_delivery_info_edit_phone_number, "1371234");
        type(delivery, R.id.edit_delivery_info_edit_address, "1 Main Street");
        press(delivery, R.id.btn_delivery_info_edit_region);
        // OK accepts the region the picker first shows.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        assertFalse(delivery.findViewById(R.id.tv_delivery_info_edit_save).isEnabled());
        type(delivery, R.id.edit_delivery_info_edit_phone_number, "13712345678");
        press(delivery, R.id.tv_delivery_info_edit_save);
        returnResult(transfer, delivery);

        type(transfer, R.id.tv_order_detail_basic_info_remark, "Deliver after 6 pm");
        assertTrue(transfer.findViewById(R.id.btn_transfer_out_insurance_commit).isEnabled());
        press(transfer, R.id.btn_transfer_out_insurance_commit);
        waitFor("the order's answer", () -> dialog().contains("Order placed"));
        // The request body of the agent's first recorded order, as the server received it.
        JsonObject request = new JsonParser().parse(Quotes.orders(server.agent(phone))).getAsJsonArray()
                .get(0).getAsJsonObject().getAsJsonObject("request");
        // The area sent is the one the picker's default produced.
        assertEquals(320301, request.get("receiver_area").getAsInt());
        // The receiver name was never typed, so it comes from the car owner data the quote
        // carries.
        assertEquals("Owner 苏C20001", request.get("receiver_name").getAsString());
        assertEquals("Deliver after 6 pm", request.get("remark").getAsString());
        // The license copy names a file the server actually stored, so the upload reached it.
        assertNotNull(server.file(request.get("license_copy").getAsString()));
    }

    @Test
    public void aRestoredDeliveryRegionIsSavedAsShown() {
        // the indexes of the region saved before (浙江 宁波 江北), as TransferOutInsuranceActivity passes them back
        DeliveryInfoEditActivity delivery = start(DeliveryInfoEditActivity.class, new Intent()
                .putExtra("carOwner", "Li Lei").putExtra("phoneNumber", "13900000001").putExtra("address", "1 Main Street")
                .putExtra("provinceIndex", 2).putExtra("cityIndex", 1).putExtra("districtIndex", 1));
        // The description shown right after restoring the three indexes, the reference for the
        // checks below.
        SettingsButton region = (SettingsButton) delivery.findViewById(R.id.btn_delivery_info_edit_region);
        String shown = region.getDescText();
        press(delivery, R.id.btn_delivery_info_edit_region);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK");
        // Confirming with no wheel moved keeps the same region.
        assertEquals(shown, region.getDescText());
        // another province scrolled to, then cancelled: the region shown is the one saved
        press(delivery, R.id.btn_delivery_info_edit_region);
        android.view.View wheels = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((android.widget.ListView) wheels.findViewById(R.id.v_menu_level3_level1)).setSelection(0);
        tapText(wheels, "Cancel");
        assertEquals(shown, region.getDescText());
        press(delivery, R.id.tv_delivery_info_edit_save);
        assertTrue(delivery.isFinishing());
        // The saved region returns as an int extra "region"; the 0 fallback makes a missing extra
        // fail as well.
        assertEquals(330205, shadowOf(delivery).getResultIntent().getIntExtra("region", 0));
    }

    /**
     * Idling first lets a previous step's posted work, such as a dialog closing or a layout pass,
     * finish before the click.
     */
    private static void press(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        click(activity, id);
    }

    /**
     * Idles so the click's startActivityForResult is recorded, then fails if the next started
     * intent targets another class. The child starts on the parent's intent, so its extras are
     * exactly what the parent passed.
     */
    private static <T extends Activity> T forResult(Activity parent, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(parent).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        return start(type, started.intent);
    }

    /**
     * The child must already be finishing; its result code and data go to the parent through the
     * shadow, matched by the child's own intent.
     */
    private static void returnResult(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        ShadowActivity shadow = shadowOf(child);
        shadowOf(parent).receiveResult(child.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
    }

    /**
     * A 40x30 JPEG at quality 90 in a temp file, returned as a file URI the way a gallery answers
     * a pick.
     */
    private static Uri photo() throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Uri.fromFile(file);
    }
}
