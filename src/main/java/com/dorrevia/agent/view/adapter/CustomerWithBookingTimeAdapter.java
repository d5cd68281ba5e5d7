/*
 * Renders one customer row per CustomerTo: name, gender icons, a company and licence line, a
 * masked phone, the expiry date, an optional last-call status line, and optionally the booking
 * time and the time elapsed since it. Four flags, set through the setters, choose which parts
 * appear. The two time flags set view visibility when a holder is created and fill in text when it
 * is bound. Taps on the end-code, quotes and phone views become BookingListener calls carrying the
 * row position, and nothing happens if clickListener is of another type.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CustomerWithBookingTimeAdapter extends BaseRecyclerAdapter<CustomerTo> {

    /**
     * Shows the booking time as HH:mm; it is off by default and is changed only through
     * setTimeVisibility.
     */
    private boolean showBookingTime;
    private boolean showExpiredTime;
    /**
     * When false, the second line shows the licence number alone, without the company name.
     */
    private boolean showCompanyName = true;
    /**
     * The status line of the last call is shown unless setShowLastCall turns it off.
     */
    private boolean showLastCall = true;
    private Context context;

    public CustomerWithBookingTimeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_customer_non_first_call_with_booking_time, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Visibility of the two time views is fixed here, so a later setTimeVisibility affects
        // only holders created after it, and rows already on screen keep their views shown or
        // hidden.
        holder.tvBookingTime.setVisibility(showBookingTime ? View.VISIBLE : View.GONE);
        holder.tvBookingExpiredTime.setVisibility(showExpiredTime ? View.VISIBLE : View.GONE);
        return holder;
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder _holder, final int position, CustomerTo item) {
        ViewHolder holder = (ViewHolder) _holder;
        List<String> endNames = item.getEnd_name();

        // The status line appears only for rows that are not first calls and have at least one end
        // name; otherwise it is hidden, which also resets a recycled row.
        if (showLastCall && !item.isFirstCall() && endNames != null && endNames.size() > 0) {
            holder.tvStatusAndReason.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder();
            for (String str : endNames) {
                builder.append(str).append("-");
            }
            // Each name is followed by a dash, so the last dash is removed: [A, B] gives A-B- and
            // then A-B. The guard above ensures there is at least one dash to remove.
            builder.deleteCharAt(builder.length() - 1);
            holder.tvStatusAndReason.setText(builder.toString());
        } else {
            holder.tvStatusAndReason.setVisibility(View.GONE);
        }

        // Listeners are set again on each bind so that the captured position matches the item this
        // holder now shows.
        holder.btnEndCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener instanceof BookingListener) {
                    ((BookingListener) clickListener).onEndCodeClick(position);
                }
            }
        });
        holder.btnQuotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener instanceof BookingListener) {
                    ((BookingListener) clickListener).onQuotesClick(position);
                }
            }
        });
        holder.tvCustomerName.setText(item.getLicense_owner());
        // Only the exact string male selects the male icons; any other value, null included, gives
        // the female ones.
        holder.imgSex.setBackgroundResource("male".equals(item.getGender()) ? R.mipmap.icon_male :
                R.mipmap.icon_female);
        holder.imgAvatar.setImageResource("male".equals(item.getGender()) ? R.mipmap
                .icon_avatar_male : R.mipmap.icon_avatar_female);
        if (showCompanyName) {
            // An empty or null company name is replaced by the unknown-company text before it is
            // formatted together with the licence number.
            holder.tvInsuranceNameAndCarId.setText(context.getString(R.string.customer_list_insurance_name_and_car_id,
                    TextUtils.isEmpty(item.getCompany_name()) ? context.getString(R.string
                            .unknown_company) : item
                            .getCompany_name(), item.getLicense_no()));
        } else {
            holder.tvInsuranceNameAndCarId.setText(context.getString(R.string.customer_list_car_id,
                    item.getLicense_no()));
        }
        holder.tvPhoneNumber.setText(ValidationUtils.maskPhone(item.getInsured_mobile()));
        holder.tvPhoneNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener instanceof BookingListener) {
                    ((BookingListener) clickListener).onPhoneClick(position);
                }
            }
        });

        // An empty or null expiry date shows the unknown-date text instead of the formatted date.
        String expireDate = item.getBusiness_expire_date();
        holder.tvDate.setText(TextUtils.isEmpty(expireDate) ? context.getString(R.string
                .unknown_expire_date) : context.getString(R.string.expire_date_reverse,
                expireDate));

        // book_at is read as yyyy-MM-dd HH:mm:ss, and both parse and format use the device's
        // default time zone, so a value whose time part is 14:05:30 is shown as 14:05. Text that
        // cannot be parsed leaves the view empty.
        if (showBookingTime) {
            try {
                Date bookingTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(item.getBook_at());
                String dateString = new SimpleDateFormat("HH:mm").format(bookingTime);

                holder.tvBookingTime.setText(dateString);
            } catch (ParseException e) {
                e.printStackTrace();
                holder.tvBookingTime.setText("");
            }
        }

        if (showExpiredTime) {
            try {
                Date now = new Date();
                Date bookingTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(item.getBook_at());
                // minutes elapsed since the booking time
                int diff = (int) ((now.getTime() - bookingTime.getTime()) / 1000f / 60f);
                // diff is truncated toward zero: 125 minutes gives 2 hours and 5 minutes. A
                // booking time in the future makes diff negative and both parts come out negative,
                // so -75 gives -1 and -15.
                int hours = diff / 60;
                int minutes = diff % 60;

                holder.tvBookingExpiredTime.setText(context.getString(R.string.expired_time, hours, minutes));
            } catch (ParseException e) {
                e.printStackTrace();
                holder.tvBookingExpiredTime.setText("");
            }
        }
    }

    /**
     * None of the setters notify the adapter, so rows already bound keep their content until they
     * are bound again.
     */
    public void setShowCompanyName(boolean showCompanyName) {
        this.showCompanyName = showCompanyName;
    }

    public void setTimeVisibility(boolean showBookingTime, boolean showExpiredTime) {
        this.showBookingTime = showBookingTime;
        this.showExpiredTime = showExpiredTime;
    }

    public void setShowLastCall(boolean showLastCall) {
        this.showLastCall = showLastCall;
    }

    /**
     * ButterKnife.bind fills these fields through
     * CustomerWithBookingTimeAdapter$ViewHolder_ViewBinding, whose name it builds from this
     * class's binary name.
     */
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
        @BindView(R.id.tv_customer_list_booking_time)
        TextView tvBookingTime;
        @BindView(R.id.tv_customer_list_booking_expired_time)
        TextView tvBookingExpiredTime;
        @BindView(R.id.btn_customer_list_quotes)
        View btnQuotes;
        @BindView(R.id.btn_customer_list_end_code)
        View btnEndCode;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * bindItem dispatches to these callbacks after a type check, and each callback receives the
     * position the row had when it was bound.
     */
    public interface BookingListener extends OnItemClickListener {
        void onEndCodeClick(int position);

        void onQuotesClick(int position);

        void onPhoneClick(int position);
    }
}
