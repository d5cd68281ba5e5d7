/*
 * Connects WithdrawActivity's annotated fields and handlers to its layout. The constructor looks
 * up each required view by id, stores it in the activity's fields, and attaches click listeners
 * for apply and showAccount. It also adds a text watcher that forwards only onTextChanged to
 * onPriceChange. unbind reverses all of this once, nulling the fields and detaching the listeners;
 * a second call throws.
 */
package com.dorrevia.agent.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  /**
   * The views with listeners are kept so unbind can detach those listeners.
   */
  private View viewConfirm;

  /**
   * The watcher instance is kept because removeTextChangedListener needs the same object that was
   * added.
   */
  private TextWatcher amountWatcher;

  private View viewAmount;

  private View viewSelectedAccount;

  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    target.imgSelectedAccountIcon = Utils.findRequiredViewAsType(source, R.id.img_withdraw_selected_account_type, "field 'imgSelectedAccountIcon'", ImageView.class);
    target.tvSelectedAccountName = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_selected_account_name, "field 'tvSelectedAccountName'", TextView.class);
    View view;
    // The description string only appears in the exception raised when the view is missing or has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_withdraw_confirm, "field 'btnConfirm' and method 'apply'");
    target.btnConfirm = Utils.castView(view, R.id.tv_withdraw_confirm, "field 'btnConfirm'", TextView.class);
    viewConfirm = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so one tap
    // triggers one apply.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.apply(p0);
      }
    });
    target.tvMaxAmount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_max_amount, "field 'tvMaxAmount'", TextView.class);
    target.btnAll = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_all, "field 'btnAll'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_withdraw_amount, "field 'editAmount' and method 'onPriceChange'");
    target.editAmount = Utils.castView(view, R.id.edit_withdraw_amount, "field 'editAmount'", EditText.class);
    viewAmount = view;
    // Only onTextChanged is forwarded; the before and after callbacks do nothing.
    amountWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPriceChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(amountWatcher);
    view = Utils.findRequiredView(source, R.id.layout_withdraw_selected_account, "method 'showAccount'");
    viewSelectedAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAccount(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgSelectedAccountIcon = null;
    target.tvSelectedAccountName = null;
    target.btnConfirm = null;
    target.tvMaxAmount = null;
    target.btnAll = null;
    target.tvDesc = null;
    target.editAmount = null;

    // Listeners are detached so the views no longer call back into the released activity.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    ((TextView) viewAmount).removeTextChangedListener(amountWatcher);
    amountWatcher = null;
    viewAmount = null;
    viewSelectedAccount.setOnClickListener(null);
    viewSelectedAccount = null;
  }
}
