/*
 * Shows one row per InsuranceCompanyTo with a logo, a name, two rates, a count of usable customers
 * and an obtain button. Each holder is inflated once and refilled in bindItem. A tap on the button
 * reaches the adapter's clickListener only when that listener implements ObtainListener, and
 * carries the row position.
 */
package com.dorrevia.agent.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorrevia.agent.R;
import com.dorrevia.agent.model.customer.to.InsuranceCompanyTo;
import com.dorrevia.ui.adapter.BaseRecyclerAdapter;

public class CustomerInfoObtainAdapter extends BaseRecyclerAdapter<InsuranceCompanyTo> {

	private Context context;

	public CustomerInfoObtainAdapter(Context context) {
		this.context = context;
	}

	@Override
	public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
		return new Holder(LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_customer_info_obtain, parent, false));
	}

	@Override
	public void bindItem(RecyclerView.ViewHolder holder, final int position, InsuranceCompanyTo item) {
		Holder _holder = (Holder) holder;

		ImageLoader.getInstance().displayImage(item.getLogo_link(), _holder.imgLogo);
		_holder.tvName.setText(item.getName());
		// Both rates are multiplied by 100 before formatting, so a rate of 0.15 reaches the string
		// resource as 15.
		_holder.tvRate.setText(context.getString(R.string.insurance_brokerage,
				item.getDiscount_rate() * 100, item.getCommission_rate() * 100));
		_holder.tvValidCount.setText(String.valueOf(item.getUsableCustoms()));
		_holder.tvObtain.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The type check runs at click time, so a listener set after binding is still
				// used; a listener of any other type makes the tap do nothing.
				if (clickListener instanceof ObtainListener) {
					((ObtainListener) clickListener).onObtainClick(position);
				}
			}
		});
		// This is set on every bind, whether true or false, because a recycled holder keeps the
		// state of the row it last showed; a count of 0 disables the button.
		_holder.tvObtain.setEnabled(item.getUsableCustoms() > 0);
	}

	public interface ObtainListener extends OnItemClickListener {
		void onObtainClick(int position);
	}

	class Holder extends RecyclerView.ViewHolder {
		@BindView(R.id.img_customer_info_obtain_logo)
		ImageView imgLogo;
		@BindView(R.id.tv_customer_info_obtain_name)
		TextView tvName;
		@BindView(R.id.tv_customer_info_obtain_rate)
		TextView tvRate;
		@BindView(R.id.tv_customer_info_obtain_obtain)
		TextView tvObtain;
		@BindView(R.id.tv_customer_info_obtain_valid_count)
		TextView tvValidCount;

		public Holder(View itemView) {
			super(itemView);
			// ButterKnife.bind finds CustomerInfoObtainAdapter$Holder_ViewBinding from this
			// class's binary name, and its constructor fills the fields above.
			ButterKnife.bind(this, itemView);
		}
	}
}
