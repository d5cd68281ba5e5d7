/*
 * Shows the agent's workbench. Two presenters fetch today's customer quota and the booking
 * statistics, and their callbacks write the results into views that ButterKnife binds in
 * onCreateView. Click handlers open the related quote, customer and list activities. Requests
 * start in onCreate, before the layout exists, and again from onInit when the fragment is
 * attached, so the callbacks rely on the views being bound when a response arrives. getSubtitle
 * reads the title from the host activity, and BaseFragment also uses it as the page name for
 * tracking.
 */
package com.dorrevia.agent.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import rx.functions.Action1;

import com.dorrevia.agent.R;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.customer.to.TodayCustomerTo;
import com.dorrevia.agent.model.workbench.to.BookingStatsTo;
import com.dorrevia.agent.net.BasePresenter;
import com.dorrevia.agent.net.PresenterFactory;
import com.dorrevia.agent.util.NumberUtils;
import com.dorrevia.agent.view.ActionView;
import com.dorrevia.agent.view.TitleProvider;
import com.dorrevia.agent.view.activity.CustomerInfoObtainActivity;
import com.dorrevia.agent.view.activity.CustomerListNoFilterActivity;
import com.dorrevia.agent.view.activity.CustomerNextDaysListActivity;
import com.dorrevia.agent.view.activity.QuickQuoteActivity;

public class WorkbenchFragment extends BaseFragment implements ActionView {
    /**
     * Shows today's obtained customers against the day's maximum, as CustomerInfoObtainActivity
     * does.
     */
    private BasePresenter<DataResponseTo<TodayCustomerTo>, ? extends ActionView> todayCustomerPresenter =
            PresenterFactory.create(this, new Action1<DataResponseTo<TodayCustomerTo>>() {
        @Override
        public void call(DataResponseTo<TodayCustomerTo> response) {
            TodayCustomerTo data = response.getData();
            // The float cast stops the division from truncating: 30 got out of 120 max gives 0.25
            // × 100 = 25.0, which goes to roundToInt, whereas int division would give 0 for any
            // count below the maximum. A today_max of 0 makes the quotient Infinity, or NaN when
            // today_got is also 0.
            int percent = NumberUtils.roundToInt(((float) data.getToday_got()) / data.getToday_max() * 100, 0);
            progressCustomerObtain.setProgress(percent);
            tvCustomerObtainPercent.setText(getString(R.string.number_percent, percent));
            // Shows the raw pair, for example 30 and 120, formatted by the number_number string
            // resource.
            tvCustomerObtainCount.setText(getString(R.string.number_number, data.getToday_got(), data.getToday_max()));
        }
    });
    /**
     * Fills the today and next-five-days booking counts from a single getBookingStats response;
     * both values are read from response.getData().
     */
    private BasePresenter<DataResponseTo<BookingStatsTo>, ? extends ActionView> bookingStatsPresenter =
            PresenterFactory.create(this, new Action1<DataResponseTo<BookingStatsTo>>() {
        @Override
        public void call(DataResponseTo<BookingStatsTo> response) {
            tvTodayBookingCount.setText(String.valueOf(response.getData().getToday_booking()));
            tvNextFiveDaysBookingCount.setText(String.valueOf(response.getData().getDays_booking()));
        }
    });

    @BindView(R.id.progress_workbench_customer_obtain_percent)
    ProgressBar progressCustomerObtain;

    @BindView(R.id.tv_workbench_customer_obtain_percent)
    TextView tvCustomerObtainPercent;

    @BindView(R.id.tv_workbench_customer_obtain_count)
    TextView tvCustomerObtainCount;

    @BindView(R.id.tv_workbench_booking_stats_today_called_count)
    TextView tvTodayCalledCount;

    @BindView(R.id.tv_workbench_booking_stats_today_called_increase)
    TextView tvTodayCalledIncrease;

    @BindView(R.id.tv_workbench_booking_stats_today_booking_count)
    TextView tvTodayBookingCount;

