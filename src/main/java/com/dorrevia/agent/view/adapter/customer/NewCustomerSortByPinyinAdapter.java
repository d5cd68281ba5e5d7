/*
 * Lists NewCustomerTo customers in lettered sections through SectionedAdapter, with each row
 * showing the name and a nested two-column grid of cars. createItemView reuses convertView holders
 * and stores the bound customer in tvName's tag. That tag is read back when the row or any of its
 * car cells is tapped, so both kinds of tap report the same customer to the
 * OnCustomerClickListener. The customer's position value chooses the row's background and decides
 * whether the split line shows.
 */
package com.dorrevia.agent.view.adapter.customer;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrevia.agent.R;
import com.dorrevia.agent.model.customer.to.NewCustomerTo;
import com.dorrevia.ui.adapter.BaseRecyclerAdapter;
import com.dorrevia.core.util.DensityUtils;
import com.drabenix.android.SectionedAdapter;
import com.drabenix.android.IndexedItem;

import java.util.List;

public class NewCustomerSortByPinyinAdapter extends SectionedAdapter<NewCustomerTo> {

    private OnCustomerClickListener listener;

    public NewCustomerSortByPinyinAdapter(List<NewCustomerTo> items) {
        super(null, items);
    }

    @Override
    protected View createItemView(ViewGroup parent, View view, IndexedItem indexedItem, int groupPosition) {
        ViewHolder viewHolder;
        // A null view means a new row: it is inflated once, its holder is stored in the tag and
        // one row click listener is attached. A recycled row takes its holder from the tag.
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_customer_sort_by_pinyin, parent, false);
            viewHolder = new ViewHolder(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        ViewHolder holder = (ViewHolder) v.getTag();
                        listener.onCustomerClick((NewCustomerTo) holder.tvName.getTag());
                    }
                }
            });
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        NewCustomerTo customer = (NewCustomerTo) indexedItem;
        viewHolder.tvName.setText(customer.getCustomerName());
        viewHolder.tvName.setTag(indexedItem);

        // Position values 1 and 3 hide the split line. These are the two values whose drawables
        // below are named as rounded at the bottom.
        viewHolder.imgSplit.setVisibility(customer.getPosition() != 1 && customer.getPosition() != 3 ? View.VISIBLE : View.GONE);

        GridLayoutManager layoutManager = new GridLayoutManager(parent.getContext(), 2, GridLayoutManager.VERTICAL, false);
        viewHolder.rvCarInfo.setLayoutManager(layoutManager);
        CustomerCarInfoAdapter adapter = new CustomerCarInfoAdapter();
        // rootView is final so the car adapter's listener can read the row's current tag. A car
        // tap ignores its own position and item and reports the row's customer instead.
        final View rootView = view;
        adapter.setClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                if (listener != null) {
                    ViewHolder holder = (ViewHolder) rootView.getTag();
                    listener.onCustomerClick((NewCustomerTo) holder.tvName.getTag());
                }
            }
        });
        adapter.setItems(customer.getCars());
        viewHolder.rvCarInfo.setAdapter(adapter);

        // Position value 0 gets top rounding, 1 gets bottom rounding and 2 gets plain white. Any
        // other value, such as 3, gets rounding on both the top and the bottom.
        if (customer.getPosition() == 0) {
            viewHolder.container.setBackgroundResource(R.drawable.bg_solid_white_top_rounded_6);
        } else {
            if (customer.getPosition() == 1) {
                viewHolder.container.setBackgroundResource(R.drawable.bg_solid_white_bottom_rounded_6);
            } else {
                if (customer.getPosition() == 2) {
                    viewHolder.container.setBackgroundResource(R.color.colorWhite);
                } else {
                    viewHolder.container.setBackgroundResource(R.drawable.bg_solid_white_top_bottom_rounded_6);
                }
            }
        }

        return view;
    }

    @Override
    protected void styleHeader(TextView header) {
        header.setBackgroundColor(Color.parseColor("#F6F6F6"));
        // DensityUtils.sp gives pixels, and COMPLEX_UNIT_PX keeps the size from being scaled
        // again.
        header.setTextSize(TypedValue.COMPLEX_UNIT_PX, DensityUtils.sp(16.0F, header.getContext()));
        header.setTextColor(Color.parseColor("#2E2E2E"));
        header.setTypeface(null, Typeface.BOLD);
    }

    public void setListener(OnCustomerClickListener listener) {
        this.listener = listener;
    }

    /**
     * A plain holder kept in the row's tag for convertView reuse.
     */
    static class ViewHolder {
        @BindView(R.id.tv_new_customer_item_name) TextView tvName;
        @BindView(R.id.rv_new_customer_car_info) RecyclerView rvCarInfo;
        @BindView(R.id.img_new_customer_split) ImageView imgSplit;
        @BindView(R.id.layout_new_customer_group) View container;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnCustomerClickListener {
        void onCustomerClick(NewCustomerTo customer);
    }
}
