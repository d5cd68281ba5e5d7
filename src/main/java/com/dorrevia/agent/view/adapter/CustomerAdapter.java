/*
 * Shows customer rows with owner name, gender-based icons, insurer and plate, a masked phone
 * number and the policy expiry date. A status chain is added only for customers who are not on a
 * first call and have status segments. The end-code button, the quotes button and the phone number
 * report their row position through CustomerActionListener, but only when the adapter's inherited
 * clickListener implements that interface. Rows are inflated from item_customer_non_first_call and
 * bound by ButterKnife.
 */
package com.dorrevia.agent.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrevia.agent.R;
import com.dorrevia.agent.model.customer.to.CustomerTo;
import com.dorrevia.agent.util.ValidationUtils;
import com.dorrevia.ui.adapter.BaseRecyclerAdapter;

import java.util.List;

public class CustomerAdapter extends BaseRecyclerAdapter<CustomerTo> {

    /**
     * Used to format the insurer, plate and expiry-date strings.
     */
    private Context context;

    /**
     * Set it as the adapter's click listener to receive the three per-row actions; a plain
     * OnItemClickListener gets none of them.
     */
    public interface CustomerActionListener extends OnItemClickListener {
        void onEndCodeClick(int position);

        void onQuotesClick(int position);

        void onPhoneClick(int position);
    }

    class ViewHolder extends SpecialViewHolder {

        @BindView(R.id.tv_customer_list_customer_name)
        TextView tvCustomerName;
        @BindView(R.id.img_customer_list_customer_sex)
        ImageView imgSex;
        @BindView(R.id.img_customer_list_avatar)
        ImageView imgAvatar;
        @BindView(R.id.tv_customer_list_insurance_name_and_car_id)
        TextView tvInsuranceNameAndCarId;
        @BindView(R.id.tv_customer_list_customer_phone_number)
        TextView tvPhoneNumber;
        @BindView(R.id.tv_customer_list_date)
        TextView tvDate;
        @BindView(R.id.tv_customer_list_status_and_reason)
        TextView tvStatusAndReason;

        @BindView(R.id.btn_customer_list_quotes)
        View btnQuotes;
        @BindView(R.id.btn_customer_list_end_code)
        View btnEndCode;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public CustomerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customer_non_first_call, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder v, final int position, CustomerTo data) {
        final ViewHolder holder = (ViewHolder) v;

        List<String> status = data.getEnd_name();

        // The non-empty check also keeps deleteCharAt below from running on an empty builder. For
        // ["Reached","Callback"] the loop builds "Reached-Callback-" and deleting the last
        // character gives "Reached-Callback".
        if (!data.isFirstCall() && (status != null && status.size() > 0)) {
            holder.tvStatusAndReason.setVisibility(View.VISIBLE);

            StringBuilder sb = new StringBuilder();
            for (String s : status) {
                sb.append(s).append("-");
            }
            sb.deleteCharAt(sb.length() - 1);
            holder.tvStatusAndReason.setText(sb.toString());
        } else {
            holder.tvStatusAndReason.setVisibility(View.GONE);
        }

        // Listeners are replaced on every bind, so a recycled holder reports the position it was
        // bound with most recently.
        holder.btnEndCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener instanceof CustomerActionListener) {
                    ((CustomerActionListener) clickListener).onEndCodeClick(position);
                }
            }
        });

        holder.btnQuotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener instanceof CustomerActionListener) {
                    ((CustomerActionListener) clickListener).onQuotesClick(position);
                }
            }
        });

        holder.tvCustomerName.setText(data.getLicense_owner());
        // Any gender other than exactly "male", null included, gets the female icon; equals is
        // called on the literal, so null is safe here.
        holder.imgSex.setBackgroundResource("male".equals(data.getGender()) ? R.mipmap.icon_male : R.mipmap.icon_female);
        holder.imgAvatar.setImageResource("male".equals(data.getGender()) ? R.mipmap.icon_avatar_male : R.mipmap.icon_avatar_female);
        // An empty or null company name falls back to the unknown-company string before
        // formatting.
        holder.tvInsuranceNameAndCarId.setText(context.getString(R.string.customer_list_insurance_name_and_car_id,
                TextUtils.isEmpty(data.getCompany_name()) ? context.getString(R.string.unknown_company) : data.getCompany_name(),
                data.getLicense_no()));

        // The number is shown masked by ValidationUtils.maskPhone, and tapping it reports only the
        // position.
        holder.tvPhoneNumber.setText(ValidationUtils.maskPhone(data.getInsured_mobile()));
        holder.tvPhoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CustomerAdapter.this.clickListener instanceof CustomerActionListener) {
                    ((CustomerActionListener) CustomerAdapter.this.clickListener).onPhoneClick(position);
                }
            }
        });

        String date = data.getBusiness_expire_date();
        // An empty or null expiry date shows the unknown-expiry string instead of the formatted
        // date.
        holder.tvDate.setText(TextUtils.isEmpty(date) ? context.getString(R.string.unknown_expire_date) : context.getString(R.string.expire_date_reverse, date));
    }

}
