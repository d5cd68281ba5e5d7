/*
 * Binds MessageFragment's six notification buttons into its SettingsButton fields and gives each a
 * click listener that calls the matching show...Notification method. Each view is looked up once,
 * cast for its field and kept privately so unbind can later detach its listener. unbind runs once:
 * it clears the target, removes all six listeners and drops the kept views. Calling it again
 * throws IllegalStateException.
 */
package com.dorrevia.agent.view.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;
import com.dorrevia.agent.view.widget.SettingsButton;

public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; that null marks that the bindings are gone.
   */
  private MessageFragment target;

  /**
   * One kept view per button, used only by unbind to clear that button's listener.
   */
  private View viewTransaction;

  private View viewCommission;

  private View viewPerformance;

  private View viewBooking;

  private View viewDelivery;

  private View viewPromotion;

  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is absent
    // from source, so every listed id must exist in the layout.
    view = Utils.findRequiredView(source, R.id.btn_message_notification_transaction, "field 'btnNotificationTrade' and method 'showTransactionNotification'");
    // castView throws if the view is not a SettingsButton; the transaction id fills the field
    // named btnNotificationTrade.
    target.btnNotificationTrade = Utils.castView(view, R.id.btn_message_notification_transaction, "field 'btnNotificationTrade'", SettingsButton.class);
    viewTransaction = view;
    // The debouncing listener passes one click from a burst of rapid taps, so a double tap
    // navigates once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showTransactionNotification(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_message_notification_commission, "field 'btnNotificationCommission' and method 'showCommissionNotification'");
    target.btnNotificationCommission = Utils.castView(view, R.id.btn_message_notification_commission, "field 'btnNotificationCommission'", SettingsButton.class);
    viewCommission = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showCommissionNotification(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_message_notification_performance, "field 'btnNotificationPerformance' and method 'showPerformanceNotification'");
    target.btnNotificationPerformance = Utils.castView(view, R.id.btn_message_notification_performance, "field 'btnNotificationPerformance'", SettingsButton.class);
    viewPerformance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPerformanceNotification(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_message_notification_booking, "field 'btnNotificationBooking' and method 'showBookingNotification'");
    target.btnNotificationBooking = Utils.castView(view, R.id.btn_message_notification_booking, "field 'btnNotificationBooking'", SettingsButton.class);
    viewBooking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showBookingNotification(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_message_notification_delivery, "field 'btnNotificationDelivery' and method 'showDeliveryNotification'");
    target.btnNotificationDelivery = Utils.castView(view, R.id.btn_message_notification_delivery, "field 'btnNotificationDelivery'", SettingsButton.class);
    viewDelivery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDeliveryNotification(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_message_notification_promotion, "field 'btnNotificationPromotion' and method 'showPromotionNotification'");
    target.btnNotificationPromotion = Utils.castView(view, R.id.btn_message_notification_promotion, "field 'btnNotificationPromotion'", SettingsButton.class);
    viewPromotion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPromotionNotification(v);
      }
    });
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // Rejects a second unbind, since only an earlier call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is cleared before its reference is dropped, so the button stops calling the
    // fragment after unbind.
    viewTransaction.setOnClickListener(null);
    viewTransaction = null;
    viewCommission.setOnClickListener(null);
    viewCommission = null;
    viewPerformance.setOnClickListener(null);
    viewPerformance = null;
    viewBooking.setOnClickListener(null);
    viewBooking = null;
    viewDelivery.setOnClickListener(null);
    viewDelivery = null;
    viewPromotion.setOnClickListener(null);
    viewPromotion = null;
  }
}
