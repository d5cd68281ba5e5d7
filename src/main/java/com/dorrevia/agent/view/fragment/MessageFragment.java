/*
 * Shows a list of notification categories with unread badges and opens the message list for a
 * tapped category. On each resume statsPresenter requests the counts from the message service. Its
 * callback writes three of them onto the delivery, performance and promotion buttons. Each click
 * handler puts the category's title string id into an intent under "title" and navigates to
 * MessageListActivity.
 */
package com.dorrevia.agent.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import rx.functions.Action1;

import com.dorrevia.agent.R;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.message.to.MessageStatsTo;
import com.dorrevia.agent.net.BasePresenter;
import com.dorrevia.agent.net.PresenterFactory;
import com.dorrevia.agent.view.TitleProvider;
import com.dorrevia.agent.view.activity.MessageListActivity;
import com.dorrevia.agent.view.widget.SettingsButton;
import com.dorrevia.core.model.Navigable;

public class MessageFragment extends BaseFragment {
  /**
   * Puts the unread counts of the kinds that have a button here on those buttons.
   */
  private BasePresenter<DataResponseTo<MessageStatsTo>, ? extends Navigable> statsPresenter =
      PresenterFactory.create(this, new Action1<DataResponseTo<MessageStatsTo>>() {
        @Override
        public void call(DataResponseTo<MessageStatsTo> response) {
          MessageStatsTo stats = response.getData();
          btnNotificationDelivery.setBadgeCount(stats.getDelivery());
          btnNotificationPerformance.setBadgeCount(stats.getPerformance());
          // getExpand feeds the promotion button; the trade, commission and booking buttons get no
          // count from this callback.
          btnNotificationPromotion.setBadgeCount(stats.getExpand());
        }
      });

  @BindView(R.id.btn_message_notification_transaction)
  SettingsButton btnNotificationTrade;
  @BindView(R.id.btn_message_notification_commission)
  SettingsButton btnNotificationCommission;
  @BindView(R.id.btn_message_notification_performance)
  SettingsButton btnNotificationPerformance;
  @BindView(R.id.btn_message_notification_booking)
  SettingsButton btnNotificationBooking;
  @BindView(R.id.btn_message_notification_delivery)
  SettingsButton btnNotificationDelivery;
  @BindView(R.id.btn_message_notification_promotion)
  SettingsButton btnNotificationPromotion;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_message, container, false);
    ButterKnife.bind(this, view);

    return view;
  }

  @Override
  public void onResume() {
    super.onResume();

    // Stats are requested on every resume, so they refresh whenever the fragment returns to the
    // foreground.
    statsPresenter.execute(ApiServices.getInstance()
        .getMessageService()
        .stats());
  }

  @Override
  public String getSubtitle() {
    return ((TitleProvider) getActivity()).getFragmentTitle(this);
  }

  /**
   * Adds nothing beyond the base onInit.
   */
  @Override
  public void onInit() {
    super.onInit();
  }

  /**
   * Booking uses the notification_reservation title; the six handlers differ only in this resource
   * id.
   */
  @OnClick(R.id.btn_message_notification_booking)
  public void showBookingNotification(View view) {
    Intent intent = new Intent();
    // The extra holds the string resource id as an int rather than the text, so whoever reads
    // "title" must resolve the id.
    intent.putExtra("title", R.string.notification_reservation);
    navigate(intent, MessageListActivity.class);
  }

  @OnClick(R.id.btn_message_notification_commission)
  public void showCommissionNotification(View view) {
    Intent intent = new Intent();
    intent.putExtra("title", R.string.notification_commission);
    navigate(intent, MessageListActivity.class);
  }

  @OnClick(R.id.btn_message_notification_delivery)
  public void showDeliveryNotification(View view) {
    Intent intent = new Intent();
    intent.putExtra("title", R.string.notification_delivery);
    navigate(intent, MessageListActivity.class);
  }

  /**
   * Performance messages take the notification_result title.
   */
  @OnClick(R.id.btn_message_notification_performance)
  public void showPerformanceNotification(View view) {
    Intent intent = new Intent();
    intent.putExtra("title", R.string.notification_result);
    navigate(intent, MessageListActivity.class);
  }

  @OnClick(R.id.btn_message_notification_promotion)
  public void showPromotionNotification(View view) {
    Intent intent = new Intent();
    intent.putExtra("title", R.string.notification_promotion);
    navigate(intent, MessageListActivity.class);
  }

  @OnClick(R.id.btn_message_notification_transaction)
  public void showTransactionNotification(View view) {
    Intent intent = new Intent();
    intent.putExtra("title", R.string.notification_transaction);
    navigate(intent, MessageListActivity.class);
  }
}
