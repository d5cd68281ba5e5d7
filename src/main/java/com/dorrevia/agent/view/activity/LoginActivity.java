/*
 * Runs phone-and-code sign-in. The user first asks for a verification code, which starts a
 * 60-second resend countdown, then submits the phone and code through loginRequest. Two text
 * watchers keep the login button enabled only while the phone passes ValidationUtils.isPhoneNumber
 * and the code is non-empty, and doLogin checks both again before sending. On success the token is
 * stored and MainActivity is brought to the front with any "message" bundle from the launching
 * intent; on failure the button is restored. The countdown state lives in countdown and
 * countdownRunnable, and onDestroy cancels the runnable.
 */
package com.dorrevia.agent.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.dorrevia.agent.R;
import com.dorrevia.agent.DorreviaApp;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.common.UserSession;
import com.dorrevia.agent.common.WebUrls;
import com.dorrevia.agent.model.BaseResponseTo;
import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.user.service.LoginService;
import com.dorrevia.agent.model.user.to.LoginRequestTo;
import com.dorrevia.agent.model.user.to.TokenTo;
import com.dorrevia.agent.net.BasePresenter;
import com.dorrevia.agent.net.PresenterFactory;
import com.dorrevia.agent.util.ValidationUtils;
import com.dorrevia.agent.view.LoadingView;
import com.dorrevia.agent.view.widget.AlertMessageWithNoActionDialog;
import com.dorrevia.core.util.DensityUtils;
import com.xiaomi.mipush.sdk.MiPushClient;

import rx.functions.Action1;

/**
 * 登录界面
 */
public class LoginActivity extends PermissionBaseActivity implements LoadingView {
    @BindView(R.id.edit_login_phone_number)
    EditText editPhoneNumber;

    @BindView(R.id.btn_login_login)
    Button btnLogin;
    @BindView(R.id.btn_login_clear_phone_number)
    View btnClearPhoneNumber;
    @BindView(R.id.tv_login_get_verification_code)
    TextView btnSendCode;
    @BindView(R.id.edit_login_verification_code)
    EditText editVerificationCode;


    /**
     * Built once by initRequests from onCreate; doLogin only executes it, so initRequests must
     * have run before any click reaches it.
     */
    private BasePresenter<DataResponseTo<TokenTo>, ? extends LoadingView> loginRequest;
    private BasePresenter<DataResponseTo<String>, ? extends LoadingView> captchaRequest;
    /**
     * Seconds left before a code can be requested again; a successful code request sets it to 60
     * and countdownRunnable counts it down.
     */
    private int countdown = 0;

    private void initRequests() {
        // 登陆
        loginRequest = PresenterFactory.create(this, new Action1<DataResponseTo<TokenTo>>() {
            @Override
            public void call(DataResponseTo<TokenTo> result) {
                // The token goes into the session before navigating; LogoActivity checks this same
                // session token to skip this screen on later launches.
                DorreviaApp.getInstance().onTokenRefreshed();
                UserSession.getInstance().setToken(result.getData());
                Intent intent = new Intent();
                // SINGLE_TOP with CLEAR_TOP reuses a MainActivity already in the task and removes
                // the activities above it; in that case MainActivity gets this intent through
                // onNewIntent instead of onCreate.
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Forwards the "message" bundle that LogoActivity passed along, so MainActivity
                // can open the matching message list once logged in.
                if (getIntent().hasExtra("message")) {
                    intent.putExtra("message", getIntent().getBundleExtra("message"));
                }
                navigate(intent, MainActivity.class);
                // Finishing removes the login screen from the back stack, so pressing back in
                // MainActivity does not return here.
                finish();
            }
        }, new Action1<BaseResponseTo>() {
            @Override
            public void call(BaseResponseTo result) {
                // A failure with a server response restores the button from the logging-in state
                // set in doLogin.
                btnLogin.setText(R.string.title_login);
                btnLogin.setEnabled(true);
                btnLogin.setSelected(false);
                // The presenter is created with setShowServerMessage(false), and the server's msg
                // is displayed in this dialog.
                AlertMessageWithNoActionDialog dialog = new AlertMessageWithNoActionDialog(LoginActivity.this);
                dialog.setContent(result.getMsg());
                dialog.show();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failure with no response, only a Throwable, restores the button but shows no
                // dialog.
                btnLogin.setText(R.string.title_login);
                btnLogin.setEnabled(true);
                btnLogin.setSelected(false);
            }
        }).setShowServerMessage(false);

        //获取验证码
        captchaRequest = PresenterFactory.create(this, new Action1<DataResponseTo<String>>() {
            @Override
            public void call(DataResponseTo<String> result) {
                // Success locks the send button for 60 seconds and enables the code field with
                // focus. No failure handler is passed here, and nothing touched the send button
                // before execute, so after a failed request the button stays enabled and countdown
                // is unchanged.
                countdown = 60;
                startCountdown();
                editVerificationCode.setEnabled(true);
                editVerificationCode.requestFocus();
                showInfo(R.string.send_succeed);
            }
        });
    }

    private Runnable countdownRunnable;

