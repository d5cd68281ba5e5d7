/*
 * Wires QuickQuoteActivity's views and handlers. The constructor finds each required view, stores
 * it in the activity's fields, and attaches two click listeners and one text watcher, keeping its
 * own references to those views. unbind reverses this: it nulls the activity fields and detaches
 * every listener, and it may run only once.
 */
package com.dorrevia.agent.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;
import com.dorrevia.agent.view.widget.SettingsButton;

public class QuickQuoteActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks bindings already cleared.
   */
  private QuickQuoteActivity target;

  /**
   * Kept only so unbind can detach the listeners set on these views.
   */
  private View carNumberView;
  private View queryView;

  private View carNumberEditView;
  /**
   * Held so unbind can remove exactly this watcher from the suffix field.
   */
  private TextWatcher cardNumberWatcher;

  public QuickQuoteActivity_ViewBinding(final QuickQuoteActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_quick_quote_car_number, "field 'btnCarNumberPrefix' and method 'showCarNumberMenu'");
    target.btnCarNumberPrefix = Utils.castView(view, R.id.btn_quick_quote_car_number, "field 'btnCarNumberPrefix'", SettingsButton.class);
    carNumberView = view;
    // The debouncing listener turns rapid repeated taps into a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showCarNumberMenu(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_quick_quote_query, "field 'layoutQuery' and method 'query'");
    target.layoutQuery = view;
    queryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.query(clickedView);
      }
    });
    target.tvQuery = Utils.findRequiredViewAsType(source, R.id.tv_quick_quote_query, "field 'tvQuery'", TextView.class);
    // The description string names every binding on this id and appears in the error thrown when
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.edit_quick_quote_car_number, "field 'editCarNumberSuffix', method 'changeToUpperCase', and method 'onCarNumberChanged'");
    target.editCarNumberSuffix = Utils.castView(view, R.id.edit_quick_quote_car_number, "field 'editCarNumberSuffix'", EditText.class);
    carNumberEditView = view;
    cardNumberWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      // One watcher drives both annotated methods, uppercasing first. Its setText can re-enter
      // this method before onCarNumberChanged runs.
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.changeToUpperCase(s, start, before, count);
        target.onCarNumberChanged(s, start, before, count);
      }
    };
    ((TextView) view).addTextChangedListener(cardNumberWatcher);
  }

  @Override
  public void unbind() {
    QuickQuoteActivity target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCarNumberPrefix = null;
    target.layoutQuery = null;
    target.tvQuery = null;
    target.editCarNumberSuffix = null;

    // Detaching the listeners drops their references to the activity, so these views can no longer
    // call into it after unbinding.
    carNumberView.setOnClickListener(null);
    carNumberView = null;
    queryView.setOnClickListener(null);
    queryView = null;
    ((TextView) carNumberEditView).removeTextChangedListener(cardNumberWatcher);
    cardNumberWatcher = null;
    carNumberEditView = null;
  }
}
