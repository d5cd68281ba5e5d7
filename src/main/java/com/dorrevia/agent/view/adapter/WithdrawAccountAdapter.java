/*
 * Lists withdrawal accounts, showing each one's nickname, openid, avatar and a check mark. Taps on
 * a row's delete button go to the adapter's click listener when that listener implements
 * OnDeleteListener. The check mark is lit when the item is checked or when isIs_last() is true,
 * and the divider is hidden below the final row.
 */
package com.dorrevia.agent.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorrevia.agent.R;
import com.dorrevia.agent.model.user.to.WeiXinWithdrawAccountTo;
import com.dorrevia.ui.adapter.BaseRecyclerAdapter;

public class WithdrawAccountAdapter extends BaseRecyclerAdapter<WeiXinWithdrawAccountTo> {

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_withdraw_account_list, parent, false);
        return new Holder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, final int position, final WeiXinWithdrawAccountTo item) {
        Holder holder = (Holder) viewHolder;
        holder.tvName.setText(item.getNickname());
        holder.tvAccount.setText(item.getOpenid());
        // The divider is hidden only at position items.size() - 1; with 2 items, only position 1
        // loses it.
        holder.imgSplit.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
        // The check mark shows selected when either flag is true.
        holder.imgCheck.setSelected(item.isChecked() || item.isIs_last());
        // An empty or null URL skips the ImageLoader call entirely.
        if (!TextUtils.isEmpty(item.getHeadimgurl())) {
            ImageLoader.getInstance().displayImage(item.getHeadimgurl(), holder.imgType);
        }
        // A new listener is set on every bind, replacing the one left by the row's previous item.
        // It captures the position and item of this bind.
        holder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clickListener is null or a plain OnItemClickListener, the instanceof test fails
                // and the tap does nothing.
                if (clickListener instanceof OnDeleteListener) {
                    ((OnDeleteListener) clickListener).onDelete(position, item);
                }
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_withdraw_account_list_item_name)
        TextView tvName;

        @BindView(R.id.tv_withdraw_account_list_item_account)
        TextView tvAccount;

        @BindView(R.id.btn_withdraw_account_list_item_delete)
        View btnDelete;

        @BindView(R.id.img_withdraw_account_list_item_split)
        View imgSplit;

        @BindView(R.id.img_withdraw_account_list_item_check)
        ImageView imgCheck;

        @BindView(R.id.img_withdraw_account_list_item_type)
        ImageView imgType;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Extends the base item-click listener, so the single object set as the adapter's listener can
     * also receive delete taps.
     */
    public interface OnDeleteListener extends BaseRecyclerAdapter.OnItemClickListener {

        void onDelete(int position, WeiXinWithdrawAccountTo item);
    }
}
