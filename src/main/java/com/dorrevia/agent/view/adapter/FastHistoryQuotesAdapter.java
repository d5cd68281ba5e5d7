/*
 * Binds each quote of a quick-quote history group to a collapsible card. A tap on the card's top
 * area flips the expanded flag kept on the QuotesTo itself and rebinds that row, so the state
 * survives view recycling. bindItem then swaps the header between car and company details and
 * shows or hides the detail block. Force and business coverage lines go into two nested lists. The
 * transfer, requote and share buttons pass the row's position and quote to the
 * QuoteActionListener.
 */
package com.dorrevia.agent.view.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorrevia.agent.R;
import com.dorrevia.agent.model.customer.to.QuotesTo;
import com.dorrevia.agent.view.widget.NonScrollLinearLayoutManager;
import com.dorrevia.ui.adapter.BaseRecyclerAdapter;
import com.dorrevia.core.util.DensityUtils;

/**
 * 客户详情：历史报价
 */
public class FastHistoryQuotesAdapter extends BaseRecyclerAdapter<QuotesTo> {

    /**
     * Used to format strings and to build the nested layout managers and adapters.
     */
    private Context context;
    /**
     * May be null; taps on the action buttons are then ignored.
     */
    private QuoteActionListener listener;

    public FastHistoryQuotesAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same child layout; viewType is not used.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fast_history_quotes_child, parent, false);
        return new Holder(view);
    }

    @Override
    public void bindItem(final RecyclerView.ViewHolder viewHolder, final int position, final QuotesTo quote) {
        Holder holder = (Holder) viewHolder;
        // Collapsed, the header shows plate and model with the fixed car icon. Any pending logo
        // load for this ImageView is cancelled first, so a load started by an earlier expanded
        // bind cannot later replace the icon.
        if (!quote.isExpanded()) {
            String numberAndBrandType = context.getString(R.string.car_number_and_brand_type, quote.getLicense_no(), quote.getModel_name());
            holder.tvCarNumberAndBrandType.setText(numberAndBrandType);
            ImageLoader.getInstance().cancelDisplayTask(holder.imgCompanyLogo);
            holder.imgCompanyLogo.setImageResource(R.mipmap.icon_car);
        } else {
            // Expanded, the header shows the company name and loads the logo from the string the
            // quote supplies.
            holder.tvCarNumberAndBrandType.setText(quote.getCompany_name());
            ImageLoader.getInstance().displayImage(quote.getCompany_logo(), holder.imgCompanyLogo);
        }
        String companyAndTime = context.getString(R.string.insure_name_and_time, quote.getCompany_name(), quote.getQuoted_at());
        holder.tvCompanyAndTime.setText(companyAndTime);
        holder.tvInsuranceCity.setText(quote.getCity_name());
        holder.tvBusinessDiscount.setText(context.getString(R.string.insure_cost_discounted_1, quote.getRate_factor()));
        holder.tvBusinessTotal.setText(context.getString(R.string.price, quote.getBiz_total()));
        // Rates are fractions scaled to percentages before formatting, so a discount rate of 0.25
        // is passed as 25; the commission rate below is scaled the same way.
        holder.tvPlatformDiscountRate.setText(context.getString(R.string.insure_platform_discount, quote.getDiscount_rate() * 100));
        holder.tvPlatformDiscountPrice.setText(context.getString(R.string.price, quote.getDiscount_amount()));
        holder.tvInsuranceTotal.setText(context.getString(R.string.price, quote.getSum_total()));
        // Two fresh child adapters and layout managers are made on every bind, so nested rows
        // never carry items from a quote the holder showed before.
        HistoryQuotesItemAdapter adapterForce =
                new HistoryQuotesItemAdapter(context);
        HistoryQuotesItemAdapter  adapterBusiness =
                new HistoryQuotesItemAdapter(context);
        final LinearLayoutManager forceLayoutManager = new NonScrollLinearLayoutManager(context);
        forceLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        final LinearLayoutManager businessLayoutManager = new NonScrollLinearLayoutManager(context);
        businessLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.rvForceInsurance.setAdapter(adapterForce);
        holder.rvForceInsurance.setLayoutManager(forceLayoutManager);
        holder.rvBusinessInsurance.setAdapter(adapterBusiness);
        holder.rvBusinessInsurance.setLayoutManager(businessLayoutManager);
        // Each child list takes its items from the matching collection of this quote.
        adapterForce.setItems(quote.getForce());
        adapterBusiness.setItems(quote.getBusiness());
        holder.tvPromotionRate.setText(context.getString(R.string.promotion_cost, quote.getCommission_rate() * 100));
        holder.tvPromotionCost.setText(context.getString(R.string.price, quote.getCommission_amount()));
        holder.layoutTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is toggled on the model, and notifyItemChanged makes bindItem run again
                // for this row with the new state; position is the one captured at this bind.
                quote.setExpanded(!quote.isExpanded());
                notifyItemChanged(position);
            }
        });
        // The detail block and the arrow's selected state follow the flag, so a collapsed card
        // shows only its header.
        holder.layoutInfo.setVisibility(quote.isExpanded() ? View.VISIBLE : View.GONE);
        holder.imgArrow.setSelected(quote.isExpanded());
        holder.tvTransferOutInsurance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at tap time, so a listener set after binding is still
                // used.
                if (listener != null) {
                    listener.transferOutInsurance(position, quote);
                }
            }
        });
        holder.tvRequote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.requote(position, quote);
                }
            }
        });
        holder.tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.share(position, quote);
                }
            }
        });
        // Every card gets 15dp of top padding; only the last one also gets 15dp at the bottom and
        // hides its split. With three quotes, positions 0 and 1 show the split and position 2 gets
        // the extra bottom space.
        if (position != getItemCount() - 1) {
            holder.split.setVisibility(View.VISIBLE);
            holder.itemView.setPadding(0, DensityUtils.dip2px(15f, context), 0, 0);
        } else {
            holder.split.setVisibility(View.GONE);
            holder.itemView.setPadding(0, DensityUtils.dip2px(15f, context), 0, DensityUtils.dip2px(15f, context));
        }
    }

    /**
     * 设置监听
     */
    public void setListener(QuoteActionListener listener) {
        this.listener = listener;
    }

    /**
     * Each callback receives the adapter position and the quote of the row whose button was
     * tapped.
     */
    public interface QuoteActionListener {
        /**
         * 转出保险
         */
        void transferOutInsurance(int position, QuotesTo quotesTo);

        /**
         * 重新报价
         */
        void requote(int position, QuotesTo quotesTo);

        /**
         * 分享报价
         */
        void share(int position, QuotesTo quotesTo);
    }

    /**
     * Holds one quote card's views, filled by ButterKnife.bind from the row's layout when the
     * holder is built.
     */
    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_customer_detail_history_quotes_top)
        View layoutTop;
        @BindView(R.id.layout_customer_detail_history_quotes_info)
        View layoutInfo;
        @BindView(R.id.img_customer_detail_history_quotes_arrow)
        ImageView imgArrow;
        @BindView(R.id.img_customer_detail_history_quotes_company_logo)
        ImageView imgCompanyLogo;
        @BindView(R.id.tv_customer_detail_history_quotes_item_car_number_and_brand_type)
        TextView tvCarNumberAndBrandType;
        @BindView(R.id.tv_customer_detail_history_quotes_company_and_time)
        TextView tvCompanyAndTime;
        @BindView(R.id.rv_customer_detail_history_quotes_force_insurance)
        RecyclerView rvForceInsurance;
        @BindView(R.id.rv_customer_detail_history_quotes_business_insurance)
        RecyclerView rvBusinessInsurance;
        @BindView(R.id.tv_customer_detail_history_quotes_business_discount)
        TextView tvBusinessDiscount;
        @BindView(R.id.tv_customer_detail_history_quotes_business_price_total)
        TextView tvBusinessTotal;
        @BindView(R.id.tv_customer_detail_history_quotes_platform_discount_rate)
        TextView tvPlatformDiscountRate;
        @BindView(R.id.tv_customer_detail_history_quotes_platform_discount_price)
        TextView tvPlatformDiscountPrice;
        @BindView(R.id.tv_customer_detail_history_quotes_insurance_total)
        TextView tvInsuranceTotal;//单张保费
        @BindView(R.id.tv_customer_detail_history_quotes_item_transfer_out_insurance)
        TextView tvTransferOutInsurance;
        @BindView(R.id.tv_customer_detail_history_quotes_item_requote)
        TextView tvRequote;
        @BindView(R.id.tv_customer_detail_history_quotes_item_share)
        TextView tvShare;
        @BindView(R.id.tv_customer_detail_history_quotes_promotion_rate)
        TextView tvPromotionRate;
        @BindView(R.id.tv_customer_detail_history_quotes_promotion_cost)
        TextView tvPromotionCost;
        @BindView(R.id.tv_customer_detail_history_quotes_insurance_city)
        TextView tvInsuranceCity;
        @BindView(R.id.img_fast_historyquotes_child_split)
        View split;//自定义分割线

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
