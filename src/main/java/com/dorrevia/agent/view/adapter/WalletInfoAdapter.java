/*
 * Lists wallet transactions, with each row showing a brief, a trade time and a signed amount, and
 * the divider hidden under the last row. Income and expense are told apart by the io field, which
 * picks both the amount's text colour and whether the positive or negative money format is used.
 */
package com.dorrevia.agent.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrevia.agent.R;
import com.dorrevia.agent.model.user.to.WalletInfoTo;
import com.dorrevia.ui.adapter.BaseRecyclerAdapter;

public class WalletInfoAdapter extends BaseRecyclerAdapter<WalletInfoTo> {

    /**
     * Needed to format the amount strings through string resources.
     */
    private Context context;

    public WalletInfoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallet_info, parent, false);
        return new Holder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int position, WalletInfoTo item) {
        Holder holder = (Holder) viewHolder;
        // Hides the divider only on the last row: with 3 items, position 2 gets GONE and positions
        // 0 and 1 keep it visible.
        holder.imageSplit.setVisibility(position != items.size() - 1 ? View.VISIBLE : View.GONE);
        holder.tvTitle.setText(item.getBrief());
        holder.tvTime.setText(item.getTrade_at());
        // Amount text and colour are set only for "in" and "out", compared case-sensitively; a
        // null io matches neither branch.
        if ("in".equals(item.getIo())) {
            holder.tvAmount.setTextColor(Color.parseColor("#FD5E50"));
            // The amount string is converted with Float.valueOf, which throws on null or
            // non-numeric text. The resulting float is passed to the money_positive format.
            holder.tvAmount.setText(context.getString(R.string.money_positive, Float.valueOf(item.getAmount())));
        } else if ("out".equals(item.getIo())) {
            holder.tvAmount.setTextColor(Color.parseColor("#7ED321"));
            holder.tvAmount.setText(context.getString(R.string.money_negative, Float.valueOf(item.getAmount())));
        }
    }

    static class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_wallet_info_item_title)
        TextView tvTitle;

        @BindView(R.id.tv_wallet_info_item_time)
        TextView tvTime;

        @BindView(R.id.tv_wallet_info_item_amount)
        TextView tvAmount;

        @BindView(R.id.img_wallet_item_info_split)
        ImageView imageSplit;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
