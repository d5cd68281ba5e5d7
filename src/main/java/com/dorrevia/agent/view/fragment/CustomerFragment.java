/*
 * Serves as a customer menu. Each category button opens a list screen and passes it either a
 * numeric type or a string resource id as endCode; another button opens the screen for adding a
 * customer. The obtain button needs a city in the user session. Without one, it shows a prompt
 * that leads to the city picker; with one, it requests a customer for that city and shows it in
 * infoDialog. From that dialog the user either loads last year's plan for the shown customer or
 * goes to the first-call list. infoDialog is made in onCreateView, so the obtain response must
 * arrive after view creation.
 */
package com.dorrevia.agent.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import rx.functions.Action1;

import com.dorrevia.agent.R;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.common.UserSession;
import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.customer.to.CustomerTo;
import com.dorrevia.agent.model.dict.to.CityTo;
import com.dorrevia.agent.net.BasePresenter;
import com.dorrevia.agent.net.InsurancePlanPresenter;
import com.dorrevia.agent.net.PresenterFactory;
import com.dorrevia.agent.view.EmptyStateView;
import com.dorrevia.agent.view.TitleProvider;
import com.dorrevia.agent.view.activity.CustomerInfoDialog;
import com.dorrevia.agent.view.activity.CustomerListActivity;
import com.dorrevia.agent.view.activity.CustomerListNoFilterActivity;
import com.dorrevia.agent.view.activity.CustomerNextDaysListActivity;
import com.dorrevia.agent.view.activity.QueryCustomerActivity;
import com.dorrevia.agent.view.activity.SelectCityActivity;
import com.dorrevia.agent.view.widget.AlertMessageWithNoActionDialog;
import com.dorrevia.agent.view.widget.SettingsButton;
import com.dorrevia.core.model.Navigable;

public class CustomerFragment extends BaseFragment implements EmptyStateView {

    @BindView(R.id.btn_customer_unhandled_first_call_customer)
    SettingsButton btnUnhandledFirstCallCustomer;

    @BindView(R.id.btn_customer_booked_customer)
    SettingsButton btnBookedCustomer;

    @BindView(R.id.btn_customer_connected_quoted_customer)
    SettingsButton btnConnectedAndQuotedCustomer;

    @BindView(R.id.btn_customer_connected_unquote_customer)
    SettingsButton btnConnectedAndUnquoteCustomer;

    @BindView(R.id.btn_customer_disconnect_customer)
    SettingsButton btnDisconnectCustomer;

    @BindView(R.id.btn_customer_failed_quoted_customer)
    SettingsButton btnFailedAndQuotedCustomer;

    @BindView(R.id.btn_customer_failed_unquote_customer)
    SettingsButton btnFailedAndUnquoteCustomer;

    @BindView(R.id.btn_customer_failed_disconnect_customer)
    SettingsButton btnFailedAndDisconnectCustomer;

    @BindView(R.id.btn_customer_booking_expired_customer)
    SettingsButton btnBookingExpiredCustomer;

    @BindView(R.id.btn_customer_obtain)
    SettingsButton btnObtain;

    @BindView(R.id.btn_customer_today_called)
    SettingsButton btnTodayCalledCustomer;
    @BindView(R.id.btn_customer_today_booking)
    SettingsButton btnTodayBookingCustomer;
    @BindView(R.id.btn_customer_booking_customers)
    SettingsButton btnBookingCustomers;
    @BindView(R.id.btn_customer_next_five_days_booking)
    SettingsButton btnNextFiveDaysBookingCustomer;
    @BindView(R.id.btn_customer_today_expired)
    SettingsButton btnTodayExpiredCustomer;

    /**
     * Customer from the latest obtain response; onPlan reads its id, and it is always set before
     * the dialog is shown.
     */
    private CustomerTo selectedCustomer;

    /**
     * Loads a previous-year plan for the dialog's customer, with this fragment as its view.
     */
    private InsurancePlanPresenter customerPresenter = new InsurancePlanPresenter(this);

    /**
     * Made once in onCreateView and reused for every obtained customer.
     */
    private CustomerInfoDialog infoDialog;

