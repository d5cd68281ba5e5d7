package com.dorrevia.agent.view.activity;

import static com.dorrevia.agent.view.activity.EditUserInfoTest.mine;
import static com.dorrevia.agent.view.activity.EditUserInfoTest.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.dorrevia.agent.AppTest;
import com.dorrevia.agent.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class InvitationTest extends AppTest {

    /** The text of the QR code an image view shows, or null while it shows none. */
    static String qrCode(ImageView view) throws Exception {
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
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
        tapInDialog("WeChat friend");
        waitFor("the sheet to settle", () -> true);
        click(invitation, R.id.tv_invitation_invite);
        tapInDialog("QQ friend");
        String link = Tencent.getPendingShareParams().getString("targetUrl");
        assertTrue(link, link.startsWith(server.baseUrl() + "html/join?inviter="));
        Tencent.cancelPendingShare();
        waitFor("the sheet to settle", () -> true);
        click(invitation, R.id.tv_invitation_invite);
        tapInDialog("Face to face");
        ImageView code = (ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.img_invitation_face_to_face_qrcode);
        assertEquals(link, qrCode(code));
    }
}
