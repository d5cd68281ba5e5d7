/*
 * Connects LoginActivity to its layout. The constructor looks up five required views by id, stores
 * them in the activity's fields, and attaches click listeners and text watchers that call the
 * activity's handler methods. Each view is also kept in a field here, so unbind can later detach
 * the same listener objects. Construction needs the layout to exist already. unbind may run only
 * once; a second call throws.
 */
package com.dorrevia.agent.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These references are kept only so unbind can remove listeners from the views after the
   * activity's own fields have been cleared.
   */
  private View btnLoginView;
  private View btnClearPhoneNumberView;
  private View editPhoneNumberView;
  private TextWatcher phoneNumberWatcher;
  private View editVerificationCodeView;
  private TextWatcher verificationCodeWatcher;
  private View btnSendCodeView;
  private View userAgreementView;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // names the field and method in that error. castView fails the same way when the view is not
    // of the expected type.
    view = Utils.findRequiredView(source, R.id.btn_login_login, "field 'btnLogin' and method 'doLogin'");
    target.btnLogin = Utils.castView(view, R.id.btn_login_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a fast double tap calls doLogin only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doLogin(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_clear_phone_number, "field 'btnClearPhoneNumber' and method 'clearPhoneNumber'");
    target.btnClearPhoneNumber = view;
    btnClearPhoneNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearPhoneNumber(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_login_phone_number, "field 'editPhoneNumber' and method 'onPhoneNumberChanged'");
    target.editPhoneNumber = Utils.castView(view, R.id.edit_login_phone_number, "field 'editPhoneNumber'", EditText.class);
    editPhoneNumberView = view;
    // Only onTextChanged is forwarded. The three ints are passed on by position, and the
    // activity's handlers use only the text argument.
    phoneNumberWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPhoneNumberChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneNumberWatcher);
    view = Utils.findRequiredView(source, R.id.edit_login_verification_code, "field 'editVerificationCode' and method 'onCaptchaChanged'");
    target.editVerificationCode = Utils.castView(view, R.id.edit_login_verification_code, "field 'editVerificationCode'", EditText.class);
    editVerificationCodeView = view;
    verificationCodeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onCaptchaChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(verificationCodeWatcher);
    view = Utils.findRequiredView(source, R.id.tv_login_get_verification_code, "field 'btnSendCode' and method 'getCaptcha'");
    target.btnSendCode = Utils.castView(view, R.id.tv_login_get_verification_code, "field 'btnSendCode'", TextView.class);
    btnSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCaptcha(p0);
      }
    });
    // The agreement link has no field in the activity, only a click handler, so the view is stored
    // here and nothing is assigned to the target.
    view = Utils.findRequiredView(source, R.id.tv_login_user_agreement, "method 'showAgreement'");
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAgreement(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target is null after the first unbind, so a second call fails at once instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are cleared, any later access to them from the activity gets null.
    target.btnLogin = null;
    target.btnClearPhoneNumber = null;
    target.editPhoneNumber = null;
    target.editVerificationCode = null;
    target.btnSendCode = null;

    // Removing the listeners means the views no longer hold the activity through these anonymous
    // classes.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    btnClearPhoneNumberView.setOnClickListener(null);
    btnClearPhoneNumberView = null;
    ((TextView) editPhoneNumberView).removeTextChangedListener(phoneNumberWatcher);
    // The watcher must be removed as the same object that was added, which is why it was kept in a
    // field.
    phoneNumberWatcher = null;
    editPhoneNumberView = null;
    ((TextView) editVerificationCodeView).removeTextChangedListener(verificationCodeWatcher);
    verificationCodeWatcher = null;
    editVerificationCodeView = null;
    btnSendCodeView.setOnClickListener(null);
    btnSendCodeView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
  }
}
