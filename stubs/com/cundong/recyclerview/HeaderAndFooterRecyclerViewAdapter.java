// Stand-in for the HeaderAndFooterRecyclerView library (com.cundong.recyclerview), which no registry
// serves: wraps a RecyclerView adapter and shows the added header views before its items. Item
// changes of the wrapped adapter are passed on, shifted by the number of headers.
package com.cundong.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the public library's adapter, which also takes footer views (addFooterView) and can
 * remove headers, this stub keeps headers only and cannot remove them once added.
 */
public class HeaderAndFooterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** View types of the headers: HEADER_TYPE_BASE + header index, below any type of the wrapped adapter. */
    private static final int HEADER_TYPE_BASE = Integer.MIN_VALUE;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> inner;
    private final List<View> headers = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public HeaderAndFooterRecyclerViewAdapter(RecyclerView.Adapter adapter) {
        inner = adapter;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + headers.size(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View header) {
        headers.add(header);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return headers.size() + inner.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return HEADER_TYPE_BASE + position;
        }
        return inner.getItemViewType(position - headers.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int headerIndex = viewType - HEADER_TYPE_BASE;
        if (headerIndex >= 0 && headerIndex < headers.size()) {
            View header = headers.get(headerIndex);
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            return new RecyclerView.ViewHolder(header) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position >= headers.size()) {
            inner.onBindViewHolder(holder, position - headers.size());
        }
    }
}
