/*
 * Shows a customer's history of insurance quotes as collapsible cards, each card built from one
 * QuotesTo. bindItem fills the summary and price lines, hands the item's force and business
 * entries to two new nested HistoryQuotesItemAdapter instances, and wires the card's clicks.
 * Tapping the top row flips the item's own expanded flag and asks for that position to be rebound,
 * so the open or closed state lives in the data objects rather than in the views. The four action
 * buttons forward the position and item to an optional OnQuoteActionListener set through
 * setListener.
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

public class HistoryQuotesAdapter extends BaseRecyclerAdapter<QuotesTo> {

    /**
     * Used for string formatting and for building the nested adapters and layout managers on each
     * bind.
     */
    private Context context;
    /**
     * Optional; every action click checks it for null, so clicks made before setListener do
     * nothing.
     */
    private OnQuoteActionListener listener;

    public HistoryQuotesAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the row itself, while the parent
        // still supplies the row's layout params.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_detail_history_quotes, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder vHolder, final int position, final QuotesTo quotes) {
        Holder holder = (Holder) vHolder;
        // Expanded cards show plate number and model with a fixed car icon; collapsed cards show
        // the insurer name with its logo.
        if (quotes.isExpanded()) {
            holder.tvCarNumberAndBrandType.setText(context.getString(R.string.car_number_and_brand_type, quotes.getLicense_no(), quotes.getModel_name()));
            // Cancelling first stops a logo load started for this view's earlier collapsed binding
            // from finishing later and replacing the car icon.
            ImageLoader.getInstance().cancelDisplayTask(holder.imgCompanyLogo);
            holder.imgCompanyLogo.setImageResource(R.mipmap.icon_car);
        } else {
            holder.tvCarNumberAndBrandType.setText(quotes.getCompany_name());
            ImageLoader.getInstance().displayImage(quotes.getCompany_logo(), holder.imgCompanyLogo);
        }
        holder.tvCompanyAndTime.setText(context.getString(R.string.insure_name_and_time, quotes.getCompany_name(), quotes.getQuoted_at()));
        holder.tvBusinessDiscount.setText(context.getString(R.string.insure_cost_discounted_1, quotes.getRate_factor()));
        holder.tvBusinessTotal.setText(context.getString(R.string.price, quotes.getBiz_total()));
        // The stored rate is multiplied by 100 before formatting, so a rate of 0.15 is passed to
        // the string as 15; the commission rate below is scaled the same way.
        holder.tvPlatformDiscountRate.setText(context.getString(R.string.insure_platform_discount, quotes.getDiscount_rate() * 100));
        holder.tvPlatformDiscountPrice.setText(context.getString(R.string.price, quotes.getDiscount_amount()));
        holder.tvInsuranceTotal.setText(context.getString(R.string.price, quotes.getSum_total()));

        // New nested adapters and layout managers are built on every bind rather than reused, so
        // each card's two lists show only this item's force and business entries.
        HistoryQuotesItemAdapter forceInsuranceAdapter = new HistoryQuotesItemAdapter(context);
        HistoryQuotesItemAdapter businessInsuranceAdapter = new HistoryQuotesItemAdapter(context);
        LinearLayoutManager forceInsuranceLayoutManager = new NonScrollLinearLayoutManager(context);
        forceInsuranceLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        LinearLayoutManager businessInsuranceLayoutManager = new NonScrollLinearLayoutManager(context);
        businessInsuranceLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.rvForceInsurance.setAdapter(forceInsuranceAdapter);
        holder.rvForceInsurance.setLayoutManager(forceInsuranceLayoutManager);
        holder.rvBusinessInsurance.setAdapter(businessInsuranceAdapter);
        holder.rvBusinessInsurance.setLayoutManager(businessInsuranceLayoutManager);
        // Items are supplied after each list has its adapter and layout manager.
        forceInsuranceAdapter.setItems(quotes.getForce());
        businessInsuranceAdapter.setItems(quotes.getBusiness());

        //佣金
        holder.tvPromotionRate.setText(context.getString(R.string.promotion_cost, quotes.getCommission_rate() * 100));
        holder.tvPromotionCost.setText(context.getString(R.string.price, quotes.getCommission_amount()));

        //点击之后需要改变箭头的选中值
        holder.layoutTop.setTag(position);
        // The position is read back from the tag set just above, and notifyItemChanged makes
        // bindItem run again for that row so it applies the new expanded state.
        holder.layoutTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is stored on the QuotesTo itself, so it stays with the item when the
                // row's views are recycled for another item.
                quotes.setExpanded(!quotes.isExpanded());
                int pos = (Integer) v.getTag();
                notifyItemChanged(pos);
            }
        });

        // GONE rather than INVISIBLE, so a collapsed card takes no space for its details.
        holder.layoutInfo.setVisibility(quotes.isExpanded() ? View.VISIBLE : View.GONE);
        // The arrow's selected state follows the expanded flag, letting its look differ between
        // open and closed cards.
        holder.imgArrow.setSelected(quotes.isExpanded());


        // Each of the four action buttons passes the bound position and item unchanged to its
        // matching listener method.
        holder.tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCall(position, quotes);
                }
            }
        });
        holder.tvSendMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSendMessage(position, quotes);
                }
            }
        });
        holder.tvTransferOutInsurance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTransferOut(position, quotes);
                }
            }
        });
        holder.tvRequote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRequote(position, quotes);
                }
            }
        });
    }

    /**
     * Clicks read the field when they happen, so a listener set after rows are bound still
     * receives them.
     */
    public void setListener(OnQuoteActionListener listener) {
        this.listener = listener;
    }


    /**
     * Holds one card's views; ButterKnife.bind in the constructor fills the annotated fields,
     * which must stay non-private so the binding class can assign them.
     */
    static class Holder extends RecyclerView.ViewHolder {
        //点击打开/关闭
        @BindView(R.id.layout_customer_detail_history_quotes_top)
        View layoutTop;
        //箭头
        @BindView(R.id.img_customer_detail_history_quotes_arrow)
        ImageView imgArrow;
        //保险公司logo
        @BindView(R.id.img_customer_detail_history_quotes_company_logo)
        ImageView imgCompanyLogo;
        //车牌号 & 品牌型号
        @BindView(R.id.tv_customer_detail_history_quotes_item_car_number_and_brand_type)
        TextView tvCarNumberAndBrandType;

        //内容布局
        @BindView(R.id.layout_customer_detail_history_quotes_info)
        View layoutInfo;
        //保险公司 & 报价时间
        @BindView(R.id.tv_customer_detail_history_quotes_company_and_time)
        TextView tvCompanyAndTime;
        //交强险
        @BindView(R.id.rv_customer_detail_history_quotes_force_insurance)
        RecyclerView rvForceInsurance;
        //商业险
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
        TextView tvInsuranceTotal;
        //打电话
        @BindView(R.id.tv_customer_detail_history_quotes_item_call)
        TextView tvCall;
        //发短信
        @BindView(R.id.tv_customer_detail_history_quotes_item_send_message)
        TextView tvSendMessage;
        //转出保单
        @BindView(R.id.tv_customer_detail_history_quotes_item_transfer_out_insurance)
        TextView tvTransferOutInsurance;
        //重新报价
        @BindView(R.id.tv_customer_detail_history_quotes_item_requote)
        TextView tvRequote;

        //佣金比例
        @BindView(R.id.tv_customer_detail_history_quotes_promotion_rate)
        TextView tvPromotionRate;

        //佣金价格
        @BindView(R.id.tv_customer_detail_history_quotes_promotion_cost)
        TextView tvPromotionCost;

        public Holder(View itemView) {
            super(itemView);
            // Binding here means every field is set before bindItem ever receives the holder.
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Callbacks for the four card actions, each given the position captured when the row was bound
     * and that row's QuotesTo.
     */
    public interface OnQuoteActionListener {
        void onCall(int position, QuotesTo quotes);

        void onSendMessage(int position, QuotesTo quotes);

        void onTransferOut(int position, QuotesTo quotes);

        void onRequote(int position, QuotesTo quotes);
    }
}