    /**
     * Disables the send button, then posts a runnable to its queue that repeats about once a
     * second. Starting from countdown 60, the first run shows 60 and leaves 59. About 60 seconds
     * later a run shows 0, finds countdown not above 0, and re-enables the button with the normal
     * label, so the 0 text is replaced at once.
     */
    private void startCountdown() {
        btnSendCode.setEnabled(false);
        // Kept in a field so onDestroy can remove any pending post of it.
        countdownRunnable = new Runnable() {
            @Override
            public void run() {
                btnSendCode.setText(getString(R.string.reget_verification_code, countdown));
                if (countdown > 0) {
                    countdown--;
                    // This reposts the same runnable object rather than a new one, so
                    // removeCallbacks in onDestroy can still cancel it.
                    btnSendCode.postDelayed(this, 1000);
                } else {
                    btnSendCode.setEnabled(true);
                    btnSendCode.setText(getString(R.string.get_verification_code));
                }
            }
        };
        btnSendCode.post(countdownRunnable);
    }

    @Override
    protected void onTitleViewCreated(TextView titleView) {
        super.onTitleViewCreated(titleView);
        // spToPx already returns pixels, so the unit must be COMPLEX_UNIT_PX; passing the value as
        // sp would scale it twice.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.spToPx(18, this));
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.btn_back);
    }

    @OnClick(R.id.btn_login_clear_phone_number)
    public void clearPhoneNumber(View view) {
        editPhoneNumber.setText("");
    }

    @OnClick(R.id.btn_login_login)
    public void doLogin(View view) {
        // The phone number is checked before the code, so an invalid number gets only the phone
        // warning. The watchers can enable the button, but these checks still guard the request.
        if (ValidationUtils.isPhoneNumber(getPhoneNumber())) {
            if (TextUtils.isEmpty(getVerificationCode())) {
                showWarning(getString(R.string.please_input, getString(R.string.captcha)));
            } else {
                // The button is disabled and marked selected while the request runs, so it can't
                // be sent twice. Each loginRequest handler either restores these three settings or
                // finishes the activity.
                btnLogin.setEnabled(false);
                btnLogin.setSelected(true);
                btnLogin.setText(R.string.logining);
                //登录
                LoginService loginService = ApiServices.getInstance().getLoginService();
                LoginRequestTo params = new LoginRequestTo();
                params.setPhone(getPhoneNumber());
                params.setCaptcha(getVerificationCode());
                // Sends this device's Mi Push registration id and the fixed os value "android"
                // along with the phone and code.
                params.setReg_id(MiPushClient.getRegId(this));
                params.setOs("android");
                loginRequest.execute(loginService.login(params));
            }
        } else {
            showWarning(R.string.invalid_phone_number);
        }
    }

    @OnClick(R.id.tv_login_get_verification_code)
    public void getCaptcha(View view) {
        // An empty field gets the please-input prompt and a non-empty invalid one gets the
        // invalid-number warning; only a valid number sends the code request.
        if (TextUtils.isEmpty(getPhoneNumber())) {
            showWarning(getString(R.string.please_input, getString(R.string.phone_number_title_simple)));
        } else {
            if (ValidationUtils.isPhoneNumber(getPhoneNumber())) {
                captchaRequest.execute(ApiServices.getInstance().getLoginService().getCaptcha(getPhoneNumber()));
            } else {
                showWarning(R.string.invalid_phone_number);
            }
        }
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.title_login);
    }

    public String getPhoneNumber() {
        return editPhoneNumber.getText().toString();
    }

    public String getVerificationCode() {
        return editVerificationCode.getText().toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is a global AppCompat flag. It is set before setContentView so that inflating the
        // layout can load vector drawables from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView because it looks the views up in the inflated layout;
        // every @BindView field is null before it.
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(null);
        initRequests();
    }

    @Override
    protected void onDestroy() {
        // countdownRunnable is null if no code was ever sent. Removing it stops a pending tick
        // from touching the button after the screen is destroyed.
        if (countdownRunnable != null) {
            btnSendCode.removeCallbacks(countdownRunnable);
        }
        super.onDestroy();
    }

    @OnTextChanged(R.id.edit_login_phone_number)
    public void onPhoneNumberChanged(CharSequence text, int start, int count, int after) {
        // Each watcher reads the other field's current text, so editing either field can turn the
        // button on or off. For example, a valid phone with an empty code keeps the button
        // disabled until the first code character is typed.
        if (ValidationUtils.isPhoneNumber(text) && !TextUtils.isEmpty(editVerificationCode.getText().toString())) {
            btnLogin.setEnabled(true);
        } else {
            btnLogin.setEnabled(false);
        }
    }

    @OnTextChanged(R.id.edit_login_verification_code)
    public void onCaptchaChanged(CharSequence text, int start, int count, int after) {
        if (ValidationUtils.isPhoneNumber(editPhoneNumber.getText().toString()) && !TextUtils.isEmpty(text)) {
            btnLogin.setEnabled(true);
        } else {
            btnLogin.setEnabled(false);
        }
    }

    @OnClick(R.id.tv_login_user_agreement)
    public void showAgreement(View view) {
        // Opens the platform agreement in WebViewActivity, passing the page title and the URL as
        // the "title" and "url" extras.
        Intent intent = new Intent();
        intent.putExtra("title", getString(R.string.user_agreement));
        intent.putExtra("url", WebUrls.platformAgreementUrl);
        navigate(intent, WebViewActivity.class);
    }

}
