/*
 * Finds the customer list screen's views by id, stores them on the activity, and sends their
 * clicks and the search field's keyboard action to the activity's handler methods. The constructor
 * resolves every view under the given root. A missing view, or one of the wrong type, throws at
 * once and names the field or method that needed it. The binding keeps its own reference to each
 * view that gets a listener. unbind nulls the activity's fields and detaches those listeners, and
 * it can run only once.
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

public class CustomerListActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. unbind sets it to null, and a second unbind detects the
   * repeat that way and throws.
   */
  private CustomerListActivity target;

  /**
   * This field and the ten like it hold each view that received a listener, so unbind can detach
   * them. That includes the two views the activity never stores.
   */
  private View btnSearchView;

  private View btnBackView;

  private View editSearchView;

  private View tvLoadingView;

  private View tvOrderView;

  private View tvEndCodeView;

  private View tvOrder1View;

  private View tvEndCode1View;

  private View btnFilterView;

  private View btnFilter1View;

  private View btnCancelSearchView;

  public CustomerListActivity_ViewBinding(CustomerListActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both an activity field and a listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_customer_list_title, "field 'tvTitle'", TextView.class);
    target.rvCustomerList = Utils.findRequiredViewAsType(source, R.id.rv_customer_list, "field 'rvCustomerList'", PullToRefreshRecyclerView.class);
    target.layoutFilter = Utils.findRequiredView(source, R.id.layout_customer_list_filter, "field 'layoutFilter'");
    target.layoutFilter1 = Utils.findRequiredView(source, R.id.layout_customer_list_filter1, "field 'layoutFilter1'");
    target.layoutSearch = Utils.findRequiredView(source, R.id.layout_customer_list_search, "field 'layoutSearch'");
    view = Utils.findRequiredView(source, R.id.btn_customer_list_search, "field 'btnSearch' and method 'showSearchInput'");
    target.btnSearch = view;
    btnSearchView = view;
    // Butter Knife's debouncing listener drops a further debounced click until the main thread
    // re-enables clicks, so a fast double tap runs the handler only once.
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
    // castView checks that the view is an EditText before storing it. The editor listener below is
    // set on the same view as a TextView, which EditText extends.
    target.editSearch = Utils.castView(view, R.id.edit_customer_list_search, "field 'editSearch'", EditText.class);
    editSearchView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returns the activity's answer, so the key action counts as consumed only when onSearch
        // returns true.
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
    view = Utils.findRequiredView(source, R.id.tv_customer_list_order, "field 'tvOrder' and method 'showOrderMenu'");
    target.tvOrder = Utils.castView(view, R.id.tv_customer_list_order, "field 'tvOrder'", TextView.class);
    tvOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showOrderMenu(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_list_end_code, "field 'tvEndCode' and method 'showEndCodeMenu'");
    target.tvEndCode = Utils.castView(view, R.id.tv_customer_list_end_code, "field 'tvEndCode'", TextView.class);
    tvEndCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showEndCodeMenu(v);
      }
    });
    // This view and tvOrder both call showOrderMenu, each passing itself as the argument.
    view = Utils.findRequiredView(source, R.id.tv_customer_list_order1, "field 'tvOrder1' and method 'showOrderMenu'");
    target.tvOrder1 = Utils.castView(view, R.id.tv_customer_list_order1, "field 'tvOrder1'", TextView.class);
    tvOrder1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showOrderMenu(v);
      }
    });
    // The same sharing applies to tvEndCode and tvEndCode1, which both reach showEndCodeMenu.
    view = Utils.findRequiredView(source, R.id.tv_customer_list_end_code1, "field 'tvEndCode1' and method 'showEndCodeMenu'");
    target.tvEndCode1 = Utils.castView(view, R.id.tv_customer_list_end_code1, "field 'tvEndCode1'", TextView.class);
    tvEndCode1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showEndCodeMenu(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_customer_list_filter, "field 'btnFilter' and method 'showFilterMenu'");
    target.btnFilter = view;
    btnFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showFilterMenu(v);
      }
    });
    // No listener is attached here, so the binding keeps no reference of its own.
    target.tvCustomerCount = Utils.findRequiredViewAsType(source, R.id.tv_customer_list_customer_count, "field 'tvCustomerCount'", TextView.class);
    // Bound only for its click, so the activity gets no field for it. It shares showFilterMenu
    // with btnFilter.
    view = Utils.findRequiredView(source, R.id.btn_customer_list_filter1, "method 'showFilterMenu'");
    btnFilter1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showFilterMenu(v);
      }
    });
    // Also bound only for its click; the activity gets no field for this view.
    view = Utils.findRequiredView(source, R.id.btn_customer_list_cancel_search, "method 'hideSearchInput'");
    btnCancelSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideSearchInput(v);
      }
    });
  }

  /**
   * The activity's fields are nulled first, then each stored view loses its listener. Those
   * listeners capture the activity, so detaching them stops the views from holding it.
   */
  @Override
  public void unbind() {
    CustomerListActivity target = this.target;
    // A second call throws instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvCustomerList = null;
    target.layoutFilter = null;
    target.layoutFilter1 = null;
    target.layoutSearch = null;
    target.btnSearch = null;
    target.btnBack = null;
    target.editSearch = null;
    target.tvLoading = null;
    target.tvOrder = null;
    target.tvEndCode = null;
    target.tvOrder1 = null;
    target.tvEndCode1 = null;
    target.btnFilter = null;
    target.tvCustomerCount = null;

    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    ((TextView) editSearchView).setOnEditorActionListener(null);
    editSearchView = null;
    tvLoadingView.setOnClickListener(null);
    tvLoadingView = null;
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
    tvEndCodeView.setOnClickListener(null);
    tvEndCodeView = null;
    tvOrder1View.setOnClickListener(null);
    tvOrder1View = null;
    tvEndCode1View.setOnClickListener(null);
    tvEndCode1View = null;
    btnFilterView.setOnClickListener(null);
    btnFilterView = null;
    btnFilter1View.setOnClickListener(null);
    btnFilter1View = null;
    btnCancelSearchView.setOnClickListener(null);
    btnCancelSearchView = null;
  }
}