    @BindView(R.id.tv_workbench_booking_stats_today_booking_increase)
    TextView tvTodayBookingIncrease;

    @BindView(R.id.tv_workbench_booking_stats_next_five_days_count)
    TextView tvNextFiveDaysBookingCount;

    @BindView(R.id.tv_workbench_booking_stats_today_expired_count)
    TextView tvTodayExpiredCount;

    @BindView(R.id.tv_workbench_performance_today_insurance_amount_percent)
    TextView tvTodayInsuranceAmountIncrease;

    @BindView(R.id.tv_workbench_performance_curr_month_insurance_amount_percent)
    TextView tvCurrMonthnsuranceAmountIncrease;

    @BindView(R.id.tv_workbench_performance_rate)
    TextView tvRank;

    @BindView(R.id.tv_workbench_performance_rate_change)
    TextView tvRankIncrease;

    @BindView(R.id.tv_workbench_performance_curr_month_rate)
    TextView tvCurrMonthRank;

    /**
     * Starts both requests independently; neither waits for the other, and each callback updates
     * only its own views.
     */
    private void loadAll() {
        loadTodayCustomers();
        loadBookingStats();
    }

    private void loadTodayCustomers() {
        todayCustomerPresenter.execute(ApiServices.getInstance().getCustomerService().getTodayCustomer());
    }

    private void loadBookingStats() {
        bookingStatsPresenter.execute(ApiServices.getInstance().getWorkbenchService().getBookingStats());
    }

    @Override
    public void onInit() {
        super.onInit();
        // Second load path besides onCreate: each onInit while attached issues both requests
        // again, and every response overwrites whatever an earlier one wrote to the same views.
        if (isAttached())
            loadAll();
    }

    @Override
    public String getSubtitle() {
        // The host activity must implement TitleProvider, otherwise the cast throws
        // ClassCastException; if this is called while detached, getActivity() is null and the call
        // throws NullPointerException.
        return ((TitleProvider) getActivity()).getFragmentTitle(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading starts here, before onCreateView has inflated and bound the layout.
        loadAll();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_workbench, container, false);
        // Binding runs WorkbenchFragment_ViewBinding, which fills the @BindView fields and
        // connects the @OnClick methods below to debounced click listeners.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.tv_workbench_quick_quote)
    public void quickQuote(View view) {
        openActivity(QuickQuoteActivity.class);
    }

    @OnClick(R.id.tv_workbench_customer_obtain_get)
    public void showCustomerObtain(View view) {
        openActivity(CustomerInfoObtainActivity.class);
    }

    @OnClick(R.id.layout_workbench_next_five_days_booking_customer)
    public void showNextFiveDaysBookingCustomer(View view) {
        // Opens the next-days list with an empty intent, unlike the three
        // CustomerListNoFilterActivity handlers, which each set a type extra.
        navigate(new Intent(), CustomerNextDaysListActivity.class);
    }

    @OnClick(R.id.layout_workbench_today_booking_customer)
    public void showTodayBookingCustomer(View view) {
        // The "type" extra selects which list CustomerListNoFilterActivity shows. Here 2 is
        // today's bookings, 3 is today's calls and 1 is today's expired customers.
        // DorreviaPushReceiver also sends 1 for "today_expired", so keep these values in step.
        Intent intent = new Intent();
        intent.putExtra("type", 2);
        navigate(intent, CustomerListNoFilterActivity.class);
    }

    @OnClick(R.id.layout_workbench_today_called_customer)
    public void showTodayCalledCustomer(View view) {
        Intent intent = new Intent();
        intent.putExtra("type", 3);
        navigate(intent, CustomerListNoFilterActivity.class);
    }

    @OnClick(R.id.layout_workbench_today_expired_customer)
    public void showTodayExpiredCustomer(View view) {
        Intent intent = new Intent();
        intent.putExtra("type", 1);
        navigate(intent, CustomerListNoFilterActivity.class);
    }
}
