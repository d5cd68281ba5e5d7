/*
 * Shows the agent agreement page in a WebView and lets a user whose sign status isn't "success"
 * sign it. The confirm button opens confirmDialog. Its primary action disables the button and runs
 * signRequest. On success, signRequest hides the button and shows a completion dialog that closes
 * the activity when dismissed. The button's visibility follows the current user, and user info is
 * loaded first if the session has none.
 */
package com.dorrevia.agent.view.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrevia.agent.R;
import com.dorrevia.agent.DorreviaApp;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.common.UserSession;
import com.dorrevia.agent.common.WebUrls;
import com.dorrevia.agent.model.BaseResponseTo;
import com.dorrevia.agent.net.BasePresenter;
import com.dorrevia.agent.net.PresenterFactory;
import com.dorrevia.agent.view.widget.AlertMessageWithNoActionDialog;
import com.dorrevia.agent.view.widget.AlertMessageWithTwoActionDialog;
import com.dorrevia.core.model.Navigable;
import com.dorrevia.core.util.Logger;
import rx.functions.Action1;

public class InsuranceAgentAgreementActivity extends ActivityBase {
    @BindView(R.id.wv_web_view_content)
    WebView wvContent;
    @BindView(R.id.btn_sign_agent_confirm)
    TextView tvConfirm;

    private BasePresenter<BaseResponseTo, ? extends Navigable> signRequest;
    private AlertMessageWithTwoActionDialog confirmDialog;

    @Override
    protected boolean shouldTrackPage() {
        return false;
    }

    private void initSignRequest() {
        signRequest = PresenterFactory.create(this, new Action1<BaseResponseTo>() {
            @Override
            public void call(BaseResponseTo response) {
                // Hides the confirm button, which the primary action had only disabled.
                tvConfirm.setVisibility(View.GONE);
                AlertMessageWithNoActionDialog dialog = new AlertMessageWithNoActionDialog(InsuranceAgentAgreementActivity.this);
                // Closing is tied to dismissal, so the activity stays open until the user
                // dismisses the dialog.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        closeActivity();
                    }
                });
                dialog.setTitleText(getString(R.string.prompt));
                dialog.setContent(getString(R.string.sign_complete));
                dialog.show();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The confirm dialog's primary action executes signRequest, so it is created before the
        // views.
        initSignRequest();
        setContentView(R.layout.activity_sign_agent);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        wvContent.getSettings().setJavaScriptEnabled(true);
        // Returning true after loadUrl makes every link open inside this WebView rather than being
        // passed elsewhere.
        wvContent.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }
        });
        Logger.debug("url=" + WebUrls.AGENT_AGREEMENT_URL);
        wvContent.loadUrl(WebUrls.AGENT_AGREEMENT_URL);

        // With no cached user, visibility is set only when loadUserInfo runs its callback; until
        // then the button keeps its layout visibility.
        if (UserSession.getInstance().getUser() == null) {
            DorreviaApp.getInstance().loadUserInfo(new Runnable() {
                @Override
                public void run() {
                    tvConfirm.setVisibility("success".equals(UserSession.getInstance().getUser().getSign_status()) ? View.GONE : View.VISIBLE);
                }
            });
        } else {
            tvConfirm.setVisibility("success".equals(UserSession.getInstance().getUser().getSign_status()) ? View.GONE : View.VISIBLE);
        }

        confirmDialog = new AlertMessageWithTwoActionDialog(this);
        confirmDialog.setTitleText(getString(R.string.sign_title));
        confirmDialog.setContent(getString(R.string.sign_content));
        confirmDialog.setSecondaryAction(getString(R.string.giveup), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        confirmDialog.setPrimaryAction(getString(R.string.confirm_sign), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Disabled before the request so further taps on the button can't show the dialog
                // and send it again.
                tvConfirm.setEnabled(false);
                signRequest.execute(ApiServices.getInstance().getMineService().signInsuranceAgent());
                dialog.dismiss();
            }
        });
    }

    /**
     * Clicks arrive through the binding's debounced listener.
     */
    @OnClick(R.id.btn_sign_agent_confirm)
    public void accept(View target) {
        confirmDialog.show();
    }
}
