/*
 * Fills the view fields of a HistoryQuotesAdapter.Holder from an inflated quote card and clears
 * them again. The constructor looks up each view by ID under the card's root view and assigns it
 * straight into the holder's package-private fields. unbind later sets every one of those fields
 * back to null. The holder reference is kept only between construction and the single allowed
 * unbind call, so the two steps must happen in that order and unbind at most once.
 */
package com.dorrevia.agent.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class HistoryQuotesAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it is non-null from construction until unbind, which uses null as the
   * sign that the bindings are already gone.
   */
  private HistoryQuotesAdapter.Holder target;

  /**
   * Each lookup searches the views under source and throws if the ID is absent, putting the quoted
   * field text into the error so the failing field can be named. Every field that
   * HistoryQuotesAdapter.bindItem reads must be set here, or bindItem would meet a null view.
   */
  public HistoryQuotesAdapter$Holder_ViewBinding(HistoryQuotesAdapter.Holder target, View source) {
    this.target = target;

    // The two layout containers are only used through View methods (click listener, tag,
    // visibility), so they are looked up without a type.
    target.layoutTop = Utils.findRequiredView(source, R.id.layout_customer_detail_history_quotes_top, "field 'layoutTop'");
    target.layoutInfo = Utils.findRequiredView(source, R.id.layout_customer_detail_history_quotes_info, "field 'layoutInfo'");
    // The typed lookups also cast to the given class and fail if the view under that ID is of
    // another type, for example if the arrow ID pointed at a TextView.
    target.imgArrow = Utils.findRequiredViewAsType(source, R.id.img_customer_detail_history_quotes_arrow, "field 'imgArrow'", ImageView.class);
    target.imgCompanyLogo = Utils.findRequiredViewAsType(source, R.id.img_customer_detail_history_quotes_company_logo, "field 'imgCompanyLogo'", ImageView.class);
    target.tvCarNumberAndBrandType = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_history_quotes_item_car_number_and_brand_type, "field 'tvCarNumberAndBrandType'", TextView.class);
    target.tvCompanyAndTime = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_history_quotes_company_and_time, "field 'tvCompanyAndTime'", TextView.class);
    // Both lists get their own adapter and layout manager each time the card is bound in
    // HistoryQuotesAdapter.
    target.rvForceInsurance = Utils.findRequiredViewAsType(source, R.id.rv_customer_detail_history_quotes_force_insurance, "field 'rvForceInsurance'", RecyclerView.class);
    target.rvBusinessInsurance = Utils.findRequiredViewAsType(source, R.id.rv_customer_detail_history_quotes_business_insurance, "field 'rvBusinessInsurance'", RecyclerView.class);
    target.tvBusinessDiscount = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_history_quotes_business_discount, "field 'tvBusinessDiscount'", TextView.class);
    target.tvBusinessTotal = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_history_quotes_business_price_total, "field 'tvBusinessTotal'", TextView.class);
    target.tvPlatformDiscountRate = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_history_quotes_platform_discount_rate, "field 'tvPlatformDiscountRate'", TextView.class);
    target.tvPlatformDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_history_quotes_platform_discount_price, "field 'tvPlatformDiscountPrice'", TextView.class);
    target.tvInsuranceTotal = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_history_quotes_insurance_total, "field 'tvInsuranceTotal'", TextView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_history_quotes_item_call, "field 'tvCall'", TextView.class);
    target.tvSendMessage = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_history_quotes_item_send_message, "field 'tvSendMessage'", TextView.class);
    target.tvTransferOutInsurance = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_history_quotes_item_transfer_out_insurance, "field 'tvTransferOutInsurance'", TextView.class);
    target.tvRequote = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_history_quotes_item_requote, "field 'tvRequote'", TextView.class);
    target.tvPromotionRate = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_history_quotes_promotion_rate, "field 'tvPromotionRate'", TextView.class);
    target.tvPromotionCost = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_history_quotes_promotion_cost, "field 'tvPromotionCost'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local first lets the field be reset to null before the holder's views are
    // cleared.
    HistoryQuotesAdapter.Holder target = this.target;
    // A second unbind finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the holder no longer keeps the card's views alive.
    target.layoutTop = null;
    target.layoutInfo = null;
    target.imgArrow = null;
    target.imgCompanyLogo = null;
    target.tvCarNumberAndBrandType = null;
    target.tvCompanyAndTime = null;
    target.rvForceInsurance = null;
    target.rvBusinessInsurance = null;
    target.tvBusinessDiscount = null;
    target.tvBusinessTotal = null;
    target.tvPlatformDiscountRate = null;
    target.tvPlatformDiscountPrice = null;
    target.tvInsuranceTotal = null;
    target.tvCall = null;
    target.tvSendMessage = null;
    target.tvTransferOutInsurance = null;
    target.tvRequote = null;
    target.tvPromotionRate = null;
    target.tvPromotionCost = null;
  }
}
