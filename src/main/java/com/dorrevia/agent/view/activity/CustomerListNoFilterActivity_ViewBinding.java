/*
 * Binds the filterless customer list screen. It finds the title, recycler, search layout, buttons,
 * search field and loading text by id, stores them on the activity, and routes four clicks and the
 * search field's keyboard action to the activity's methods. Missing or mistyped views throw during
 * construction. unbind nulls the activity's fields and detaches every listener, and a repeated
 * call throws.
 */
package com.dorrevia.agent.view.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.dorrevia.agent.R;

public class CustomerListNoFilterActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a second unbind is detected.
   */
  private CustomerListNoFilterActivity target;

  /**
   * These five fields keep each view that received a listener, so unbind can detach it, including
   * the cancel button that the activity never stores.
   */
  private View btnSearchView;

  private View btnBackView;

  private View editSearchView;

  private View tvLoadingView;

  private View btnCancelSearchView;

  public CustomerListNoFilterActivity_ViewBinding(CustomerListNoFilterActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_customer_list_title, "field 'tvTitle'", TextView.class);
    target.rvCustomerList = Utils.findRequiredViewAsType(source, R.id.rv_customer_list, "field 'rvCustomerList'", PullToRefreshRecyclerView.class);
    target.layoutSearch = Utils.findRequiredView(source, R.id.layout_customer_list_search, "field 'layoutSearch'");
    view = Utils.findRequiredView(source, R.id.btn_customer_list_search, "field 'btnSearch' and method 'showSearchInput'");
    target.btnSearch = view;
    btnSearchView = view;
    // A debounced click is ignored until the main thread re-enables clicks, so a fast double tap
    // opens search only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showSearchInput(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_customer_list_back, "field 'btnBack' and method 'back'");
    target.btnBack = view;
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_customer_list_search, "field 'editSearch' and method 'onSearch'");
    target.editSearch = Utils.castView(view, R.id.edit_customer_list_search, "field 'editSearch'", EditText.class);
    editSearchView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return target.onSearch(v, actionId, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_list_loading, "field 'tvLoading' and method 'reload'");
    target.tvLoading = Utils.castView(view, R.id.tv_customer_list_loading, "field 'tvLoading'", TextView.class);
    tvLoadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reload(v);
      }
    });
    // Bound only for its click, so no activity field is set; hideSearchInput receives it.
    view = Utils.findRequiredView(source, R.id.btn_customer_list_cancel_search, "method 'hideSearchInput'");
    btnCancelSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideSearchInput(v);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerListNoFilterActivity target = this.target;
    // A second call throws instead of working on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvCustomerList = null;
    target.layoutSearch = null;
    target.btnSearch = null;
    target.btnBack = null;
    target.editSearch = null;
    target.tvLoading = null;

    // Detaching listeners drops the captured activity reference the views would otherwise keep.
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    ((TextView) editSearchView).setOnEditorActionListener(null);
    editSearchView = null;
    tvLoadingView.setOnClickListener(null);
    tvLoadingView = null;
    btnCancelSearchView.setOnClickListener(null);
    btnCancelSearchView = null;
  }
}
