/*
 * Shows one customer's owner, contact and vehicle fields as a CustomerView driven by
 * CustomerInfoPresenter. The id arrives through setCustomerId or, after recreation, from saved
 * state under "customerId". onCreate and onInit each ask the presenter to load, but only when the
 * fragment is attached and the id is not the -1 sentinel. The presenter then calls the show
 * methods, which format each value into a string resource and set it on a bound TextView.
 * showCustomer hands the whole record to the host CustomerDetailActivity. Both phone links open
 * AddPhoneNumberActivity with the id and the add link's current text as the title.
 */
package com.dorrevia.agent.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrevia.agent.R;
import com.dorrevia.agent.model.customer.to.CustomerTo;
import com.dorrevia.agent.net.CustomerInfoPresenter;
import com.dorrevia.agent.util.ValidationUtils;
import com.dorrevia.agent.view.CustomerView;
import com.dorrevia.agent.view.TitleProvider;
import com.dorrevia.agent.view.activity.AddPhoneNumberActivity;
import com.dorrevia.agent.view.activity.CustomerDetailActivity;

/**
 * Customer detail tab showing owner, contact and vehicle fields. Nothing loads until
 * setCustomerId has supplied an id.
 */
public class CustomerInfoFragment extends BaseFragment implements CustomerView {

    @BindView(R.id.cv_customer_detail_customer_info_basic_info)
    CardView cvBasicInfo;

    @BindView(R.id.tv_customer_detail_info_car_owner)
    TextView tvCarOwner;

    @BindView(R.id.tv_customer_detail_info_phone_number)
    TextView tvPhoneNumber;

    @BindView(R.id.tv_customer_detail_info_phone_number_new)
    TextView tvPhoneNumberNew;

    @BindView(R.id.tv_customer_detail_info_add_phone_number)
    TextView tvAddPhoneNumber;

    @BindView(R.id.tv_customer_detail_info_id_card)
    TextView tvIdCard;

    @BindView(R.id.tv_customer_detail_info_address)
    TextView tvAddress;

    @BindView(R.id.tv_customer_detail_info_car_number)
    TextView tvCarNumber;

    @BindView(R.id.tv_customer_detail_info_car_id)
    TextView tvCarId;

    @BindView(R.id.tv_customer_detail_info_brand_type)
    TextView tvBrandType;

    @BindView(R.id.tv_customer_detail_info_engine_id)
    TextView tvEngineId;

    @BindView(R.id.tv_customer_detail_info_first_reg_date)
    TextView tvFirstRegDate;


    /**
     * Built with this fragment as its view when the field is initialized, so it exists before
     * onCreate issues the first load.
     */
    private CustomerInfoPresenter presenter = new CustomerInfoPresenter(this);

    /**
     * -1 marks that no id has been set. Both load paths skip the request while it holds, and
     * onSaveInstanceState stores it as is.
     */
    private int customerId = -1;

    /**
     * Holds the last value passed to showNewPhone. It is forwarded to the edit screen only when
     * non-empty.
     */
    private String phoneNumber;


    /**
     * Opens the add screen with the current id, which is -1 if none was ever set, and with the
     * link's own visible text as the title.
     */
    @OnClick(R.id.tv_customer_detail_info_add_phone_number)
    public void addPhoneNumber(View v) {
        Intent intent = new Intent();
        intent.putExtra("customerId", this.customerId);
        intent.putExtra("title", tvAddPhoneNumber.getText().toString());
        navigate(intent, AddPhoneNumberActivity.class);
    }

