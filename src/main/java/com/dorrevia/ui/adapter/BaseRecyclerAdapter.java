package com.dorrevia.ui.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter with an optional header and footer view around the data rows.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	protected List<T> items = new ArrayList<>();
	protected OnItemClickListener clickListener;
	private View headerView;
	private View footerView;

	// item count, header and footer included
	@Override
	public int getItemCount() {
		// For example, 5 items plus a header and a footer give 7.
		int count = items.size();
		if (headerView != null)
			count++;
		if (footerView != null)
			count++;
		return count;
	}

	/**
	 * Receives the viewType from getItemViewType(), which only ever returns one of the three TYPE constants.
	 */
	public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent,
			int viewType);

	// binds a data row; header and footer rows are skipped
	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder,
                                 final int position) {
		if (getItemViewType(position) == TYPE_HEADER
				|| getItemViewType(position) == TYPE_FOOTER)
			return;
		// Shifted down by one when a header is set, so adapter position 3 maps to items index 2. The
		// bound position, not the holder's, as an adapter wrapping this one hands it on without its rows.
		final int itemPosition = headerView != null ? position - 1 : position;
		final T item = items.get(itemPosition);
		bindItem(holder, itemPosition, item);
		// The position and item are captured at bind time. A listener set later only reaches rows
		// bound after that.
		if (clickListener != null) {
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onItemSelected(holder);
					clickListener.onItemClick(itemPosition, item);
				}
			});
		}
	}

	public abstract void bindItem(RecyclerView.ViewHolder holder, int position, T item);

	// on a grid, header and footer rows span all columns
	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
		// Only grid layout managers get the span lookup. Other managers are left unchanged.
		if (manager instanceof GridLayoutManager) {
			final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
			gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
				@Override
				public int getSpanSize(int position) {
					return (BaseRecyclerAdapter.this.getItemViewType(position) == TYPE_HEADER || BaseRecyclerAdapter.this.getItemViewType(position) == TYPE_FOOTER) ? gridLayoutManager.getSpanCount() : 1;
				}
			});
		}
	}

	public interface OnItemClickListener<T> {
		void onItemClick(int position, T item);
	}

	public void setClickListener(OnItemClickListener listener) {
		clickListener = listener;
	}

	/**
	 * The list is stored as given, not copied, and must not be null, because getItemCount() calls size() on
	 * it.
	 */
	public void setItems(List<T> items) {
		this.items = items;
		// notify the list of the new data
		notifyDataSetChanged();
	}

	/**
	 * Redraws every row from the current items.
	 */
	public void refresh() {
		notifyDataSetChanged();
	}

	protected void onItemSelected(RecyclerView.ViewHolder holder) {

	}

	public int getItemPosition(RecyclerView.ViewHolder holder) {
		int pos = holder.getLayoutPosition();
		if (headerView != null)
			pos--;
		return pos;
	}

	/**
	 * Header 0, item 1, footer 2.
	 */
	public final static int TYPE_HEADER = 0;
	public final static int TYPE_ITEM = 1;
	public final static int TYPE_FOOTER = 2;

	// view type of a row
	@Override
	public int getItemViewType(int position) {
		if (position == 0 || position == getItemCount() - 1) {
			if (headerView != null) {
				return TYPE_HEADER;
			} else if (footerView != null) {
				return TYPE_FOOTER;
			}
		}
		return TYPE_ITEM;
	}

	// creates the holder for a header, footer or data row
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                             int viewType) {
		// A header or footer holder is created only when that view is set. Otherwise the subclass
		// creates the holder.
		if (headerView != null && viewType == TYPE_HEADER) {
			return new SpecialViewHolder(headerView);
		} else if (footerView != null && viewType == TYPE_FOOTER) {
			return new SpecialViewHolder(footerView);
		} else {
			return onCreateItemViewHolder(parent, viewType);
		}
	}

	// the first row fills the full width
	@Override
	public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
		super.onViewAttachedToWindow(holder);
		ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
		if (holder.getLayoutPosition() == 0) {
			lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
			holder.itemView.setLayoutParams(lp);
		}
		if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
			StaggeredGridLayoutManager.LayoutParams lp2 = (StaggeredGridLayoutManager.LayoutParams) lp;
			lp2.setFullSpan(holder.getLayoutPosition() == 0);
		}
	}

	/**
	 * Holds the header or footer view itself, so each of those rows always reuses the same view
	 * instance.
	 */
	public class SpecialViewHolder extends RecyclerView.ViewHolder {

		public SpecialViewHolder(View itemView) {
			super(itemView);
		}
	}
}
