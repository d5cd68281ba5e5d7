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
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.a_2<RecyclerView.v> {
	protected List<T> items = new ArrayList<>();
	protected OnItemClickListener clickListener;
	private View headerView;
	private View footerView;

	// item count, header and footer included
	@Override
	public int a() {
		// For example, 5 items plus a header and a footer give 7.
		int count = items.size();
		if (headerView != null)
			count++;
		if (footerView != null)
			count++;
		return count;
	}

	/**
	 * Receives the viewType from b(), which only ever returns one of the three TYPE constants.
	 */
	public abstract RecyclerView.v onCreateItemViewHolder(ViewGroup parent,
			int viewType);

	// binds a data row; header and footer rows are skipped
	@Override
	public void a(final RecyclerView.v holder,
                                 final int position) {
		if (b(position) == TYPE_HEADER
				|| b(position) == TYPE_FOOTER)
			return;
		// Shifted down by one when a header is set, so adapter position 3 maps to items index 2.
		final int itemPosition = getItemPosition(holder);
		final T item = items.get(itemPosition);
		bindItem(holder, itemPosition, item);
		// The position and item are captured at bind time. A listener set later only reaches rows
		// bound after that.
		if (clickListener != null) {
			holder.a.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onItemSelected(holder);
					clickListener.onItemClick(itemPosition, item);
				}
			});
		}
	}

	public abstract void bindItem(RecyclerView.v holder, int position, T item);

	// on a grid, header and footer rows span all columns
	@Override
	public void a(RecyclerView recyclerView) {
		super.a(recyclerView);
		RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
		// Only grid layout managers get the span lookup. Other managers are left unchanged.
		if (manager instanceof GridLayoutManager) {
			final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
			gridLayoutManager.a(new GridLayoutManager.c_2() {
				@Override
				public int a(int position) {
					return (BaseRecyclerAdapter.this.b(position) == TYPE_HEADER || BaseRecyclerAdapter.this.b(position) == TYPE_FOOTER) ? gridLayoutManager.c() : 1;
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
	 * The list is stored as given, not copied, and must not be null, because a() calls size() on
	 * it.
	 */
	public void setItems(List<T> items) {
		this.items = items;
		// notify the list of the new data
		f();
	}

	protected void onItemSelected(RecyclerView.v holder) {
	}

	public int getItemPosition(RecyclerView.v holder) {
		int pos = holder.d();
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
	public int b(int position) {
		if (position == 0 || position == a() - 1) {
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
	public RecyclerView.v b(ViewGroup parent,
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
	public void c(RecyclerView.v holder) {
		super.c(holder);
		ViewGroup.LayoutParams lp = holder.a.getLayoutParams();
		if (holder.d() == 0) {
			lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
			holder.a.setLayoutParams(lp);
		}
		if (lp != null && lp instanceof StaggeredGridLayoutManager.b_2) {
			StaggeredGridLayoutManager.b_2 lp2 = (StaggeredGridLayoutManager.b_2) lp;
			lp2.a(holder.d() == 0);
		}
	}

	/**
	 * Holds the header or footer view itself, so each of those rows always reuses the same view
	 * instance.
	 */
	public class SpecialViewHolder extends RecyclerView.v {
		public SpecialViewHolder(View itemView) {
			super(itemView);
		}
	}
}
