/*
 * Fills FastHistoryQuotesAdapter.Holder's view fields from one inflated quote row and empties them
 * again. The constructor needs every id to be present in the view. Unbind drops the holder's
 * references to these views so they are not kept after the row is gone. Unbind works once; after
 * that target is null and a further call throws.
 */
package com.dorrevia.agent.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class FastHistoryQuotesAdapter$Holder_ViewBinding implements Unbinder {

    /**
     * Holder being filled; it is null once unbind has run, which is how a repeated unbind is
     * detected.
     */
    private FastHistoryQuotesAdapter.Holder target;

    public FastHistoryQuotesAdapter$Holder_ViewBinding(FastHistoryQuotesAdapter.Holder target, View view) {
        this.target = target;

        // layoutTop, layoutInfo and split are looked up as plain View with no type check, while
        // the other fields go through findRequiredViewAsType, which also checks the view against
        // the given class.
        target.layoutTop = Utils.findRequiredView(view, R.id.layout_customer_detail_history_quotes_top, "field 'layoutTop'");
        target.layoutInfo = Utils.findRequiredView(view, R.id.layout_customer_detail_history_quotes_info, "field 'layoutInfo'");
        // The string argument names the field in the error raised when the id is missing from the
        // row or, for typed lookups, when the view is of the wrong class.
        target.imgArrow = Utils.findRequiredViewAsType(view, R.id.img_customer_detail_history_quotes_arrow, "field 'imgArrow'", ImageView.class);
        target.imgCompanyLogo = Utils.findRequiredViewAsType(view, R.id.img_customer_detail_history_quotes_company_logo, "field 'imgCompanyLogo'", ImageView.class);
        target.tvCarNumberAndBrandType = Utils.findRequiredViewAsType(view, R.id.tv_customer_detail_history_quotes_item_car_number_and_brand_type, "field 'tvCarNumberAndBrandType'", TextView.class);
        target.tvCompanyAndTime = Utils.findRequiredViewAsType(view, R.id.tv_customer_detail_history_quotes_company_and_time, "field 'tvCompanyAndTime'", TextView.class);
        // Both nested lists are bound here once; FastHistoryQuotesAdapter gives each its own
        // adapter and layout manager on every bind.
        target.rvForceInsurance = Utils.findRequiredViewAsType(view, R.id.rv_customer_detail_history_quotes_force_insurance, "field 'rvForceInsurance'", RecyclerView.class);
        target.rvBusinessInsurance = Utils.findRequiredViewAsType(view, R.id.rv_customer_detail_history_quotes_business_insurance, "field 'rvBusinessInsurance'", RecyclerView.class);
        target.tvBusinessDiscount = Utils.findRequiredViewAsType(view, R.id.tv_customer_detail_history_quotes_business_discount, "field 'tvBusinessDiscount'", TextView.class);
        target.tvBusinessTotal = Utils.findRequiredViewAsType(view, R.id.tv_customer_detail_history_quotes_business_price_total, "field 'tvBusinessTotal'", TextView.class);
        target.tvPlatformDiscountRate = Utils.findRequiredViewAsType(view, R.id.tv_customer_detail_history_quotes_platform_discount_rate, "field 'tvPlatformDiscountRate'", TextView.class);
        target.tvPlatformDiscountPrice = Utils.findRequiredViewAsType(view, R.id.tv_customer_detail_history_quotes_platform_discount_price, "field 'tvPlatformDiscountPrice'", TextView.class);
        target.tvInsuranceTotal = Utils.findRequiredViewAsType(view, R.id.tv_customer_detail_history_quotes_insurance_total, "field 'tvInsuranceTotal'", TextView.class);
        target.tvTransferOutInsurance = Utils.findRequiredViewAsType(view, R.id.tv_customer_detail_history_quotes_item_transfer_out_insurance, "field 'tvTransferOutInsurance'", TextView.class);
        target.tvRequote = Utils.findRequiredViewAsType(view, R.id.tv_customer_detail_history_quotes_item_requote, "field 'tvRequote'", TextView.class);
        target.tvShare = Utils.findRequiredViewAsType(view, R.id.tv_customer_detail_history_quotes_item_share, "field 'tvShare'", TextView.class);
        target.tvPromotionRate = Utils.findRequiredViewAsType(view, R.id.tv_customer_detail_history_quotes_promotion_rate, "field 'tvPromotionRate'", TextView.class);
        target.tvPromotionCost = Utils.findRequiredViewAsType(view, R.id.tv_customer_detail_history_quotes_promotion_cost, "field 'tvPromotionCost'", TextView.class);
        target.tvInsuranceCity = Utils.findRequiredViewAsType(view, R.id.tv_customer_detail_history_quotes_insurance_city, "field 'tvInsuranceCity'", TextView.class);
        // split is bound from an id that differs from the one the group row binds as imgSplit.
        target.split = Utils.findRequiredView(view, R.id.img_fast_historyquotes_child_split, "field 'split'");
    }

    @Override
    public void unbind() {
        // Copied to a local so the fields can still be cleared after this.target is nulled.
        FastHistoryQuotesAdapter.Holder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is nulled here, so a field added to one list
        // must be added to the other.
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
        target.tvTransferOutInsurance = null;
        target.tvRequote = null;
        target.tvShare = null;
        target.tvPromotionRate = null;
        target.tvPromotionCost = null;
        target.tvInsuranceCity = null;
        target.split = null;
    }
}
