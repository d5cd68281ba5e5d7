package com.dorrevia.agent.view.activity;

import android.os.Bundle;
import android.view.View;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.dorrevia.agent.DorreviaApp;
import com.dorrevia.agent.R;

/**
 * Adds a WeChat account for withdrawals. The user authorises in WeChat; WXEntryActivity sends the
 * returned code to the server and then closes this screen through finishIfActive.
 */
public class AddWithdrawAccountActivity extends ActivityBase {

    /**
     * Set in onCreate and cleared in onDestroy, so finishIfActive reaches only a live screen.
     */
    private static AddWithdrawAccountActivity activeInstance = null;

    public static void finishIfActive() {
        if (activeInstance != null) {
            activeInstance.closeActivity();
        }
    }

    @Override
    public String getPageName() {
        return getString(R.string.add_withdraw_account);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activeInstance = this;
        setContentView(R.layout.activity_add_withdraw_account);

        findViewById(R.id.tv_add_withdraw_account_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authorizeWeixin();
            }
        });
    }

    /**
     * Opens WeChat for the user's authorisation; its answer arrives in WXEntryActivity.
     */
    private void authorizeWeixin() {
        if (!DorreviaApp.getInstance().getWxApi().isWXAppInstalled()) {
            showMessage(R.string.weixin_not_installed);
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "add_withdraw_account";
        DorreviaApp.getInstance().getWxApi().sendReq(req);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (activeInstance == this) {
            activeInstance = null;
        }
    }
}
