/*
 * Shows an agent's invitation bonus figures and lets the user share an invitation link to WeChat,
 * to QQ, or face to face through a QR code. onCreate builds the request presenter and QQ API,
 * binds the views, then builds the share sheet and the face-to-face dialog, which supplies
 * qrCodeImage. onResume then fetches the invitation info on every resume. The response callback
 * stores the result in invitation, fills the bonus texts and renders join_url as a QR bitmap into
 * qrCodeImage, so the dialogs must exist before the first response arrives. The share actions read
 * join_url from that same field.
 */
package com.dorrevia.agent.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.dorrevia.agent.R;
import com.dorrevia.agent.DorreviaApp;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.common.WebUrls;
import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.user.to.InvitationTo;
import com.dorrevia.agent.net.BasePresenter;
import com.dorrevia.agent.net.PresenterFactory;
import com.dorrevia.core.model.Navigable;
import com.dorrevia.core.util.DensityUtils;
import com.dorrevia.core.util.Logger;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class InvitationActivity extends PermissionBaseActivity {
    @BindView(R.id.tv_invitation_bonus)
    TextView tvBonus;
    @BindView(R.id.tv_invitation_bonus_1)
    TextView tvBonus1;
    @BindView(R.id.tv_invitation_total_count)
    TextView tvTotalCount;
    @BindView(R.id.tv_invitation_total_bonus)
    TextView tvTotalBonus;

    /**
     * Created once in initRequest and re-executed on each onResume; its callback overwrites
     * invitation each time.
     */
    private BasePresenter<DataResponseTo<InvitationTo>, ? extends Navigable> request;
    /**
     * Latest invitation info from the server; null until the first response, which showBonusInfo
     * and showActivityDetail check for.
     */
    private InvitationTo invitation;
    private Tencent tencentApi;

    private Dialog shareDialog;
    private Dialog faceToFaceDialog;

    /**
     * Image inside the face-to-face dialog; initShareDialogs finds it and loadQrCode fills it.
     */
    private ImageView qrCodeImage;

    /**
     * Renders the given text as a black-and-white QR code bitmap of the given size.
     */
    public static Bitmap createQrCode(String str, int width, int height) {
        QRCodeWriter writer = new QRCodeWriter();
        BitMatrix matrix = null;
        try {
            // encode returns a width by height matrix in which true marks a dark module.
            matrix = writer.encode(str, BarcodeFormat.QR_CODE, width, height);

        } catch (WriterException e) {
            e.printStackTrace();
        }
        // RGB_565 has no alpha channel, so only the colour bits of each pixel below matter.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // A set module becomes 0xFF000000, opaque black; an unset one becomes 0xFF000000 |
                // 0x00FFFFFF = 0xFFFFFFFF, opaque white.
                bitmap.setPixel(x, y, matrix.get(x, y) ? (0xff << 24) : (0xff << 24) | 0x00ffffff);
            }
        }
        return bitmap;
    }

    // Builds a unique transaction id for the WeChat request
    private String buildTransaction(String type) {
        // For example, type "webpage" gives "webpage" followed by the millisecond clock value,
        // while a null type gives the digits alone.
        if (type == null) {
            return String.valueOf(System.currentTimeMillis());
        } else {
            return type + System.currentTimeMillis();
        }
    }

    /**
     * Sends the invitation link as a WeChat web-page message; sence picks the target, either a
     * chat session or the moments timeline, as the two callers pass it.
     */
    private void shareToWeixin(int sence) {
        // The launcher icon, PNG-encoded, becomes the message thumbnail bytes.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        WXWebpageObject webpage = new WXWebpageObject();
        //web页面访问地址
        webpage.webpageUrl = invitation.getJoin_url();
        final WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = webpage;

        //图标标题
        msg.title = getString(R.string.invitation_title);
        //内容
        msg.description = getString(R.string.invitation_content);
        //消息缩略图
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        byte[] data = os.toByteArray();
        Logger.debug("data=" + data);
        if (data != null) {
            Logger.debug("data.length=" + data.length);
        }
        msg.thumbData = data;

        //请求
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = sence;
        // The request goes through the app-wide WeChat API object that DorreviaApp holds, not one
        // created here.
        DorreviaApp.getInstance().getWxApi().sendReq(req);
    }

    private void initRequest() {
        // The callback fills the texts and the QR image, so it relies on initShareDialogs having
        // set qrCodeImage; that holds because execute is first called in onResume, after onCreate.
        request = PresenterFactory.create(this, new Action1<DataResponseTo<InvitationTo>>() {
            @Override
            public void call(DataResponseTo<InvitationTo> invitationToDataResponseTo) {
                invitation = invitationToDataResponseTo.getData();
                showBonusInfo();

                loadQrCode();
            }
        });

        // QQ API instance used later by shareToQq.
        tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
    }

    private void loadQrCode() {
        // observeOn comes before map, so the QR rendering in map and the image update both run on
        // the main thread; subscribeOn only moves the emission of the single URL to an io thread.
        Observable.just(invitation.getJoin_url())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<String, Bitmap>() {
                    @Override public Bitmap call(String str) {
                        Logger.info("str:" + str);

                        // Width and height are the same dp2px(140) value, so the code is square.
                        Bitmap qrcode = createQrCode(str, DensityUtils.dp2px(140.0F, InvitationActivity.this), DensityUtils.dp2px(140.0F, InvitationActivity.this));

                        Logger.info("qrcode:" + qrcode);

                        return qrcode;
                    }

                }).subscribe(new Action1<Bitmap>() {
            @Override public void call(Bitmap bitmap) {
                Logger.info("bitmap:" + bitmap);

                qrCodeImage.setImageBitmap(bitmap);
            }
        });
    }

    private void shareToWeixinFriend() {
        shareToWeixin(SendMessageToWX.Req.WXSceneSession);
    }

    private void shareToFriendCircle() {
        shareToWeixin(SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * Shares the link to QQ with a title, summary and app name; an image is added only if the
     * launcher icon could be written to the public Pictures directory.
     */
    private void shareToQq() {

        final Bundle params = new Bundle();
        params.putString("targetUrl", invitation.getJoin_url());
        params.putString("title", getString(R.string.invitation_title));
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        String iconFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/youyubao_icon.png";
        Logger.info("iconFile:" + iconFile);
        File file = new File(iconFile);
        Logger.info("exists:" + file.exists());
        FileOutputStream out = null;
        boolean iconWritten = false;
        // A failed write is only printed, and sharing goes on without the image.
        try {
            out = new FileOutputStream(iconFile);
            // The icon file is overwritten on every share; compress returns false on failure,
            // which keeps imageUrl out of the bundle.
            iconWritten = bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // A failed close may leave the file incomplete, so the icon is then treated as
                    // not written.
                    iconWritten = false;
                    e.printStackTrace();
                }
            }
        }

        // The file URI is only logged; QQ receives the plain path in imageUrl.
        String uriStr = Uri.fromFile(file).toString();
        Logger.info("uriStr:" + uriStr);
        if (iconWritten) {
            params.putString("imageUrl", iconFile);
        }
        params.putString("summary", getString(R.string.invitation_content));
        params.putString("appName", getString(R.string.app_name));

        // The result callbacks are empty, so success, error and cancel all leave the screen
        // unchanged.
        tencentApi.shareToQQ(this, params, new IUiListener() {
            @Override public void onComplete(Object o) {

            }

            @Override public void onError(UiError uiError) {

            }

            @Override public void onCancel() {

            }
        });
    }

    private void showFaceToFaceDialog() {
        faceToFaceDialog.show();
    }

    /**
     * Builds both bottom-sheet dialogs once per onCreate; each share option performs its action
     * and then dismisses the sheet, and the face-to-face option replaces the sheet with the QR
     * dialog.
     */
    private void initShareDialogs() {
        shareDialog = new Dialog(this, R.style.MaterialDialogSheet);
        View view = getLayoutInflater().inflate(R.layout.layout_invitation_share, null);

        View tvShareToWeixinFriend = view.findViewById(R.id.tv_invitation_share_to_weixin_friend);
        View tvShareToFriendCircle = view.findViewById(R.id.tv_invitation_share_to_friend_circle);
        View tvShareToQQFriend = view.findViewById(R.id.tv_invitation_share_to_qq_friend);
        View tvFaceToFace = view.findViewById(R.id.tv_invitation_share_face_to_face);
        View tvCancel = view.findViewById(R.id.tv_invitation_cancel);

        tvShareToWeixinFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToWeixinFriend();
                shareDialog.dismiss();
            }
        });

        tvShareToFriendCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToFriendCircle();
                shareDialog.dismiss();
            }
        });

        tvShareToQQFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareToQq();
                shareDialog.dismiss();
            }
        });

        tvFaceToFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFaceToFaceDialog();
                shareDialog.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareDialog.dismiss();
            }
        });

        shareDialog.setContentView(view);
        // A full-width, content-height window anchored to the bottom makes the dialog appear as a
        // bottom sheet.
        shareDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        shareDialog.getWindow().setGravity(Gravity.BOTTOM);


        faceToFaceDialog = new Dialog(this, R.style.MaterialDialogSheet);
        View layoutInvitationShareFaceToFace = getLayoutInflater().inflate(R.layout.layout_invitation_share_face_to_face, null);
        // Saved for loadQrCode, which sets the bitmap whenever invitation info arrives, even while
        // this dialog is hidden.
        qrCodeImage = (ImageView) layoutInvitationShareFaceToFace.findViewById(R.id.img_invitation_face_to_face_qrcode);
        View tvInvitationCancel = layoutInvitationShareFaceToFace.findViewById(R.id.tv_invitation_cancel);
        tvInvitationCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                faceToFaceDialog.dismiss();
            }
        });


        faceToFaceDialog.setContentView(layoutInvitationShareFaceToFace);
        faceToFaceDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        faceToFaceDialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    private void showBonusInfo() {
        // Skipped when the response carried no data, so the texts from the previous response stay
        // in place.
        if (invitation != null) {
            // The bonus appears twice: once inside the invitation_bonus_amount format and once as
            // a bare number.
            tvBonus.setText(getString(R.string.invitation_bonus_amount, invitation.getBonus()));
            tvBonus1.setText(String.valueOf(invitation.getBonus()));
            tvTotalCount.setText(String.valueOf(invitation.getPeople()));
            tvTotalBonus.setText(String.valueOf(invitation.getAmount()));
        }
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.btn_back);
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.invitation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initRequest runs before setContentView and binding; this order works because the request
        // first runs in onResume, after the views and dialogs exist.
        initRequest();
        setContentView(R.layout.activity_invitation);
        ButterKnife.bind(this);
        initShareDialogs();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetches on every resume, so the figures refresh after the user returns from sharing or
        // from the rules page.
        request.execute(ApiServices.getInstance().getMineService().getInvitationInfo());
    }

    @OnClick(R.id.tv_invitation_invite)
    public void share(View view) {
        shareDialog.show();
    }

    @OnClick(R.id.tv_invitation_activity_detail)
    public void showActivityDetail(View view) {
        // Opens the rules page only after invitation info has loaded, although the URL comes from
        // WebUrls and not from the response.
        if (invitation != null) {
            Intent intent = new Intent();
            intent.putExtra("title", getString(R.string.invitation_activity_detail));
            intent.putExtra("url", WebUrls.inviteRuleUrl);
            navigate(intent, WebViewActivity.class);
        }
    }
}
