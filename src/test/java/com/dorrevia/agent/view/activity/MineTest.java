/*
 * Exercises the Me tab, the fifth tab of the main screen, against the stub server. It covers
 * profile editing with city and picture uploads, the agent agreement, invitation sharing, the
 * performance figures, and the web pages opened from the tab and from settings. The static helpers
 * mine, tapInDialog, backTo and pickPicture are package-visible for other tests. mine logs in
 * first, so every test starts from a fresh agent made by newPhone. Server-side results are read
 * back through Teams, so each test checks both what the screen shows and what the server stored.
 */
package com.dorrevia.agent.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.dorrevia.agent.AppTest;
import com.dorrevia.agent.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.tauth.Tencent;
import com.wx.wheelview.widget.WheelView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import stubserver.Teams;

/** The Mine tab's jobs: profile, edit profile with avatar, agent agreement, invitation, performance, pages. */
public class MineTest extends AppTest {

    /** Taps the text in the dialog shown last. */
    static void tapInDialog(String text) {
        // Only the most recent dialog is searched, so this must be called after the dialog in
        // question opened and before any other appears.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Comes back to a screen once the one it started has closed. */
    static void backTo(Activity screen) {
        // Pausing and then resuming replays the lifecycle a screen gets when an activity it
        // started closes, which the later waits for refreshed text rely on.
        new Instrumentation().callActivityOnPause(screen);
        new Instrumentation().callActivityOnResume(screen);
    }

    /** Logs in and opens the Mine tab. */
    static MainActivity mine(String phone) {
        MainActivity main = login(phone);
        ((TabLayout) main.findViewById(R.id.navigation)).getTabAt(4).select();
        // The info card being shown and the service number 400-000-0000 appearing together mark
        // the tab as loaded with the user's data.
        waitFor("the mine tab and its user", () -> main.findViewById(R.id.cv_mine_info).isShown()
                && texts(main).contains("400-000-0000"));
        return main;
    }

    /** Takes a photo or picks one in the gallery and crops it, as those apps would; waits for the upload. */
    static void pickPicture(Activity screen, int avatarView, boolean camera) throws Exception {
        // Both permissions are granted up front, so the flow below runs with storage and camera
        // already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        waitFor("the screen to settle", () -> true);
        click(screen, avatarView);
        tapInDialog(camera ? "Capture photo" : "Gallery");
        // This is the picker request the screen started. For the camera, its EXTRA_OUTPUT names
        // where the photo must be written; for the gallery, the test makes up a file in the cache
        // directory and returns it as the picked data.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        Uri picked = camera ? picker.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)
                : Uri.fromFile(new File(screen.getCacheDir(), "picked.jpg"));
        // Two rounds: the first answers the camera or gallery request, and the second answers the
        // crop request the screen starts next, whose output URI is read from that request.
        for (int i = 0; i < 2; i++) {
            new File(picked.getPath()).getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(picked.getPath())) {
                // A blank 300 by 200 JPEG in the first round and a 300 by 201 one in the second,
                // so the picked file and the cropped file differ in content.
                Bitmap.createBitmap(300, 200 + i, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
            picker = shadowOf(screen).getNextStartedActivityForResult();
            // After the crop no further request is expected, so picker can end as null.
            picked = picker == null ? null : picker.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        }
        // The upload counts as finished once the latest dialog has closed.
        waitFor("the upload", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void savesTheFieldsTheCityAndAnUploadedAvatar() throws Exception {
        String phone = newPhone();
        MainActivity main = mine(phone);
        click(main, R.id.cv_mine_info);
        EditUserInfoActivity edit = next(EditUserInfoActivity.class);
        waitFor("the profile", () -> texts(edit).contains(phone));
        assertTrue(texts(edit).containsAll(Arrays.asList("Gender", "Age", "City", "WeChat QR code")));
        type(edit, R.id.edit_edit_user_info_name, "Ann Lee");
        type(edit, R.id.edit_edit_user_info_nickname, "Annie");
        // Waits until the city button has a click listener, since clicking before that would open
        // no menu.
        waitFor("the city menu", () -> edit.findViewById(R.id.btn_edit_user_info_city).hasOnClickListeners());
        click(edit, R.id.btn_edit_user_info_city);
        Dialog city = ShadowDialog.getLatestDialog();
        ((WheelView) city.findViewById(R.id.v_menu_level3_level1)).setSelection(1);
        waitFor("the cities", () -> true);
        ((WheelView) city.findViewById(R.id.v_menu_level3_level2)).setSelection(1);
        waitFor("the city", () -> true);
        city.findViewById(R.id.tv_menu_level3_ok).performClick();
        // Both pictures go through the gallery branch of pickPicture, and each waits for its own
        // upload before the next starts.
        pickPicture(edit, R.id.img_edit_user_info_avatar, false);
        pickPicture(edit, R.id.img_edit_user_info_wechat_qrcode, false);
        click(edit, R.id.tv_edit_user_info_save);
        waitFor("the save", () -> edit.isFinishing());

        assertEquals("Ann Lee", Teams.profile(server.agent(phone), "name"));
        assertEquals("Hangzhou", Teams.profile(server.agent(phone), "city_name"));
        // the avatar is uploaded under its content's MD5, and the profile names that key
        String key = Teams.profile(server.agent(phone), "avatar");
        byte[] file = server.file(key);
        // The 16-byte MD5 digest is read as a positive BigInteger and printed as 32 zero-padded
        // lowercase hex digits, so a digest with leading zero bytes still matches the key.
        assertEquals(key, String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(file))));
        backTo(main);
        // The tab shows the city followed by two " · " separators with empty fields between them.
        waitFor("the new profile", () -> texts(main).containsAll(Arrays.asList("Annie", "Hangzhou ·  · ")));
        click(main, R.id.cv_mine_info);
        // Reopening the editor checks that the QR code picture comes back from the server and gets
        // drawn.
        ImageView qrCode = next(EditUserInfoActivity.class).findViewById(R.id.img_edit_user_info_wechat_qrcode);
        waitFor("the uploaded WeChat QR code", () -> qrCode.getDrawable() != null);
    }

    @Test
    public void theMineTabShowsTheProfileAndTheAgentSignsTheAgreement() {
        String phone = newPhone();
        MainActivity main = mine(phone);
        // A fresh agent shows no city, no signature and the service number, so these three texts
        // are the starting state.
        waitFor("the profile", () -> texts(main).containsAll(Arrays.asList("Unknown city ·  · ", "Not signed", "400-000-0000")));
        click(main, R.id.btn_mine_sign_agent);
        InsuranceAgentAgreementActivity agreement = next(InsuranceAgentAgreementActivity.class);
        // The agreement is a WebView page whose last loaded URL ends with html/agent-agreement.
        assertTrue(shadowOf((WebView) agreement.findViewById(R.id.wv_web_view_content)).getLastLoadedUrl().endsWith("html/agent-agreement"));
        click(agreement, R.id.btn_sign_agent_confirm);
        tapInDialog("Confirm sign");
        waitFor("the signing", () -> dialog().contains("Sign complete"));
        assertEquals("success", Teams.profile(server.agent(phone), "sign_status"));
        // After signing, the confirm button is hidden, so this screen no longer offers signing.
        assertEquals(View.GONE, agreement.findViewById(R.id.btn_sign_agent_confirm).getVisibility());
        // Dismissing the completion dialog is what the next wait expects to be followed by the
        // agreement screen finishing.
        ShadowDialog.getLatestDialog().dismiss();
        waitFor("the agreement to close", agreement::isFinishing);
        backTo(main);
        waitFor("the signed state", () -> texts(main).contains("Signed") && !texts(main).contains("Not signed"));
    }

    /** The text of the QR code an image view shows, or null while it shows none. */
    static String qrCode(ImageView view) throws Exception {
        // Any other drawable, or none, returns null, so a caller can wait until a bitmap arrives.
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        // The bitmap's ARGB pixels are copied row by row into one array with the width as stride,
        // the layout RGBLuminanceSource takes.
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // ZXing turns the pixels into luminance, binarizes them and decodes one QR code; if none
        // is found, decode throws rather than returning null.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
    }

    @Test
    public void sharesTheJoinLinkByWeChatQqOrAFaceToFaceQrCode() throws Exception {
        MainActivity main = mine(newPhone());
        click(main, R.id.btn_mine_invitation);
        InvitationActivity invitation = next(InvitationActivity.class);
        waitFor("the invitation", () -> texts(invitation).contains("Bonus: ¥50.00"));
        click(invitation, R.id.tv_invitation_invite);
        // The WeChat share is only run through; nothing about it is asserted.
        tapInDialog("WeChat friend");
        waitFor("the sheet to settle", () -> true);
        click(invitation, R.id.tv_invitation_invite);
        tapInDialog("QQ friend");
        // The QQ share is read from the parameters Tencent holds for the pending share, and
        // cancelPendingShare clears them before the next choice.
        String link = Tencent.getPendingShareParams().getString("targetUrl");
        assertTrue(link, link.startsWith(server.baseUrl() + "html/join?inviter="));
        Tencent.cancelPendingShare();
        waitFor("the sheet to settle", () -> true);
        click(invitation, R.id.tv_invitation_invite);
        tapInDialog("Face to face");
        ImageView code = (ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.img_invitation_face_to_face_qrcode);
        waitFor("the QR code", () -> code.getDrawable() != null);
        // The face-to-face code must carry the same join link that was shared by QQ.
        assertEquals(link, qrCode(code));
    }

    private static void assertPage(Activity page, String title, String path) {
        // The first text on the page is taken as its title.
        assertEquals(title, texts(page).get(0));
        String url = shadowOf((WebView) page.findViewById(R.id.wv_web_view_content)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + path, url);
    }

    @Test
    public void performanceShowsThisMonthsFiguresAndTheRankAmongAllAgents() {
        String phone = newPhone();
        MainActivity main = mine(phone);
        // one agent sells more, one nothing, and every other agent of the run far less
        Teams.sell(Teams.newAgent(server, newPhone(), "Top"), 200_000_000);
        Teams.newAgent(server, newPhone(), "Idle");
        // Teams.sell returns the premium it recorded, which the screen must show with two
        // decimals; for example, 1234.5 shows as "This month: ¥1234.50".
        float premium = Teams.sell(server.agent(phone), 100_000_000);
        click(main, R.id.btn_mine_my_performance);
        PerformanceDetailActivity performance = next(PerformanceDetailActivity.class);
        waitFor("the figures", () -> texts(performance).contains(String.format("This month: ¥%.2f", premium)));
        // The date line uses today's date as yyyy-MM-dd, so the test relies on the screen and the
        // test reading the same clock.
        assertTrue(texts(performance).contains("Performance on " + new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        // second, from first among last month's equal (no) sales
        assertTrue(texts(performance).toString(), texts(performance).containsAll(Arrays.asList("Rank 2 this month", "Down 1")));
        // The Idle agent and the others sit below this one, so the share of agents it is ahead of
        // cannot be shown as 0%.
        assertFalse(texts(performance).contains("Ahead of 0% of agents"));
    }

    @Test
    public void lessonsAndSettingsOpenTheirPages() {
        MainActivity main = mine(newPhone());
        click(main, R.id.btn_mine_study_course);
        // The course page is checked by its title and by html/lesson-home under the server's base
        // URL.
        assertPage(next(WebViewActivity.class), "Study course", "html/lesson-home");
        waitFor("the tab to settle", () -> true);
        click(main, R.id.btn_mine_settings);
        SettingsActivity settings = next(SettingsActivity.class);
        click(settings, R.id.btn_settings_about_us);
        assertPage(next(WebViewActivity.class), "About us", "html/about-us");
        click(settings, R.id.btn_settings_check_version);
        // The version check's answer arrives in a dialog.
        waitFor("the answer", () -> dialog().contains("Already newest"));
    }
}
