/*
 * Receives WeChat pay results and routes the user on. On success it shows a message and either
 * opens the main screen on a tab or finishes and refreshes the recharge screen. On failure it
 * shows a dialog that finishes the activity when dismissed. onCreate and onNewIntent pass the
 * current intent to the IWXAPI, which calls onReq or onResp, and only pay-command responses are
 * acted on.
 */
package com.dorrevia.agent.wxapi;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dorrevia.agent.R;
import com.dorrevia.agent.view.activity.ActivityBase;
import com.dorrevia.agent.view.activity.MainActivity;
import com.dorrevia.agent.view.activity.RechargeActivity;
import com.dorrevia.agent.view.widget.AlertMessageWithNoActionDialog;
import com.dorrevia.core.util.Logger;

public class WXPayEntryActivity extends ActivityBase implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    private void openOrderTab() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Two separate tab values go out: an int extra of 2 on the intent and a tab of 4 inside
        // the extras bundle.
        intent.putExtra("tab", 2);

        Bundle bundle = new Bundle();
        bundle.putInt("tab", 4);
        intent.putExtra("extras", bundle);

        navigate(intent, MainActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        setIntent(intent);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Logger.debug("--------------------------openId：" + baseReq.openId);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Responses of any other type are ignored and leave this activity open.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                showInfo(R.string.pay_succeed);

                // extData is read from the PayResp; null or any value other than "order" takes the
                // recharge branch. The order branch does not call finish here.
                if ("order".equals(((PayResp) baseResp).extData)) {
                    openOrderTab();
                } else {
                    finish();
                    RechargeActivity.refreshAfterPayment();
                }
            } else {
                AlertMessageWithNoActionDialog dialog = new AlertMessageWithNoActionDialog(this);
                dialog.setContent(getString(R.string.pay_failed));
                // Finishing is tied to dismissal, so the activity stays behind the dialog until
                // the dialog is closed.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                });
                dialog.show();
            }
        }
    }
}
