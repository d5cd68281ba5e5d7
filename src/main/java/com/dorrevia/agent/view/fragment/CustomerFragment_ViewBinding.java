/*
 * Assigns the customer menu's fifteen buttons to the fragment's fields. Clicks on thirteen of
 * them, and on the add button, are routed to the fragment's handlers through debouncing listeners.
 * Each clickable view is kept in a field here so unbind can remove its listener, since every
 * listener holds the fragment. unbind clears the fragment's fields and the listeners and may run
 * only once; a second call throws.
 */
package com.dorrevia.agent.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;
import com.dorrevia.agent.view.widget.SettingsButton;

public class CustomerFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; null after unbind, which is how a repeated unbind is caught.
   */
  private CustomerFragment target;

  /**
   * Kept only so unbind can remove this button's listener; each View field below serves the same
   * purpose for its button.
   */
  private View unhandledFirstCallView;

  private View connectedQuotedView;

  private View connectedUnquoteView;

  private View disconnectView;

  private View failedQuotedView;

  private View failedUnquoteView;

  private View failedDisconnectView;

  private View bookingExpiredView;

  private View obtainView;

  private View todayCalledView;

  private View todayBookingView;

  private View nextFiveDaysBookingView;

  private View todayExpiredView;

  /**
   * The add button has no field in the fragment, only a click handler, so this is the only
   * reference to it.
   */
  private View addView;

  /**
   * Every lookup throws if the id is missing from the layout; the quoted text names the field and
   * method in that error.
   */
  public CustomerFragment_ViewBinding(final CustomerFragment target, View source) {
    this.target = target;

    View unhandledFirstCallCustomerView;
    unhandledFirstCallCustomerView = Utils.findRequiredView(source, R.id.btn_customer_unhandled_first_call_customer, "field 'btnUnhandledFirstCallCustomer' and method 'showFirstCallCustomer'");
    // Checks that the found view is a SettingsButton and throws otherwise; the same view is then
    // kept and given a listener.
    target.btnUnhandledFirstCallCustomer = Utils.castView(unhandledFirstCallCustomerView, R.id.btn_customer_unhandled_first_call_customer, "field 'btnUnhandledFirstCallCustomer'", SettingsButton.class);
    unhandledFirstCallView = unhandledFirstCallCustomerView;
    // ButterKnife's debouncing listener drops quick repeat clicks, so a double tap does not open
    // two screens. This one routes to showFirstCallCustomer, which opens the no-filter list with
    // type 0.
    unhandledFirstCallCustomerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showFirstCallCustomer(v);
      }
    });
    // Assigned for the fragment's use only; no listener is attached, so no view is kept for
    // unbind.
    target.btnBookedCustomer = Utils.findRequiredViewAsType(source, R.id.btn_customer_booked_customer, "field 'btnBookedCustomer'", SettingsButton.class);
    View connectedQuotedCustomerView;
    connectedQuotedCustomerView = Utils.findRequiredView(source, R.id.btn_customer_connected_quoted_customer, "field 'btnConnectedAndQuotedCustomer' and method 'showConnectedAndQuotedCustomer'");
    target.btnConnectedAndQuotedCustomer = Utils.castView(connectedQuotedCustomerView, R.id.btn_customer_connected_quoted_customer, "field 'btnConnectedAndQuotedCustomer'", SettingsButton.class);
    connectedQuotedView = connectedQuotedCustomerView;
    // Routes to showConnectedAndQuotedCustomer, which passes the connected-quoted string id as
    // endCode to the customer list.
    connectedQuotedCustomerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showConnectedAndQuotedCustomer(v);
      }
    });
    View connectedUnquoteCustomerView;
    connectedUnquoteCustomerView = Utils.findRequiredView(source, R.id.btn_customer_connected_unquote_customer, "field 'btnConnectedAndUnquoteCustomer' and method 'showConnectedAndUnquoteCustomer'");
    target.btnConnectedAndUnquoteCustomer = Utils.castView(connectedUnquoteCustomerView, R.id.btn_customer_connected_unquote_customer, "field 'btnConnectedAndUnquoteCustomer'", SettingsButton.class);
    connectedUnquoteView = connectedUnquoteCustomerView;
    // Routes to showConnectedAndUnquoteCustomer, which passes the connected-unquote string id as
    // endCode.
    connectedUnquoteCustomerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showConnectedAndUnquoteCustomer(v);
      }
    });
    View disconnectCustomerView;
    disconnectCustomerView = Utils.findRequiredView(source, R.id.btn_customer_disconnect_customer, "field 'btnDisconnectCustomer' and method 'showDisconnectCustomer'");
    target.btnDisconnectCustomer = Utils.castView(disconnectCustomerView, R.id.btn_customer_disconnect_customer, "field 'btnDisconnectCustomer'", SettingsButton.class);
    disconnectView = disconnectCustomerView;
    // Routes to showDisconnectCustomer, which passes the disconnect string id as endCode.
    disconnectCustomerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDisconnectCustomer(v);
      }
    });
    View failedQuotedCustomerView;
    failedQuotedCustomerView = Utils.findRequiredView(source, R.id.btn_customer_failed_quoted_customer, "field 'btnFailedAndQuotedCustomer' and method 'showFailedAndQuotedCustomer'");
    target.btnFailedAndQuotedCustomer = Utils.castView(failedQuotedCustomerView, R.id.btn_customer_failed_quoted_customer, "field 'btnFailedAndQuotedCustomer'", SettingsButton.class);
    failedQuotedView = failedQuotedCustomerView;
    // Routes to showFailedAndQuotedCustomer, which passes the failed-quoted string id as endCode.
    failedQuotedCustomerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showFailedAndQuotedCustomer(v);
      }
    });
    View failedUnquoteCustomerView;
    failedUnquoteCustomerView = Utils.findRequiredView(source, R.id.btn_customer_failed_unquote_customer, "field 'btnFailedAndUnquoteCustomer' and method 'showFailedAndUnquotedCustomer'");
    target.btnFailedAndUnquoteCustomer = Utils.castView(failedUnquoteCustomerView, R.id.btn_customer_failed_unquote_customer, "field 'btnFailedAndUnquoteCustomer'", SettingsButton.class);
    failedUnquoteView = failedUnquoteCustomerView;
    // Routes to showFailedAndUnquotedCustomer; the method name differs from the field's spelling,
    // and the quoted text above uses both.
    failedUnquoteCustomerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showFailedAndUnquotedCustomer(v);
      }
    });
    View failedDisconnectCustomerView;
    failedDisconnectCustomerView = Utils.findRequiredView(source, R.id.btn_customer_failed_disconnect_customer, "field 'btnFailedAndDisconnectCustomer' and method 'showFailedAndDisconnectCustomer'");
    target.btnFailedAndDisconnectCustomer = Utils.castView(failedDisconnectCustomerView, R.id.btn_customer_failed_disconnect_customer, "field 'btnFailedAndDisconnectCustomer'", SettingsButton.class);
    failedDisconnectView = failedDisconnectCustomerView;
    // Routes to showFailedAndDisconnectCustomer, which passes the failed-disconnect string id as
    // endCode.
    failedDisconnectCustomerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showFailedAndDisconnectCustomer(v);
      }
    });
    View bookingExpiredCustomerView;
    bookingExpiredCustomerView = Utils.findRequiredView(source, R.id.btn_customer_booking_expired_customer, "field 'btnBookingExpiredCustomer' and method 'showBookingExpiredCustomer'");
    target.btnBookingExpiredCustomer = Utils.castView(bookingExpiredCustomerView, R.id.btn_customer_booking_expired_customer, "field 'btnBookingExpiredCustomer'", SettingsButton.class);
    bookingExpiredView = bookingExpiredCustomerView;
    // Routes to showBookingExpiredCustomer, which passes the booking-expired string id as endCode.
    bookingExpiredCustomerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showBookingExpiredCustomer(v);
      }
    });
    // This local has the same name as the obtainView field, so the field must be set through this.
    // below; without that, unbind would find the field null.
    View obtainView;
    obtainView = Utils.findRequiredView(source, R.id.btn_customer_obtain, "field 'btnObtain' and method 'showCustomerInfoObtain'");
    target.btnObtain = Utils.castView(obtainView, R.id.btn_customer_obtain, "field 'btnObtain'", SettingsButton.class);
    this.obtainView = obtainView;
    obtainView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Checks the session city, then either prompts the user to set one or requests a customer
        // for it.
        target.showCustomerInfoObtain(v);
      }
    });
    View todayCalledCustomerView;
    todayCalledCustomerView = Utils.findRequiredView(source, R.id.btn_customer_today_called, "field 'btnTodayCalledCustomer' and method 'showTodayCalledCustomer'");
    target.btnTodayCalledCustomer = Utils.castView(todayCalledCustomerView, R.id.btn_customer_today_called, "field 'btnTodayCalledCustomer'", SettingsButton.class);
    todayCalledView = todayCalledCustomerView;
    // Routes to showTodayCalledCustomer, which opens the no-filter list with type 3.
    todayCalledCustomerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showTodayCalledCustomer(v);
      }
    });
    View todayBookingCustomerView;
    todayBookingCustomerView = Utils.findRequiredView(source, R.id.btn_customer_today_booking, "field 'btnTodayBookingCustomer' and method 'showTodayBookingCustomer'");
    target.btnTodayBookingCustomer = Utils.castView(todayBookingCustomerView, R.id.btn_customer_today_booking, "field 'btnTodayBookingCustomer'", SettingsButton.class);
    todayBookingView = todayBookingCustomerView;
    // Routes to showTodayBookingCustomer, which opens the no-filter list with type 2.
    todayBookingCustomerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showTodayBookingCustomer(v);
      }
    });
    // Another field-only binding with no listener, so it has no View field here.
    target.btnBookingCustomers = Utils.findRequiredViewAsType(source, R.id.btn_customer_booking_customers, "field 'btnBookingCustomers'", SettingsButton.class);
    View nextFiveDaysBookingCustomerView;
    nextFiveDaysBookingCustomerView = Utils.findRequiredView(source, R.id.btn_customer_next_five_days_booking, "field 'btnNextFiveDaysBookingCustomer' and method 'showNextDaysBookingCustomer'");
    target.btnNextFiveDaysBookingCustomer = Utils.castView(nextFiveDaysBookingCustomerView, R.id.btn_customer_next_five_days_booking, "field 'btnNextFiveDaysBookingCustomer'", SettingsButton.class);
    nextFiveDaysBookingView = nextFiveDaysBookingCustomerView;
    // Routes to showNextDaysBookingCustomer, which opens the next-days list with no extras.
    nextFiveDaysBookingCustomerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showNextDaysBookingCustomer(v);
      }
    });
    View todayExpiredCustomerView;
    todayExpiredCustomerView = Utils.findRequiredView(source, R.id.btn_customer_today_expired, "field 'btnTodayExpiredCustomer' and method 'showTodayExpiredCustomer'");
    target.btnTodayExpiredCustomer = Utils.castView(todayExpiredCustomerView, R.id.btn_customer_today_expired, "field 'btnTodayExpiredCustomer'", SettingsButton.class);
    todayExpiredView = todayExpiredCustomerView;
    // Routes to showTodayExpiredCustomer, which opens the no-filter list with type 1.
    todayExpiredCustomerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showTodayExpiredCustomer(v);
      }
    });
    // There is no field to cast into, so the view is only found, and the quoted text names just
    // the method.
    addView = Utils.findRequiredView(source, R.id.btn_customer_add, "method 'addCustomer'");
    addView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Opens the customer query screen through addCustomer.
        target.addCustomer(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local first, so the fragment's fields can still be cleared after
    // this.target is nulled.
    CustomerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this first makes any later unbind fail at the check above.
    this.target = null;

    // Leaves the fragment holding no views after unbind, including the two buttons that have no
    // listener.
    target.btnUnhandledFirstCallCustomer = null;
    target.btnBookedCustomer = null;
    target.btnConnectedAndQuotedCustomer = null;
    target.btnConnectedAndUnquoteCustomer = null;
    target.btnDisconnectCustomer = null;
    target.btnFailedAndQuotedCustomer = null;
    target.btnFailedAndUnquoteCustomer = null;
    target.btnFailedAndDisconnectCustomer = null;
    target.btnBookingExpiredCustomer = null;
    target.btnObtain = null;
    target.btnTodayCalledCustomer = null;
    target.btnTodayBookingCustomer = null;
    target.btnBookingCustomers = null;
    target.btnNextFiveDaysBookingCustomer = null;
    target.btnTodayExpiredCustomer = null;

    // Each anonymous listener captured the fragment, so removing it stops the view from holding
    // the fragment; the field is then cleared as well.
    unhandledFirstCallView.setOnClickListener(null);
    unhandledFirstCallView = null;
    connectedQuotedView.setOnClickListener(null);
    connectedQuotedView = null;
    connectedUnquoteView.setOnClickListener(null);
    connectedUnquoteView = null;
    disconnectView.setOnClickListener(null);
    disconnectView = null;
    failedQuotedView.setOnClickListener(null);
    failedQuotedView = null;
    failedUnquoteView.setOnClickListener(null);
    failedUnquoteView = null;
    failedDisconnectView.setOnClickListener(null);
    failedDisconnectView = null;
    bookingExpiredView.setOnClickListener(null);
    bookingExpiredView = null;
    obtainView.setOnClickListener(null);
    obtainView = null;
    todayCalledView.setOnClickListener(null);
    todayCalledView = null;
    todayBookingView.setOnClickListener(null);
    todayBookingView = null;
    nextFiveDaysBookingView.setOnClickListener(null);
    nextFiveDaysBookingView = null;
    todayExpiredView.setOnClickListener(null);
    todayExpiredView = null;
    // The add button is cleared last, and it has no fragment field to clear above.
    addView.setOnClickListener(null);
    addView = null;
  }
}
