/*
 * Shows a team's avatar, name and member count and a QR code encoding the team id. onCreate reads
 * the TeamTo from the "team" extra and binds views. showTeamInfo then creates the progress dialog
 * and starts generateQrcode, which renders the bitmap on an IO thread and sets it on the main
 * thread. onDestroy unsubscribes the pending render and dismisses the dialog so neither outlives
 * the page.
 */
package com.dorrevia.agent.view.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorrevia.agent.R;
import com.dorrevia.agent.model.team.to.TeamTo;
import com.dorrevia.core.util.DensityUtils;
import com.dorrevia.core.util.Logger;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 团队二维码页面
 */
public class TeamQrcodeActivity extends ActivityBase {

    @BindView(R.id.img_team_qrcode_avatar)
    RoundedImageView imgAvatar;

    @BindView(R.id.tv_team_qrcode_name)
    TextView tvName;

    @BindView(R.id.img_team_qrcode_qrcode)
    ImageView imgQrcode;

    private TeamTo team;
    private ProgressDialog progressDialog;
    private Subscription qrcodeSubscription;

    /**
     * Encodes content as a QR code into a bitmap of the given width and height, with set modules
     * black on white. RGB_565 stores 2 bytes per pixel. The pixel loop calls setPixel once per
     * pixel: at 735 px square that is 540,225 calls.
     */
    public static Bitmap createQrcodeBitmap(String content, int width, int height) {

        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        BitMatrix martrix = null;
        try {
            martrix = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, width, height);
        } catch (WriterException e) {
            e.printStackTrace();
        }

        //二维矩阵转为二维码图片
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

        // x walks columns and y rows, matching BitMatrix.get(x, y) and Bitmap.setPixel(x, y),
        // which both take the column first.
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bitmap.setPixel(x, y, martrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }

        return bitmap;
    }

    /**
     * progressDialog must already exist, which showTeamInfo ensures by creating it first; the
     * dialog stays up until the bitmap reaches the main thread.
     */
    private void generateQrcode(String str){
        progressDialog.show();

        // subscribeOn and the first observeOn both use the IO scheduler, so the encoding in map
        // runs off the main thread; the second observeOn moves delivery to the main thread because
        // setImageBitmap touches a view.
        qrcodeSubscription = Observable.just(str)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Func1<String, Bitmap>() {
                    @Override
                    public Bitmap call(String str) {
                        Logger.debug("str:"+str);
                        // Width and height come from the same 245 dp value, so the bitmap is
                        // always square.
                        Bitmap qrcode = createQrcodeBitmap(str,
                                DensityUtils.dp2px(245.0F, TeamQrcodeActivity.this),
                                DensityUtils.dp2px(245.0F, TeamQrcodeActivity.this));
                        Logger.debug("qrcode:"+qrcode);
                        return qrcode;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        Logger.debug("bitmap:"+bitmap);
                        imgQrcode.setImageBitmap(bitmap);
                        progressDialog.dismiss();
                    }
                });
    }

    private void initTeam() {
        team = (TeamTo) getIntent().getSerializableExtra("team");
    }

    private void showTeamInfo() {
        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the user can't dismiss it while rendering; it is dismissed once the
        // bitmap is set, or in onDestroy.
        progressDialog.setCancelable(false);

        if (!TextUtils.isEmpty(team.getImage_link())) {
            ImageLoader.getInstance().displayImage(team.getImage_link(), imgAvatar);
        }

        tvName.setText(getString(R.string.team_info, team.getName(), team.getMembers_count()));

        // The QR content is just the decimal team id; for example id 42 encodes the string "42".
        generateQrcode(String.valueOf(team.getId()));
    }

    @Override
    public String getPageName() {
        return getString(R.string.team_qrcode_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // team is read before binding and before showTeamInfo, which needs both the team and the
        // bound views.
        initTeam();
        setContentView(R.layout.activity_team_qrcode);
        ButterKnife.bind(this);

        showTeamInfo();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops the pending callback from touching views of a destroyed activity;
        // the null check covers a page destroyed before generateQrcode ran.
        if (qrcodeSubscription != null) {
            qrcodeSubscription.unsubscribe();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
