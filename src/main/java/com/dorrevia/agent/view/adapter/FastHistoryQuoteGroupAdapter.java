/*
 * Shows quick-quote history as date groups, each row holding its own nested list of quotes. For
 * each group, bindGroup hands the quotes and the current listener to a fresh
 * FastHistoryQuotesAdapter, labels the row with the date of the group's first quote, and hides the
 * split image under the last group. The listener has to be set before groups bind, since it is
 * copied into each child adapter only at bind time.
 */
package com.dorrevia.agent.view.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrevia.agent.R;
import com.dorrevia.agent.model.customer.to.QuotesTo;
import com.dorrevia.agent.util.DateUtils;
import com.dorrevia.agent.view.widget.DateLayout;
import com.dorrevia.ui.adapter.BaseRecyclerAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 快速报价历史报价分组列表
 */
public class FastHistoryQuoteGroupAdapter extends BaseRecyclerAdapter {

    private Context context;
    private FastHistoryQuotesAdapter.QuoteActionListener listener;

    public FastHistoryQuoteGroupAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fast_history_quotes_group, parent, false);
        return new Holder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int position, Object data) {
        // The item data is cast unchecked to a list of quotes, so every item given to this adapter
        // must be a List<QuotesTo>.
        bindGroup(viewHolder, position, (List<QuotesTo>) data);
    }

    /**
     * 设置监听
     */
    public void setListener(FastHistoryQuotesAdapter.QuoteActionListener listener) {
        this.listener = listener;
    }

    public void bindGroup(RecyclerView.ViewHolder viewHolder, final int position, List<QuotesTo> list) {
        Holder holder = (Holder) viewHolder;
        // A new layout manager and child adapter are made on each bind, replacing those of
        // whatever group the recycled row showed before.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        FastHistoryQuotesAdapter adapter =
                new FastHistoryQuotesAdapter(context);
        adapter.setListener(listener);
        adapter.setItems(list);
        holder.rvGroup.setLayoutManager(manager);
        holder.rvGroup.setAdapter(adapter);
        // 以组内第一条报价的时间作为分组日期
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Each group must hold at least one quote, since an empty list fails at get(0).
        Date quotedAt = DateUtils.parseDate(list.get(0).getQuoted_at());
        String date = dateFormat.format(quotedAt);
        ((DateLayout) holder.itemView).setDate(date);
        ((DateLayout) holder.itemView).setDateVisible(true);
        // Only the last group hides the split; with three groups, positions 0 and 1 show it and
        // position 2 does not.
        holder.imgSplit.setVisibility(position != getItemCount() - 1 ? View.VISIBLE : View.GONE);
    }

    static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.rv_fast_history_quotes_group_list)
        RecyclerView rvGroup;
        @BindView(R.id.img_fast_historyquotes_parent_split)
        ImageView imgSplit;

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