    /**
     * Like addPhoneNumber, but also passes the stored number so the edit screen can start from it.
     * A null or empty number is left out of the intent.
     */
    @OnClick(R.id.tv_customer_detail_info_phone_number_new)
    public void modifyPhoneNumber(View v) {
        Intent intent = new Intent();
        intent.putExtra("customerId", this.customerId);
        if (!TextUtils.isEmpty(phoneNumber)) {
            intent.putExtra("phoneNumber", phoneNumber);
        }
        // The title comes from tvAddPhoneNumber even though the click came from tvPhoneNumberNew.
        // That view is GONE whenever this one is visible, so it carries the layout text or the
        // text from an earlier empty showNewPhone call.
        intent.putExtra("title", tvAddPhoneNumber.getText().toString());
        navigate(intent, AddPhoneNumberActivity.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment that the system recreates gets no setCustomerId call.
        if (savedInstanceState != null) {
            // getInt falls back to -1 when the key is absent, which keeps the no-id sentinel.
            customerId = savedInstanceState.getInt("customerId", -1);
        }
        // onInit repeats this same check, so a load can come from either path.
        if (isAttached() && this.customerId != -1) {
            presenter.loadCustomerInfo(this.customerId);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_detail_customer_info, container, false);
        // Binding fills the @BindView fields through CustomerInfoFragment_ViewBinding. The show
        // methods dereference those fields, so they must not run before this.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void setCustomerId(int customerId) {
        // Only stores the id and triggers no load, so it must be called before onCreate or onInit
        // for data to appear.
        this.customerId = customerId;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("customerId", customerId);
    }

    @Override
    public void showCustomer(CustomerTo customer) {
        // Assumes the host is a CustomerDetailActivity. Any other host fails the cast with
        // ClassCastException.
        CustomerDetailActivity activity = (CustomerDetailActivity) getActivity();
        activity.setCustomer(customer);
    }

    @Override
    public void showCarOwner(String carOwner) {
        tvCarOwner.setText(getString(R.string.car_owner_name, carOwner));
    }

    @Override
    public void showPhone(String phone) {
        // The raw number passes through ValidationUtils.maskPhone before it is placed into the
        // phone_number format string.
        tvPhoneNumber.setText(getString(R.string.phone_number, ValidationUtils.maskPhone(phone)));
    }

    @Override
    public void showNewPhone(String phone) {
        // Stored before the branch so modifyPhoneNumber sees the latest value, empty or not.
        this.phoneNumber = phone;
        // Exactly one of the two phone views is visible after this call. A non-empty number shows
        // the underlined number link and hides the add link; null or empty does the reverse.
        if (!TextUtils.isEmpty(phone)) {
            tvPhoneNumberNew.setVisibility(View.VISIBLE);
            tvPhoneNumberNew.setTextColor(Color.parseColor("#F5A623"));
            // setFlags replaces every paint flag with underline alone, so anti-aliasing must be
            // switched back on after it, not before.
            tvPhoneNumberNew.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvPhoneNumberNew.getPaint().setAntiAlias(true);
            tvAddPhoneNumber.setVisibility(View.GONE);
            tvPhoneNumberNew.setText(ValidationUtils.maskPhone(phone));
        } else {
            tvPhoneNumberNew.setVisibility(View.GONE);
            tvAddPhoneNumber.setVisibility(View.VISIBLE);
            tvAddPhoneNumber.setText(getString(R.string.add_phone_number));
        }
    }

    @Override
    public void showIdNumber(String idNumber) {
        // Masked through ValidationUtils.maskIdCard before formatting, like the phone numbers.
        tvIdCard.setText(getString(R.string.person_id, ValidationUtils.maskIdCard(idNumber)));
    }

    @Override
    public void showAddress(String address) {
        tvAddress.setText(getString(R.string.home_address, address));
    }

    @Override
    public void showLicenseNo(String licenseNo) {
        tvCarNumber.setText(getString(R.string.car_number, licenseNo));
    }

    @Override
    public void showCarVin(String carVin) {
        tvCarId.setText(getString(R.string.car_id, carVin));
    }

    @Override
    public void showModelName(String modelName) {
        tvBrandType.setText(getString(R.string.brand_type, modelName));
    }

    @Override
    public void showEngineNo(String engineNo) {
        tvEngineId.setText(getString(R.string.engine_id, engineNo));
    }

    @Override
    public void showRegisterDate(String registerDate) {
        tvFirstRegDate.setText(getString(R.string.first_reg_time, registerDate));
    }

    @Override
    public String getSubtitle() {
        // Delegates the tab title to the host, which must implement TitleProvider.
        TitleProvider titleProvider = (TitleProvider) getActivity();
        return titleProvider.getFragmentTitle(this);
    }

    @Override
    public void onInit() {
        super.onInit();

        // Runs whenever BaseFragment calls onInit and reloads each time an id is set, so repeated
        // calls fetch again.
        if (isAttached() && this.customerId != -1) {
            presenter.loadCustomerInfo(this.customerId);
        }
    }
}
