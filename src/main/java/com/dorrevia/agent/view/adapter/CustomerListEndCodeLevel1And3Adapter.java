/*
 * Lists DictTo entries as single-choice text rows, each drawn selected when its item's flag is
 * set. select and clearSelection rewrite those flags in items and then ask the list to redraw the
 * affected rows. selectedPosition remembers the last selected row so that the next select can
 * refresh it.
 */
package com.dorrevia.agent.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrevia.agent.R;
import com.dorrevia.agent.model.dict.to.DictTo;
import com.dorrevia.ui.adapter.BaseRecyclerAdapter;

public class CustomerListEndCodeLevel1And3Adapter extends BaseRecyclerAdapter<DictTo> {

	/**
	 * -1 means select has not been called yet; clearSelection does not reset it.
	 */
	private int selectedPosition = -1;

	@Override
	public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
		return new Holder(LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_customer_list_end_code_level_1_3, parent, false));
	}

	@Override
	public void bindItem(RecyclerView.ViewHolder holder, int position, DictTo item) {
		Holder _holder = (Holder) holder;

		_holder.tvContent.setText(item.getName());
		_holder.tvContent.setSelected(item.isSelected());
	}

	@Override
	public void setClickListener(final OnItemClickListener listener) {
		// The listener is stored inside a forwarding wrapper, so only onItemClick reaches it, with
		// the position and item passed through unchanged.
		super.setClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(int position, Object item) {
				listener.onItemClick(position, item);
			}
		});
	}

	public void clearSelection() {
		for (int i = 0; i < items.size(); i++) {
			items.get(i).setSelected(false);
		}
		notifyDataSetChanged();
	}

	public void select(int position) {
		for (int i = 0; i < items.size(); i++) {
			items.get(i).setSelected(i == position);
		}
		// Only the previous and the new rows are redrawn: select(0) followed by select(2)
		// refreshes rows 0 and 2, and the first call refreshes only the new row.
		if (selectedPosition != -1) {
			notifyItemChanged(selectedPosition);
		}
		notifyItemChanged(position);
		selectedPosition = position;
	}

	static class Holder extends RecyclerView.ViewHolder {

		@BindView(R.id.tv_customer_list_end_code_level_1_3_content)
		TextView tvContent;

		public Holder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