    /**
     * Sends the obtain-customer request built in showCustomerInfoObtain, and shows the customer
     * it gets in the info dialog.
     */
    private BasePresenter<DataResponseTo<CustomerTo>, ? extends Navigable> listPresenter =
            PresenterFactory.create(this, new Action1<DataResponseTo<CustomerTo>>() {
        @Override
        public void call(DataResponseTo<CustomerTo> response) {
            // Replaces any customer from an earlier response before the dialog shows it.
            selectedCustomer = response.getData();
            infoDialog.setCustomer(selectedCustomer);
            infoDialog.show();
            // Applies the same size as onCreateView again now that the dialog is showing, so it
            // spans the screen width.
            infoDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    });

    @Override
    public String getSubtitle() {
        // The host activity must implement TitleProvider, or this cast throws ClassCastException.
        return ((TitleProvider) getActivity()).getFragmentTitle(this);
    }

    @OnClick(R.id.btn_customer_unhandled_first_call_customer)
    public void showFirstCallCustomer(View v) {
        Intent intent = new Intent();
        // The type values used in this class are 0 for unhandled first calls (also used by the
        // dialog's save action), 1 for today expired, 2 for today booking and 3 for today called.
        intent.putExtra("type", 0);
        navigate(intent, CustomerListNoFilterActivity.class);
    }

    @OnClick(R.id.btn_customer_today_expired)
    public void showTodayExpiredCustomer(View v) {
        Intent intent = new Intent();
        intent.putExtra("type", 1);
        navigate(intent, CustomerListNoFilterActivity.class);
    }

    /**
     * Passes no extras, unlike the other list buttons.
     */
    @OnClick(R.id.btn_customer_next_five_days_booking)
    public void showNextDaysBookingCustomer(View v) {
        navigate(new Intent(), CustomerNextDaysListActivity.class);
    }

    @OnClick(R.id.btn_customer_today_booking)
    public void showTodayBookingCustomer(View v) {
        Intent intent = new Intent();
        intent.putExtra("type", 2);
        navigate(intent, CustomerListNoFilterActivity.class);
    }

    @OnClick(R.id.btn_customer_today_called)
    public void showTodayCalledCustomer(View v) {
        Intent intent = new Intent();
        intent.putExtra("type", 3);
        navigate(intent, CustomerListNoFilterActivity.class);
    }

    @OnClick(R.id.btn_customer_connected_quoted_customer)
    public void showConnectedAndQuotedCustomer(View v) {
        Intent intent = new Intent();
        // endCode carries the int id of the string resource, not its text, so the receiving screen
        // gets an id to compare or resolve.
        intent.putExtra("endCode", R.string.connected_quoted_customer);
        navigate(intent, CustomerListActivity.class);
    }

    @OnClick(R.id.btn_customer_connected_unquote_customer)
    public void showConnectedAndUnquoteCustomer(View v) {
        Intent intent = new Intent();
        intent.putExtra("endCode", R.string.connected_unquote_customer);
        navigate(intent, CustomerListActivity.class);
    }

    @OnClick(R.id.btn_customer_failed_quoted_customer)
    public void showFailedAndQuotedCustomer(View v) {
        Intent intent = new Intent();
        intent.putExtra("endCode", R.string.failed_quoted_customer);
        navigate(intent, CustomerListActivity.class);
    }

    @OnClick(R.id.btn_customer_failed_unquote_customer)
    public void showFailedAndUnquotedCustomer(View v) {
        Intent intent = new Intent();
        intent.putExtra("endCode", R.string.failed_unquote_customer);
        navigate(intent, CustomerListActivity.class);
    }

    @OnClick(R.id.btn_customer_failed_disconnect_customer)
    public void showFailedAndDisconnectCustomer(View v) {
        Intent intent = new Intent();
        intent.putExtra("endCode", R.string.failed_disconnect_customer);
        navigate(intent, CustomerListActivity.class);
    }

    @OnClick(R.id.btn_customer_booking_expired_customer)
    public void showBookingExpiredCustomer(View v) {
        Intent intent = new Intent();
        intent.putExtra("endCode", R.string.booking_expired_customer);
        navigate(intent, CustomerListActivity.class);
    }

    @OnClick(R.id.btn_customer_disconnect_customer)
    public void showDisconnectCustomer(View v) {
        Intent intent = new Intent();
        intent.putExtra("endCode", R.string.disconnect_customer);
        navigate(intent, CustomerListActivity.class);
    }

    @OnClick(R.id.btn_customer_obtain)
    public void showCustomerInfoObtain(View v) {
        // Read fresh on each click, so a city chosen in SelectCityActivity takes effect on the
        // next tap.
        CityTo city = UserSession.getInstance().getCity();

        // a city must be chosen before customers can be obtained
        if (city == null) {
            AlertMessageWithNoActionDialog dialog = new AlertMessageWithNoActionDialog(getContext());
            dialog.setTitleText(getString(R.string.prompt));
            // Back presses and outside taps do not cancel the prompt, so the user has to use its
            // close button.
            dialog.setCancelable(false);
            dialog.setCloseText(getString(R.string.goto_set));
            dialog.setContent(getString(R.string.not_set_city));

            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Runs on every dismissal of this prompt, so closing it always leads to the
                    // city picker.
                    openActivity(SelectCityActivity.class);
                }
            });

            dialog.show();

        } else {
            // The city id is sent as a string. listPresenter's callback then fills infoDialog and
            // shows it.
            listPresenter.execute(ApiServices.getInstance().
                    getHomeService().obtainCustomer(String.valueOf(city.getId())));
        }
    }

    /**
     * Opens the customer query screen with no extras.
     */
    @OnClick(R.id.btn_customer_add)
    public void addCustomer(View v) {
        openActivity(QueryCustomerActivity.class);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer, container, false);
        ButterKnife.bind(this, view);

        // Built once per view, so the listener and window setup below are not repeated on each
        // obtain.
        infoDialog = new CustomerInfoDialog(getContext());
        infoDialog.setListener(new CustomerInfoDialog.ActionListener() {
            @Override
            public void onPlan() {
                infoDialog.dismiss();
                // Uses the id of the customer from the latest obtain response.
                customerPresenter.loadPrevYearPlan(selectedCustomer.getId());
            }

            @Override
            public void onSave() {
                infoDialog.dismiss();

                Intent intent = new Intent();
                // Goes to the same place as the first-call button: the no-filter list with type 0.
                intent.putExtra("type", 0);
                navigate(intent, CustomerListNoFilterActivity.class);
            }
        });

        // Full width and content height; the transparent background leaves only the dialog's own
        // layout drawn.
        infoDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        infoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
