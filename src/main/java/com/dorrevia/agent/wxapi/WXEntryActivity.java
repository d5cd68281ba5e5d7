/*
 * Receives WeChat SDK callbacks for login authorization. When authorization succeeds, it sends the
 * returned code to the server to add a WeChat withdraw account. The IWXAPI created in onCreate
 * passes the launching intent, and any later one from onNewIntent, to onReq or onResp. A
 * successful SendAuth response feeds the presenter built in onCreate, whose success callback shows
 * a message and closes this screen and AddWithdrawAccountActivity. Any other response finishes the
 * activity at once.
 */
package com.dorrevia.agent.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dorrevia.agent.R;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.model.BaseResponseTo;
import com.dorrevia.agent.model.user.to.AddWeiXinAccountRequest;
import com.dorrevia.agent.net.BasePresenter;
import com.dorrevia.agent.net.PresenterFactory;
import com.dorrevia.agent.view.activity.ActivityBase;
import com.dorrevia.agent.view.activity.AddWithdrawAccountActivity;
import com.dorrevia.core.model.Navigable;
import com.dorrevia.core.util.Logger;

import rx.functions.Action1;

public class WXEntryActivity extends ActivityBase implements IWXAPIEventHandler {

    private BasePresenter<BaseResponseTo, ? extends Navigable> requestTask;

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Action1 is raw here, so call receives Object and casts it to BaseResponseTo; the
        // presenter must deliver that type.
        requestTask = PresenterFactory.create(this, new Action1() {
            @Override
            public void call(Object o) {
                onAuthSuccess((BaseResponseTo) o);
            }

            public void onAuthSuccess(BaseResponseTo response) {
                showInfo(R.string.auth_succeed);
                finish();
                AddWithdrawAccountActivity.finishIfActive();
            }
        });
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // setIntent makes getIntent return the new intent, so handleIntent processes this callback
        // rather than the one that first launched the activity.
        setIntent(intent);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Logger.debug(baseReq.transaction);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Logger.debug(baseResp.errCode + ":" + baseResp.errStr);
        // Both checks are needed: only a successful response of the SendAuth type carries an auth
        // code. Errors, cancels and other response types close the activity.
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK && baseResp instanceof SendAuth.Resp) {
            String wxCode = ((SendAuth.Resp) baseResp).code;
            Logger.info("openId------------:" + baseResp.openId);

            AddWeiXinAccountRequest request = new AddWeiXinAccountRequest();
            request.setCode(wxCode);

            requestTask.execute(ApiServices.getInstance().getMineService().addWithdrawAccount(request));
        } else {
            finish();
        }
    }
}
