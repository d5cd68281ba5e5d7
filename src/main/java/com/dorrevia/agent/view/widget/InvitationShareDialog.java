/*
 * Shows a bottom sheet for sharing an invitation link to WeChat friends, the WeChat timeline or
 * QQ, or face to face through a QR code. onCreate builds a presenter whose callback stores the
 * fetched InvitationTo and renders its join URL as a QR code. It then sets up the views and only
 * afterwards runs the request, so the QR image view exists by the time the callback draws into it.
 * The share paths read that stored invitation, and the QQ path also needs the Activity given
 * through setActivity.
 */
package com.dorrevia.agent.view.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.dorrevia.core.util.DensityUtils;
import com.dorrevia.core.util.Logger;
import com.dorrevia.agent.R;
import com.dorrevia.agent.DorreviaApp;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.user.to.InvitationTo;
import com.dorrevia.agent.net.BasePresenter;
import com.dorrevia.agent.net.PresenterFactory;
import com.dorrevia.agent.util.FileUtils;
import com.dorrevia.core.model.Navigable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class InvitationShareDialog extends MessageDialog {
    /**
     * Assigned only by the request callback; the share methods and loadQrCode read its join URL.
     */
    private InvitationTo invitation;
    private BasePresenter<DataResponseTo<InvitationTo>, ? extends Navigable>
            applyRequest;
    private Tencent tencentAuth;
    /**
     * A separate Dialog holding the QR code, so dismissing this sheet leaves it showing.
     */
    private Dialog faceToFaceDialog;
    private ImageView qrCodeView;
    /**
     * Passed to Tencent.shareToQQ; only setActivity assigns it.
     */
    private Activity activity;

    public InvitationShareDialog(Context context, int themeResId) {
        super(context, themeResId);

    }

    /**
     * QRCodeWriter scales the code to the requested size, and each pixel copies one matrix cell:
     * black when set, white otherwise. RGB_565 suffices for the two colours.
     */
    public static Bitmap encodeQrCode(String str, int width, int height) {
        com.google.zxing.qrcode.QRCodeWriter writer = new com.google.zxing.qrcode.QRCodeWriter();
        com.google.zxing.common.BitMatrix matrix = null;
        try {
            matrix = writer.encode(str, com.google.zxing.BarcodeFormat.QR_CODE, width, height);
        } catch (com.google.zxing.WriterException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    /**
     * The presenter is only created here and is executed at the end of onCreate. Its callback
     * casts the response, keeps the InvitationTo and starts the QR rendering.
     */
    private void requestInvitation() {
        applyRequest = PresenterFactory.create(this,
                new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        DataResponseTo<InvitationTo> invitationToDataResponseTo = (DataResponseTo<InvitationTo>) o;
                        invitation = invitationToDataResponseTo.getData();
                        loadQrCode();
                    }
                });
        // Creates the Tencent handle that shareToQq uses.
        tencentAuth = Tencent.createInstance("YOUR_QQ_APP_ID", getContext());

    }

    /**
     * Builds a request id from the current time in milliseconds, prefixed by type when one is
     * given; shareWebpage passes "webpage", so the id is that word followed by the millisecond
     * count.
     */
    private String buildTransactionId(String type) {
        return ((type == null) ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis());
    }

    /**
     * Binds the five sheet actions and anchors this dialog at full width at the bottom. It also
     * builds the face-to-face dialog, which sets qrCodeView before onCreate executes the request.
     */
    private void initViews() {
        View wxFriendView = findViewById(R.id.tv_invitation_share_to_weixin_friend);
        View friendZoomView = findViewById(R.id.tv_invitation_share_to_friend_circle);
        View qqFriendView = findViewById(R.id.tv_invitation_share_to_qq_friend);
        View faceToFaceView = findViewById(R.id.tv_invitation_share_face_to_face);
        View cancelView = findViewById(R.id.tv_invitation_cancel);
        wxFriendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWeixinFriend();
                dismiss();
            }
        });
        friendZoomView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToTimeline();
                dismiss();
            }
        });
        qqFriendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToQq();
                dismiss();
            }
        });
        faceToFaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the QR dialog first, then closes this sheet.
                showFaceToFace();
                dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        faceToFaceDialog = new Dialog(this.getContext(),
                R.style.MaterialDialogSheet);
        View faceToFaceLayout = this.getLayoutInflater().inflate(
                R.layout.layout_invitation_share_face_to_face, null);
        qrCodeView = (ImageView) faceToFaceLayout.findViewById(R.id.img_invitation_face_to_face_qrcode);
        // This cancel view is looked up inside the inflated layout, so it closes only the
        // face-to-face dialog.
        faceToFaceLayout.findViewById(R.id.tv_invitation_cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        faceToFaceDialog.dismiss();
                    }
                });
        faceToFaceDialog.setContentView(faceToFaceLayout);
        faceToFaceDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        faceToFaceDialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Sends the join URL to WeChat as a webpage message with the invitation title and text, plus
     * the launcher icon as a PNG thumbnail. scene chooses between a chat and the timeline, and the
     * request goes out through the app-wide WeChat API held by DorreviaApp.
     */
    private void shareWebpage(int scene) {
        Bitmap thumb = BitmapFactory.decodeResource(getContext().getResources(),
                R.mipmap.ic_launcher);

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = invitation.getJoin_url();
        // 用WXWebpageObject对象初始化一个WXMediaMessage对象，填写标题、描述
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = webpage;
        msg.title = getContext().getResources().getString(R.string.invitation_title);
        msg.description = getContext().getResources().getString(R.string.invitation_content);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so compress ignores the quality value of 100.
        thumb.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] data = baos.toByteArray();
        Logger.info("data=" + data);
        if (data != null) {
            Logger.info("data.length=" + (data.length));
        }
        msg.thumbData = data;


        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransactionId("webpage");
        req.message = msg;
        req.scene = scene;
        // 调用api接口发送数据到微信
        DorreviaApp.getInstance().getWxApi().sendReq(req);
    }

    /**
     * Renders the join URL as a 140 dp square QR bitmap and sets it on qrCodeView. Because map
     * comes after observeOn, the encoding runs on the main thread; subscribeOn only moves the
     * emission of the URL to the computation scheduler.
     */
    private void loadQrCode() {
        rx.Observable.just(invitation.getJoin_url())
                .subscribeOn(rx.schedulers.Schedulers.computation())
                .observeOn(rx.android.schedulers.AndroidSchedulers
                        .mainThread())
                .map(new rx.functions.Func1() {
                    @Override
                    public Object call(Object o) {
                        String s = (String) o;
                        Logger.debug("str:" + s);
                        Bitmap bitmap = encodeQrCode(s, DensityUtils.dpToPx(140.0F, getContext()),
                                DensityUtils.dpToPx(140.0F, getContext()));
                        Logger.debug("qrcode:" + bitmap);
                        return bitmap;
                    }
                })
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object o) {
                        Bitmap bitmap = (Bitmap) o;
                        Logger.debug("bitmap:" + bitmap);
                        qrCodeView.setImageBitmap(bitmap);
                    }
                });


    }

    /**
     * WXSceneSession targets a chat and WXSceneTimeline the timeline; both share the same webpage
     * message.
     */
    private void shareToWeixinFriend() {
        shareWebpage(SendMessageToWX.Req.WXSceneSession);
    }

    private void shareToTimeline() {
        shareWebpage(SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * Shares the join URL to QQ with a title, summary and app name, and adds the icon path as the
     * image when the file exists. tencentAuth comes from requestInvitation and activity from
     * setActivity.
     */
    private void shareToQq() {


        Bundle params = new Bundle();
        params.putString("targetUrl", invitation.getJoin_url());
        params.putString("title", getContext().getResources().getString(R.string.invitation_title));
        Bitmap thumb = BitmapFactory.decodeResource(getContext().getResources(),
                R.mipmap.ic_launcher);
        // Writes the launcher icon once to the shared Pictures directory, and an existing file is
        // reused as is. Write failures are only printed, and the path is passed to QQ only when the
        // file exists.
        String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        FileUtils.createDirectory(dir);
        String iconFile = dir + "/youyubao_icon.png";
        Logger.debug("iconFile:" + iconFile);
        File file = new File(iconFile);
        Logger.debug("exists:" + file.exists());
        if (!file.exists()) {
            FileOutputStream fio = null;
            try {
                fio = new FileOutputStream(iconFile);
                thumb.compress(Bitmap.CompressFormat.PNG, 100, fio);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (fio != null) {
                    try {
                        fio.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        String uriStr = Uri.fromFile(file).toString();
        Logger.debug("uriStr:" + uriStr);

        if (file.exists()) {
            params.putString("imageUrl", iconFile);
        }
        params.putString("summary", getContext().getResources().getString(R.string.invitation_content));
        params.putString("appName", getContext().getResources().getString(R.string.app_name));
        // All three callbacks are empty, so success, error and cancellation are not reported back.
        tencentAuth.shareToQQ(activity, params, new IUiListener() {
            @Override
            public void onComplete(Object o) {

            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void showFaceToFace() {
        faceToFaceDialog.show();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * requestInvitation must run first because it creates applyRequest, and the content view must
     * be set before initViews looks up the share buttons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestInvitation();
        setContentView(R.layout.layout_invitation_share);
        initViews();
        applyRequest.execute(ApiServices.getInstance().getMineService().getInvitationInfo());

    }

}
