/*
 * Scans a QR code with the camera, reads it as a numeric seat id and asks the team service about
 * that seat. The scanner delivers results to this activity as its delegate. Text that is not an
 * integer shows a message and scanning resumes. An integer shows a blocking progress dialog until
 * the request answers. On success a captain goes to MyTeamActivity and anyone else to
 * TeamJoinActivity with the returned team, and this screen closes. On a failure the dialog closes
 * and scanning resumes.
 */
package com.dorrevia.agent.view.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.dorrevia.core.util.Logger;
import com.dorrevia.agent.R;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.model.BaseResponseTo;
import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.team.to.TeamJoinTo;
import com.dorrevia.agent.net.BasePresenter;
import com.dorrevia.agent.net.PresenterFactory;
import com.dorrevia.core.model.Navigable;

import rx.functions.Action1;

public class ScanQrcodeActivity extends PermissionBaseActivity implements QRCodeView.Delegate {

    @BindView(R.id.v_scan_qrcode)
    ZBarView scannerView;

    private BasePresenter<DataResponseTo<TeamJoinTo>, ? extends Navigable> joinRequest;
    /**
     * Not cancelable, so the user cannot dismiss it while the request runs; every callback of
     * joinRequest dismisses it.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initRequests();
        setContentView(R.layout.activity_scan_qrcode);
        ButterKnife.bind(this);
        initScanner();
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.scan_something);
    }

    private void initRequests() {
        joinRequest = PresenterFactory.create(this, new Action1<DataResponseTo<TeamJoinTo>>() {
            @Override
            public void call(DataResponseTo<TeamJoinTo> to) {
                progressDialog.dismiss();

                TeamJoinTo result = to.getData();
                if (result.isIs_captain()) {
                    openActivity(MyTeamActivity.class);
                } else {
                    Intent intent = new Intent();
                    // The whole TeamJoinTo is passed under the key team.
                    intent.putExtra("team", result);
                    navigate(intent, TeamJoinActivity.class);
                }

                // Closed after either branch; only failures keep the scanner open and scanning
                // again.
                closeActivity();
            }
        }, new Action1<BaseResponseTo>() {
            @Override
            public void call(BaseResponseTo to) {
                progressDialog.dismiss();
                resumeScanning();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                progressDialog.dismiss();
                resumeScanning();
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart follows onStop, which stopped the camera, so the camera and spotting are
        // started again here; the first start is in initScanner.
        scannerView.startCamera();
        scannerView.startSpot();
    }

    @Override
    protected void onStop() {
        super.onStop();
        scannerView.stopCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        scannerView.onDestroy();
    }

    /**
     * Used after a rejected or failed result, so the user can scan again without reopening the
     * screen.
     */
    private void resumeScanning() {
        scannerView.showScanRect();
        scannerView.startSpot();
    }

    private void initScanner() {
        scannerView.setDelegate(this);
        scannerView.startCamera();
        scannerView.startSpot();

        // Created in onCreate, before any scan result can arrive, because loadTeam and every
        // request callback use it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Logger.log("result=" + result);
        loadTeam(result);
    }

    private void loadTeam(String scannedText) {
        try {
            // Integer.parseInt throws for text that is not a plain integer or that falls outside
            // the int range; for example, "42" becomes seat 42, while "abc" goes to the catch.
            int seat_id = Integer.parseInt(scannedText);
            progressDialog.show();
            joinRequest.execute(ApiServices.getInstance().getTeamService().info(seat_id));

        } catch (Exception e) {
            showMessage(R.string.cannot_resolve_qrcode);
            resumeScanning();
        }

    }

    @Override
    public void onScanQRCodeOpenCameraError() {

    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        // Replaces the toolbar's navigation icon after the base setup.
        toolbar.setNavigationIcon(R.mipmap.btn_back);
    }
}
