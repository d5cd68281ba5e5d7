/*
 * Shows CarInfoTo items as small cells, each with a plate number, an optional expiry line and a
 * separator slash. onCreateItemViewHolder inflates the cell and builds a Holder, whose fields
 * ButterKnife fills. bindItem then sets the text and the left margin for one position. Even
 * positions are treated as the left column of a two-column grid, which matches the span-2
 * GridLayoutManager that the other adapters in this package set up for it.
 */
package com.dorrevia.agent.view.adapter.customer;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrevia.agent.R;
import com.dorrevia.agent.model.customer.to.CarInfoTo;
import com.dorrevia.ui.adapter.BaseRecyclerAdapter;
import com.dorrevia.core.util.DensityUtils;

public class CustomerCarInfoAdapter extends BaseRecyclerAdapter<CarInfoTo> {

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_customer_car_info, parent, false);
        return new Holder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, final int position, final CarInfoTo item) {
        Holder carInfoHolder = ((Holder) holder);
        carInfoHolder.tvCarNumber.setText(item.getLicense_no());
        // Expiry text appears only for a positive business_day. Zero or a negative value leaves it
        // blank, and the explicit "" matters because a recycled holder still shows its previous
        // text.
        if (item.getBusiness_day() > 0) {
            carInfoHolder.tvExpireDate.setText(holder.itemView.getContext().getString(R.string.expire_at, item.getBusiness_day()));
        } else {
            carInfoHolder.tvExpireDate.setText("");
        }

        // The slash appears only after left-column cells, and not when the holder's getLayoutPosition() equals the
        // last index.
        carInfoHolder.tvSplit.setText(position % 2 == 0 && carInfoHolder.getLayoutPosition() != (getItemCount() - 1)
                ? "/" : "");

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) carInfoHolder.itemView.getLayoutParams();
        // Left-column cells get more indent than right-column cells: positions 0 and 2 get 15dp,
        // positions 1 and 3 get 10dp.
        params.leftMargin = DensityUtils.dp(position % 2 == 0 ? 15.0F : 10.0F, carInfoHolder.itemView.getContext());
    }

    /**
     * Holds the three views of one cell; ButterKnife.bind fills them through the matching
     * ViewBinding class.
     */
    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_new_customer_car_info_car_number) TextView tvCarNumber;
        @BindView(R.id.tv_new_customer_car_info_expire_date) TextView tvExpireDate;
        @BindView(R.id.tv_new_customer_car_info_split) TextView tvSplit;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
