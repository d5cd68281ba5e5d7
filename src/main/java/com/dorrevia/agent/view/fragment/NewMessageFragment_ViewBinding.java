/*
 * Binds the new-message screen's views into a NewMessageFragment and routes taps on them to the
 * fragment's methods. The constructor looks up four image views and four category rows by id. Each
 * row is stored both in the fragment and in a private field, and gets a debouncing click listener
 * that passes the tapped view to the matching show...MessageList method. The mark-as-read text
 * view gets only a listener, which calls readAll. unbind clears the fragment's fields and removes
 * every listener through the private fields, and a second call throws.
 */
package com.dorrevia.agent.view.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class NewMessageFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private NewMessageFragment target;

  /**
   * The five private View fields exist so unbind can remove the listeners. The mark-as-read view
   * has no fragment field, so markAsReadView is its only reference here.
   */
  private View tradeDeliveryView;

  private View performanceView;

  private View promotionView;

  private View notificationView;

  private View markAsReadView;

  public NewMessageFragment_ViewBinding(final NewMessageFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception when the id is missing from source or the view
    // is not of the given type, and the quoted text names the field in that message.
    target.imgDelivery = Utils.findRequiredViewAsType(source, R.id.img_new_message_delivery, "field 'imgDelivery'", ImageView.class);
    target.imgPerformance = Utils.findRequiredViewAsType(source, R.id.img_new_message_performance, "field 'imgPerformance'", ImageView.class);
    target.imgPromotion = Utils.findRequiredViewAsType(source, R.id.img_new_message_promotion, "field 'imgPromotion'", ImageView.class);
    target.imgNotice = Utils.findRequiredViewAsType(source, R.id.img_new_message_notice, "field 'imgNotice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_new_message_trade_delivery, "field 'layoutDelivery' and method 'showTradeDeliveryMessageList'");
    target.layoutDelivery = view;
    tradeDeliveryView = view;
    // The debouncing listener ignores further clicks until its reset has run after the first one,
    // so a fast double tap opens the list once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showTradeDeliveryMessageList(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_new_message_performance, "field 'layoutPerformance' and method 'showPerformanceMessageList'");
    target.layoutPerformance = view;
    performanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showPerformanceMessageList(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_new_message_promotion, "field 'layoutPromotion' and method 'showPromotionMessageList'");
    target.layoutPromotion = view;
    promotionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showPromotionMessageList(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_new_message_notification, "field 'layoutNotice' and method 'showNotificationMessageList'");
    target.layoutNotice = view;
    notificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showNotificationMessageList(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_message_mark_as_read, "method 'readAll'");
    markAsReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.readAll(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NewMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as released even if a later step throws.
    this.target = null;

    target.imgDelivery = null;
    target.imgPerformance = null;
    target.imgPromotion = null;
    target.imgNotice = null;
    target.layoutDelivery = null;
    target.layoutPerformance = null;
    target.layoutPromotion = null;
    target.layoutNotice = null;

    // Setting each listener to null drops the anonymous listeners, which hold the fragment, from
    // the views.
    tradeDeliveryView.setOnClickListener(null);
    tradeDeliveryView = null;
    performanceView.setOnClickListener(null);
    performanceView = null;
    promotionView.setOnClickListener(null);
    promotionView = null;
    notificationView.setOnClickListener(null);
    notificationView = null;
    markAsReadView.setOnClickListener(null);
    markAsReadView = null;
  }
}
