/*
 * Connects QueryCustomerActivity's annotated fields and handlers to views in its layout. The
 * constructor finds each required view by id and stores it on the activity. It attaches debouncing
 * click listeners to the prefix button and the query button. On the suffix box it adds one
 * TextWatcher that feeds both text handlers. It holds those views and the watcher so unbind can
 * detach exactly what it attached.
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

public class QueryCustomerActivity_ViewBinding implements Unbinder {
  private QueryCustomerActivity target;

  private View viewCarNumberPrefix;

  private View viewQuery;

  private View viewCarNumberSuffix;

  private TextWatcher carNumberSuffixTextWatcher;

  public QueryCustomerActivity_ViewBinding(final QueryCustomerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_query_customer_car_number, "field 'btnCarNumberPrefix' and method 'showCarNumberMenu'");
    target.btnCarNumberPrefix = Utils.castView(view, R.id.btn_query_customer_car_number, "field 'btnCarNumberPrefix'", SettingsButton.class);
    viewCarNumberPrefix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showCarNumberMenu(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_query_customer_query, "field 'layoutQuery' and method 'query'");
    // Stored without a cast because layoutQuery is declared as a plain View.
    target.layoutQuery = view;
    viewQuery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.query(v);
      }
    });
    target.tvQuery = Utils.findRequiredViewAsType(source, R.id.tv_query_customer_query, "field 'tvQuery'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_query_customer_car_number, "field 'editCarNumberSuffix', method 'changeToUpperCase', and method 'onCarNumberChanged'");
    target.editCarNumberSuffix = Utils.castView(view, R.id.edit_query_customer_car_number, "field 'editCarNumberSuffix'", EditText.class);
    viewCarNumberSuffix = view;
    // Only onTextChanged forwards to the activity; the other two TextWatcher callbacks do nothing.
    carNumberSuffixTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable editable) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Uppercasing runs before validation on every change; when it rewrites the text, the
        // nested change event runs both methods on the new text before this call continues.
        target.changeToUpperCase(s, start, before, count);
        target.onCarNumberChanged(s, start, before, count);
      }
    };
    ((TextView) view).addTextChangedListener(carNumberSuffixTextWatcher);
  }

  @Override
  public void unbind() {
    QueryCustomerActivity target = this.target;
    // A second unbind call fails here, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCarNumberPrefix = null;
    target.layoutQuery = null;
    target.tvQuery = null;
    target.editCarNumberSuffix = null;

    viewCarNumberPrefix.setOnClickListener(null);
    viewCarNumberPrefix = null;
    viewQuery.setOnClickListener(null);
    viewQuery = null;
    ((TextView) viewCarNumberSuffix).removeTextChangedListener(carNumberSuffixTextWatcher);
    carNumberSuffixTextWatcher = null;
    viewCarNumberSuffix = null;
  }
}
