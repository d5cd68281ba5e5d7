/*
 * Lists DictTo entries as text rows, each drawn selected when its item's flag is set, so the items
 * themselves hold the single selection. select marks the item at position and clears every other
 * item, and clearSelection clears them all. Both methods then trigger a redraw.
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

public class CustomerListEndCodeLevel2Adapter extends BaseRecyclerAdapter<DictTo> {

	/**
	 * Holds the last position passed to select, or -1 before the first call; clearSelection leaves
	 * it unchanged.
	 */
	private int selectedPosition = -1;

	@Override
	public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_customer_list_end_code_level_2, parent, false);
        return new Holder(view);
	}

	@Override
	public void bindItem(RecyclerView.ViewHolder holder, final int position, DictTo item) {
		Holder _holder = (Holder) holder;

		_holder.tvContent.setText(item.getName());
		_holder.tvContent.setSelected(item.isSelected());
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
		// Every row is redrawn here, so each flag change shows up, including on rows other than
		// the old and new selection; the two item notifications below mark those two rows again.
		notifyDataSetChanged();
		if (selectedPosition != -1) {
			notifyItemChanged(selectedPosition);
		}
		notifyItemChanged(position);
		selectedPosition = position;
	}

	static class Holder extends RecyclerView.ViewHolder {

		@BindView(R.id.tv_customer_list_end_code_level_2_content)
		TextView tvContent;

		public Holder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
