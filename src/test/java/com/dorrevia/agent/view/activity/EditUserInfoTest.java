package com.dorrevia.agent.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;

import com.dorrevia.agent.AppTest;
import com.dorrevia.agent.R;
import com.wx.wheelview.widget.WheelView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

import stubserver.Teams;

public class EditUserInfoTest extends AppTest {

    /** Taps the text in the dialog shown last. */
    static void tapInDialog(String text) {
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Comes back to a screen once the one it started has closed. */
    static void backTo(Activity screen) {
        new Instrumentation().callActivityOnPause(screen);
        new Instrumentation().callActivityOnResume(screen);
    }

    /** Logs in and opens the Mine tab. */
    static MainActivity mine(String phone) {
        MainActivity main = login(phone);
        ((TabLayout) main.findViewById(R.id.navigation)).getTabAt(4).select();
        waitFor("the mine tab", () -> main.findViewById(R.id.cv_mine_info).isShown());
        return main;
    }

    /** Takes a photo or picks one in the gallery and crops it, as those apps would; waits for the upload. */
    static void pickPicture(Activity screen, int avatarView, boolean camera) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        waitFor("the screen to settle", () -> true);
        click(screen, avatarView);
        tapInDialog(camera ? "Capture photo" : "Gallery");
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        Uri picked = camera ? picker.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)
                : Uri.fromFile(new File(screen.getCacheDir(), "picked.jpg"));
        for (int i = 0; i < 2; i++) {
            new File(picked.getPath()).getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(picked.getPath())) {
                Bitmap.createBitmap(300, 200 + i, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
            picker = shadowOf(screen).getNextStartedActivityForResult();
            picked = picker == null ? null : picker.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        }
        waitFor("the upload", () -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void savesTheFieldsTheCityAndAnUploadedAvatar() throws Exception {
        String phone = newPhone();
        MainActivity main = mine(phone);
        click(main, R.id.cv_mine_info);
        EditUserInfoActivity edit = next(EditUserInfoActivity.class);
        waitFor("the profile", () -> texts(edit).contains(phone));
        type(edit, R.id.edit_edit_user_info_name, "Ann Lee");
        type(edit, R.id.edit_edit_user_info_nickname, "Annie");
        waitFor("the city menu", () -> edit.findViewById(R.id.btn_edit_user_info_city).hasOnClickListeners());
        click(edit, R.id.btn_edit_user_info_city);
        Dialog city = ShadowDialog.getLatestDialog();
        ((WheelView) city.findViewById(R.id.v_menu_level3_level1)).setSelection(1);
        waitFor("the cities", () -> true);
        ((WheelView) city.findViewById(R.id.v_menu_level3_level2)).setSelection(1);
        waitFor("the city", () -> true);
        city.findViewById(R.id.tv_menu_level3_ok).performClick();
        pickPicture(edit, R.id.img_edit_user_info_avatar, false);
        click(edit, R.id.tv_edit_user_info_save);
        waitFor("the save", () -> edit.isFinishing());

        assertEquals("Ann Lee", Teams.profile(server.agent(phone), "name"));
        assertEquals("Hangzhou", Teams.profile(server.agent(phone), "city_name"));
        // the avatar is uploaded under its content's MD5, and the profile names that key
        String key = Teams.profile(server.agent(phone), "avatar");
        byte[] file = server.file(key);
        assertEquals(key, String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(file))));
        backTo(main);
        waitFor("the new profile", () -> texts(main).containsAll(java.util.Arrays.asList("Annie", "Hangzhou ·  · ")));
    }
}
