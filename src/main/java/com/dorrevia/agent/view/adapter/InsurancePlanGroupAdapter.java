/*
 * Shows insurance plan groups, where each data item is itself a list of InsuranceTo rendered by
 * its own nested InsurancePlanChildAdapter. bindItem casts the item to a list and hands it to
 * bindChildren, which builds the nested list and sets the row's bottom margin. A click on a child
 * row is turned into the group position plus the child position and passed to an optional
 * OnChildPlanSelectedListener.
 */
package com.dorrevia.agent.view.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrevia.agent.R;
import com.dorrevia.agent.model.customer.to.InsuranceTo;
import com.dorrevia.ui.adapter.BaseRecyclerAdapter;
import com.dorrevia.core.util.DensityUtils;

import java.util.List;

/**
 * Extends the raw BaseRecyclerAdapter, so items are plain Objects; each one must be a List of
 * InsuranceTo for bindItem's cast and the nested adapter to work.
 */
public class InsurancePlanGroupAdapter extends BaseRecyclerAdapter {

    private Context context;
    private OnChildPlanSelectedListener listener;

    public InsurancePlanGroupAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_insurance_plan_insurance_group, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, Object data) {
        bindChildren(holder, position, (List<InsuranceTo>) data);
    }

    public void setListener(OnChildPlanSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Expects a holder made by onCreateItemViewHolder, since it is cast to Holder straight away.
     */
    public void bindChildren(RecyclerView.ViewHolder vHolder, final int position, List<InsuranceTo> data) {
        Holder holder = (Holder) vHolder;
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        InsurancePlanChildAdapter adapter = new InsurancePlanChildAdapter(context);
        // The group position is captured at bind time and combined with the child position the
        // nested adapter reports.
        adapter.setClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int childPosition, Object data) {
                if (listener != null) {
                    // The nested adapter reports its item as an Object, so it is cast back to the
                    // InsuranceTo it was given.
                    InsuranceTo insuranceTo = (InsuranceTo) data;
                    listener.onChildSelected(position, childPosition, insuranceTo);
                }
            }
        });
        adapter.setItems(data);
        holder.rvGroup.setLayoutManager(layoutManager);
        holder.rvGroup.setAdapter(adapter);

        // Row layout params supplied by a RecyclerView extend MarginLayoutParams, which is what
        // lets this cast hold.
        RecyclerView.MarginLayoutParams layoutParams = (RecyclerView.MarginLayoutParams) holder.itemView.getLayoutParams();
        // The last group gets a 26 dp bottom margin and every other group 5 dp, converted to
        // pixels for the screen density; both branches set it, so a recycled row never keeps the
        // other case's margin.
        if (position == getItemCount() - 1) {
            layoutParams.bottomMargin = DensityUtils.dpToPx(26.0F, context);
        } else {
            layoutParams.bottomMargin = DensityUtils.dpToPx(5.0F, context);
        }
        // Setting the params back makes the row lay out again with the changed margin.
        holder.itemView.setLayoutParams(layoutParams);
    }


    static class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.rv_insurance_plan_insurance_group_list)
        RecyclerView rvGroup;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnChildPlanSelectedListener {
        void onChildSelected(int groupPosition, int position, InsuranceTo item);
    }
}
