/*
 * Wires QuoteResultActivity's eleven bound views and four click handlers. The constructor looks up
 * each required view by id, casts it and stores it in the activity's field. It also attaches a
 * debouncing click listener to each of the call, send-message, transfer-out and requote views,
 * keeping its own references to those four. unbind clears the target, nulls every field and
 * detaches all four listeners, and it throws if called a second time.
 */
package com.dorrevia.agent.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class QuoteResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a repeated call.
   */
  private QuoteResultActivity target;

  /**
   * References kept only so unbind can remove the click listeners.
   */
  private View callView;
  private View sendMessageView;
  private View transferOutView;
  private View requoteView;

  public QuoteResultActivity_ViewBinding(final QuoteResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the description string goes into that error.
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_quote_result_logo, "field 'imgLogo'", ImageView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_quote_result_company, "field 'tvCompany'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_quote_result_time, "field 'tvTime'", TextView.class);
    target.tvBusinessInsuranceDiscountRate = Utils.findRequiredViewAsType(source, R.id.tv_quote_result_business_insurance_discount_rate, "field 'tvBusinessInsuranceDiscountRate'", TextView.class);
    target.tvBusinessInsuranceTotal = Utils.findRequiredViewAsType(source, R.id.tv_quote_result_business_insurance_total, "field 'tvBusinessInsuranceTotal'", TextView.class);
    target.tvPlatformDiscountRate = Utils.findRequiredViewAsType(source, R.id.tv_quote_result_platform_discount_rate, "field 'tvPlatformDiscountRate'", TextView.class);
    target.tvPlatformDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_quote_result_platform_discount_price, "field 'tvPlatformDiscountPrice'", TextView.class);
    target.tvInsuranceTotal = Utils.findRequiredViewAsType(source, R.id.tv_quote_result_insurance_total, "field 'tvInsuranceTotal'", TextView.class);
    target.tvCarNumberAndBrandTypeAndPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_quote_result_car_number_brand_type_phone_number, "field 'tvCarNumberAndBrandTypeAndPhoneNumber'", TextView.class);
    target.rvForceInsurance = Utils.findRequiredViewAsType(source, R.id.rv_quote_result_force_insurance, "field 'rvForceInsurance'", RecyclerView.class);
    target.rvBusinessInsurance = Utils.findRequiredViewAsType(source, R.id.rv_quote_result_business_insurance, "field 'rvBusinessInsurance'", RecyclerView.class);
    // These four views are looked up only for their click handlers, so no activity field is
    // assigned.
    view = Utils.findRequiredView(source, R.id.tv_quote_result_call, "method 'onCall'");
    callView = view;
    // Each listener calls the final target captured by the constructor, not this.target. Nulling
    // the field in unbind therefore does not stop the listener; removing it does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCall(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quote_result_send_message, "method 'onSendMessage'");
    sendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSendMessage(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quote_result_transfer_out_insurance, "method 'onTransferOut'");
    transferOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTransferOut(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quote_result_requote, "method 'onRequote'");
    requoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRequote(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    QuoteResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so a second call fails at the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to its views once bindings end.
    target.imgLogo = null;
    target.tvCompany = null;
    target.tvTime = null;
    target.tvBusinessInsuranceDiscountRate = null;
    target.tvBusinessInsuranceTotal = null;
    target.tvPlatformDiscountRate = null;
    target.tvPlatformDiscountPrice = null;
    target.tvInsuranceTotal = null;
    target.tvCarNumberAndBrandTypeAndPhoneNumber = null;
    target.rvForceInsurance = null;
    target.rvBusinessInsurance = null;

    // Listeners are removed before the references are dropped, because afterwards nothing is left
    // to detach them through.
    callView.setOnClickListener(null);
    callView = null;
    sendMessageView.setOnClickListener(null);
    sendMessageView = null;
    transferOutView.setOnClickListener(null);
    transferOutView = null;
    requoteView.setOnClickListener(null);
    requoteView = null;
  }
}
