/*
 * Shows CarInfoTo records as cards with the plate, the model, two expiry dates and an optional
 * quote action. onCreateItemViewHolder inflates the card and binds a Holder. bindItem fills the
 * text, then picks the background, the footer separator and the quote controls from the position,
 * the item count and the item id. A quote tap is reported through the inherited clickListener, and
 * only when that listener also implements OnQuoteClickListener.
 */
package com.dorrevia.agent.view.adapter.customer;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrevia.agent.R;
import com.dorrevia.agent.model.customer.to.CarInfoTo;
import com.dorrevia.ui.adapter.BaseRecyclerAdapter;
import com.dorrevia.core.util.DensityUtils;

public class CustomerEditCarInfoAdapter extends BaseRecyclerAdapter<CarInfoTo> {
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_edit_car_info, parent, false);
        return new Holder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, final int position, final CarInfoTo item) {
        Holder carInfoHolder = ((Holder) holder);
        carInfoHolder.tvCarNumber.setText(item.getLicense_no());
        carInfoHolder.tvModelName.setText(item.getModel_name());

        // TextUtils.isEmpty is true for both null and "", so a missing force expiry date shows the
        // unknown-date string instead of formatting an empty value.
        carInfoHolder.tvForceInsuranceExpireDate.setText(
                !TextUtils.isEmpty(item.getForce_expire_date())
                ? carInfoHolder.itemView.getContext().getString(R.string.expire_date_reverse, item.getForce_expire_date())
                : carInfoHolder.itemView.getContext().getString(R.string.unknown_expire_date));

        carInfoHolder.tvBusinessInsuranceExpireDate.setText(
                !TextUtils.isEmpty(item.getBusiness_expire_date())
                ? carInfoHolder.itemView.getContext().getString(R.string.expire_date_reverse, item.getBusiness_expire_date())
                : carInfoHolder.itemView.getContext().getString(R.string.unknown_expire_date));

        // The footer separator is hidden only under the last card, so cards are divided from each
        // other but the list has no trailing line.
        carInfoHolder.imgFooterSplit.setVisibility(position != getItemCount() - 1 ? View.VISIBLE : View.GONE);

        // The background follows the card's place in the group. With three items, position 0 gets
        // bg_bottom_gap_3, position 1 gets bg_top_bottom_gap_3 and position 2 gets bg_top_gap_3. A
        // single item gets bg_round_rect.
        int backgroundRes;
        if (getItemCount() > 1) {
            if (position == 0) {
                backgroundRes = R.drawable.bg_bottom_gap_3;
            } else {
                if (position == getItemCount() - 1) {
                    backgroundRes = R.drawable.bg_top_gap_3;
                } else {
                    backgroundRes = R.drawable.bg_top_bottom_gap_3;
                }
            }
        } else {
            backgroundRes = R.drawable.bg_round_rect;
        }
        carInfoHolder.itemView.setBackgroundResource(backgroundRes);
        // Items with a positive id show the quote button and its separator. Other items hide both,
        // and their info block gets a larger bottom margin (18dp instead of 11dp) to fill the
        // space.
        carInfoHolder.tvQuote.setVisibility(item.getId() > 0 ? View.VISIBLE : View.GONE);

        carInfoHolder.imgQuoteSplit.setVisibility(item.getId() > 0 ? View.VISIBLE : View.GONE);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) carInfoHolder.layoutInfo.getLayoutParams();
        params.bottomMargin = DensityUtils.dp(item.getId() > 0 ? 11.0F : 18.0F, carInfoHolder.itemView.getContext());
        // setLayoutParams is called again so the changed bottom margin is applied to the view.
        carInfoHolder.layoutInfo.setLayoutParams(params);

        // Every bind sets a new listener, which replaces the one left on a recycled holder. It
        // looks up items.get(position) using the position passed to this bind.
        carInfoHolder.tvQuote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null && clickListener instanceof OnQuoteClickListener) {
                    ((OnQuoteClickListener) clickListener).onQuoteClick(items.get(position));
                }
            }
        });
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_customer_edit_car_info_car_number) TextView tvCarNumber;
        @BindView(R.id.tv_customer_edit_car_info_model_name) TextView tvModelName;
        @BindView(R.id.tv_customer_edit_car_info_force_insurance_expire_date) TextView tvForceInsuranceExpireDate;
        @BindView(R.id.tv_customer_edit_car_info_business_insurance_expire_date) TextView tvBusinessInsuranceExpireDate;
        @BindView(R.id.tv_customer_edit_car_info_quote) TextView tvQuote;
        @BindView(R.id.img_customer_edit_car_info_footer_split) ImageView imgFooterSplit;
        @BindView(R.id.img_customer_edit_car_info_quote_split) ImageView imgQuoteSplit;
        @BindView(R.id.layout_customer_edit_car_info_info) View layoutInfo;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Extends the base item listener, so the single clickListener field can carry both item clicks
     * and quote clicks.
     */
    public interface OnQuoteClickListener extends BaseRecyclerAdapter.OnItemClickListener {
        void onQuoteClick(CarInfoTo carInfo);
    }
}
