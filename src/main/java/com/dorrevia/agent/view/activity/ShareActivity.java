/*
 * Activity base that shares a web page to WeChat chat sessions, the WeChat timeline or QQ, started
 * from a bottom sheet dialog. onCreate creates the QQ Tencent instance and builds the dialog;
 * showShareDialog only displays that dialog. Each sheet entry calls a hook and then dismisses the
 * dialog. The hooks are empty here, so a subclass must override them and call shareToWeixin,
 * shareToWeixinTimeline or shareToQq with its own URL, title and description for a tap to share
 * anything.
 */
package com.dorrevia.agent.view.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.dorrevia.agent.R;
import com.dorrevia.agent.DorreviaApp;
import com.dorrevia.core.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareActivity extends ActivityBase {

    private Dialog shareDialog;
    private Tencent tencent;

    /**
     * Appends the current time in milliseconds to the type, giving "webpage" followed by the
     * millisecond count; a null type gives the bare count.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private void shareWebpage(int shareScene, String url, String title, String description) {
        // The launcher icon serves as the thumbnail; it is compressed to PNG at quality 100 and
        // the resulting bytes become thumbData.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);

        msg.title = title;
        msg.description = description;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] thumbData = baos.toByteArray();
        Logger.instance.d("data=" + thumbData);
        if (thumbData!=null){
            Logger.instance.d("data.length=" + thumbData.length);
        }
        msg.thumbData = thumbData;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // shareScene selects the chat session or the timeline, as passed by the two wrappers
        // below.
        req.scene = shareScene;

        // The request is sent through the app-wide WX API object held by DorreviaApp.
        DorreviaApp.getInstance().getWxApi().sendReq(req);
    }

    protected void shareToWeixin(String url, String title, String description) {
        shareWebpage(SendMessageToWX.Req.WXSceneSession, url, title, description);
    }

    protected void shareToWeixinTimeline(String url, String title, String description) {
        shareWebpage(SendMessageToWX.Req.WXSceneTimeline, url, title, description);
    }

    protected void onWeixinFriendShare() {
    }

    protected void onFriendCircleShare() {
    }

    protected void onQqFriendShare() {
    }

    protected void shareToQq(String url, String title, String description) {
        Bundle params = new Bundle();
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        Bitmap bit = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        // the launcher icon is written to a file whose path is passed as the share image
        String iconName =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                        .getAbsolutePath()
                        + "/share_icon.png";

        Logger.instance.i("iconFile:"+iconName);
        File iconFile = new File(iconName);
        Logger.instance.i("exists:"+iconFile.exists());

        FileOutputStream out = null;
        // Stays false if the file cannot be opened, compression fails or close throws; in those
        // cases no image is put in the bundle.
        boolean iconWritten = false;
        try {
            out = new FileOutputStream(iconName);
            iconWritten = bit.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    iconWritten = false;
                    e.printStackTrace();
                }
            }
        }

        String uriStr = Uri.fromFile(iconFile).toString();
        Logger.instance.i("uriStr:"+uriStr);
        // Only a successfully written file is passed, and it is passed by its plain path rather
        // than the file URI built above.
        if (iconWritten) {
            params.putString("imageUrl", iconName);
        }
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, description);
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME, getString(R.string.app_name));

        // The listener ignores completion, cancellation and errors, so callers get no share
        // result.
        tencent.shareToQQ(ShareActivity.this, params, new IUiListener() {
            @Override
            public void onComplete(Object t) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(UiError uiError) {
            }
        });
    }

    /**
     * Depends on setupShareDialog having run in onCreate; before that shareDialog is null.
     */
    protected void showShareDialog() {
        shareDialog.show();
    }

    private void setupShareDialog() {
        // Built once per activity. The sheet style, full width, wrapped height and bottom gravity
        // make it appear as a bottom sheet.
        shareDialog = new Dialog(this, R.style.MaterialDialogSheet);
        View dialogView = getLayoutInflater().inflate(R.layout.layout_quote_share, null);
        View shareToWeixinFriend = dialogView.findViewById(R.id.tv_invitation_share_to_weixin_friend);
        View shareToFriendCircle = dialogView.findViewById(R.id.tv_invitation_share_to_friend_circle);
        View shareToQQFriend = dialogView.findViewById(R.id.tv_invitation_share_to_qq_friend);
        View cancelShare = dialogView.findViewById(R.id.tv_invitation_cancel);

        shareToWeixinFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each entry runs its hook before dismissing, so a share begun in the hook starts
                // while the sheet is still showing.
                onWeixinFriendShare();
                shareDialog.dismiss();
            }
        });

        shareToFriendCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onFriendCircleShare();
                shareDialog.dismiss();
            }
        });

        shareToQQFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onQqFriendShare();
                shareDialog.dismiss();
            }
        });

        cancelShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareDialog.dismiss();
            }
        });
        shareDialog.setContentView(dialogView);
        shareDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        shareDialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the dialog is built, so shareToQq can use it once the sheet is tapped.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());

        setupShareDialog();
    }
}
