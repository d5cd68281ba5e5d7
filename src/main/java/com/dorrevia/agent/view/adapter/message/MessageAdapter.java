package com.dorrevia.agent.view.adapter.message;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrevia.agent.R;
import com.dorrevia.agent.model.message.to.MessageTo;
import com.dorrevia.ui.adapter.BaseRecyclerAdapter;

/**
 * Base of the message adapters: one row per message with title, content, time and an unread dot.
 * Each kind of message has its own accent colour on the title; the adapter of mixed kinds also
 * names the kind of each row.
 */
abstract class MessageAdapter extends BaseRecyclerAdapter<MessageTo> {

    private final int accentColor;

    MessageAdapter(String accentColor) {
        this.accentColor = Color.parseColor(accentColor);
    }

    /**
     * The kind shown on the row, or null to show none.
     */
    protected String getCategory(Context context, MessageTo item) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, MessageTo item) {
        Holder _holder = (Holder) holder;
        String category = getCategory(holder.itemView.getContext(), item);
        _holder.tvCategory.setText(category);
        _holder.tvCategory.setVisibility(category != null ? View.VISIBLE : View.GONE);
        _holder.tvTitle.setText(item.getTitle());
        _holder.tvTitle.setTextColor(accentColor);
        _holder.tvContent.setText(item.getContent());
        _holder.tvTime.setText(item.getCreated_at());
        _holder.imgUnread.setVisibility(item.isIs_read() ? View.INVISIBLE : View.VISIBLE);
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tvCategory;
        TextView tvTitle;
        TextView tvContent;
        TextView tvTime;
        View imgUnread;

        Holder(View itemView) {
            super(itemView);
            tvCategory = (TextView) itemView.findViewById(R.id.tv_message_item_category);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_message_item_title);
            tvContent = (TextView) itemView.findViewById(R.id.tv_message_item_content);
            tvTime = (TextView) itemView.findViewById(R.id.tv_message_item_time);
            imgUnread = itemView.findViewById(R.id.img_message_item_unread);
        }
    }
}
