/*
 * Shows one order's basic details: order number, time, payment, people, car, insurance item lists
 * and totals, uploaded papers and delivery. It acts as the CustomerDetailView of an
 * OrderDetailPresenter built in the constructor. The host supplies the order through
 * setOrderDetail. onCreateView restores the order after recreation, binds every widget and
 * attaches the two item lists, and then onInit and onResume hand the stored order to the presenter
 * when the fragment is attached. Each show method that overrides that interface writes one value
 * into a bound widget, mostly through a formatted string resource, and the order and index go into
 * the saved state so a recreated fragment can read them back.
 */
package com.dorrevia.agent.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrevia.core.util.DensityUtils;
import com.dorrevia.core.util.Logger;
import com.dorrevia.agent.R;
import com.dorrevia.agent.net.OrderDetailPresenter;
import com.dorrevia.agent.util.ValidationUtils;
import com.dorrevia.agent.model.customer.to.QuotesItemTo;
import com.dorrevia.agent.model.order.to.OrderDetailTo;
import com.dorrevia.agent.view.adapter.HistoryQuotesItemAdapter;
import com.dorrevia.agent.view.CustomerDetailView;
import com.dorrevia.agent.view.TitleProvider;

import java.util.List;

/**
 * 详情信息
 */

public class OrderDetailInfoFragment extends BaseFragment implements CustomerDetailView {

    /**
     * Order block that showOrderInfo shows or hides.
     */
    @BindView(R.id.cv_order_detail_basic_info_order_info)
    View viewOrder;
    /**
     * Card below the order block, whose top margin showOrderInfo sets.
     */
    @BindView(R.id.cv_customer_detail_customer_info_basic_info)
    View viewBasicInfo;
    @BindView(R.id.tv_order_detail_basic_info_order_serial_number)
    TextView tvOrderSerialNumber;   //序号
    @BindView(R.id.tv_order_detail_basic_info_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_order_detail_basic_info_order_paied_amount)
    TextView tvOrderPaiedAmount;     //支付金额
    @BindView(R.id.tv_order_detail_basic_info_order_payment_type)
    TextView tvOrderPaymentType;
    @BindView(R.id.tv_order_detail_basic_info_order_transaction_number)
    TextView tvOrderTransactionNumber;  //交易号
    @BindView(R.id.tv_order_detail_basic_info_car_owner)
    TextView tvCarOwner;        //车主
    @BindView(R.id.tv_order_detail_basic_info_assured_name)
    TextView tvAssuredName;     //被保人
    @BindView(R.id.tv_order_detail_basic_info_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_order_detail_basic_info_id_card)
    TextView tvIdCard;
    @BindView(R.id.tv_order_detail_basic_info_address)
    TextView tvAddress;         //地址
    @BindView(R.id.tv_order_detail_basic_info_car_number)
    TextView tvCarNumber;       //牌照号码
    @BindView(R.id.tv_order_detail_basic_info_car_id)
    TextView tvCarId;
    @BindView(R.id.tv_order_detail_basic_info_car_model)
    TextView tvCarModel;
    @BindView(R.id.tv_order_detail_basic_info_car_engine_number)
    TextView tvEngineNumber;    //引擎编号
    @BindView(R.id.tv_order_detail_basic_info_register_date)
    TextView tvRegisterDate;
    @BindView(R.id.tv_order_detail_basic_info_plan_time)
    TextView tvPlanTime;        //计划时间
    @BindView(R.id.tv_customer_detail_history_quotes_insurance_city)
    TextView tvCityName;    //城市名称
    @BindView(R.id.rv_order_detail_basic_info_force_insurance)
    RecyclerView rvForceInsurance;
    @BindView(R.id.tv_order_detail_basic_info_business_insurance_discount_rate)
    TextView tvDiscountRate;    //折扣率
    @BindView(R.id.rv_order_detail_basic_info_business_insurance)
    RecyclerView rvBusinessInsurance;
    @BindView(R.id.tv_order_detail_basic_info_business_insurance_total)
    TextView tvBusinessInsuranceTotal;  //业务险总计
    @BindView(R.id.tv_order_detail_basic_info_platform_discount_rate)
    TextView tvPlatformDiscountRate;    //平台折扣
    @BindView(R.id.tv_order_detail_basic_info_platform_discount_price)
    TextView tvDiscountAmount;  //折扣金额
    @BindView(R.id.tv_order_detail_basic_info_insurance_total)
    TextView tvInsuranceTotal;  //保单总计
    @BindView(R.id.img_order_detail_basic_info_id_card_front)
    ImageView imgIdCardFront;   //身份证正面照
    @BindView(R.id.img_order_detail_basic_info_id_card_back)
    ImageView imgIdCardBack;    //身份证反面照
    @BindView(R.id.img_order_detail_basic_info_license_origin)
    ImageView imgLicenseOrigin; //行驶证原件
    @BindView(R.id.img_order_detail_basic_info_license_copy)
    ImageView imgLicenseCopy;
    @BindView(R.id.tv_order_detail_basic_info_receiver_name)
    TextView tvReceiverName;    //收件人
    @BindView(R.id.tv_order_detail_basic_info_receiver_phone_number)
    TextView tvReceiverPhoneNumber; //手机号码
    @BindView(R.id.tv_order_detail_basic_info_receiver_address)
    TextView tvReceiverAddress;
    @BindView(R.id.tv_order_detail_basic_info_delivery_time)
    TextView tvDeliveryTime;    //配送时间
    @BindView(R.id.tv_order_detail_basic_info_delivery_credentials)
    TextView tvDeliveryCredentials; //配送凭证
    @BindView(R.id.tv_order_detail_basic_info_delivery_insurance_price)
    TextView tvDeliveryInsurancePrice;  //运送保险
    @BindView(R.id.tv_order_detail_basic_info_remark)
    TextView tvRemark;      //备注
    @BindView(R.id.sv_order_detail_basic_info)
    ScrollView svContainer;

    /**
     * Order handed to the presenter. It is set by setOrderDetail or read back from the saved
     * state, and it is null when neither has happened.
     */
    private OrderDetailTo orderDetail;
    /**
     * Both adapters are created in onCreateView, so showForce and showBusinessInsurances may only
     * run after the view exists.
     */
    private HistoryQuotesItemAdapter forceInsuranceAdapter;

    private HistoryQuotesItemAdapter businessInsuranceAdapter;
    private OrderDetailPresenter presenter;
    /**
     * Position set by setIndex and carried through the saved state under "index".
     */
    private int index ;


    /**
     * The presenter gets this fragment as its view before any widget is bound. Every show method
     * writes to a bound widget, so those calls can only succeed between onCreateView and unbind.
     */
    public OrderDetailInfoFragment(){
        presenter =new OrderDetailPresenter(this);
    }
    @Override
    public void onInit() {
        super.onInit();
        // Passes the order to the presenter only while isAttached() holds; otherwise this call
        // shows nothing.
        if(isAttached()){
            presenter.showOrderDetail(orderDetail);

        }

    }

    @Override
    public void showPaidAmount(float total) {
        tvOrderPaiedAmount.setText(getString(R.string.paied_price,total));
    }

    /**
     * For the order to reach the presenter on first display, call this before the view is created.
     * A later call takes effect at the next onResume.
     */
    public void setOrderDetail(OrderDetailTo orderDetail) {
        this.orderDetail=orderDetail;
    }

    @Override
    public void showCompanyAndQuoteTime(String insureName, String insureTime) {
        tvPlanTime.setText(getString(R.string.insure_name_and_time,insureName,insureTime));
    }

    @Override
    public void showForce(List<QuotesItemTo> insurances) {
        // insurances must not be null, because size() is called for the log before the list
        // reaches the adapter.
        Logger.debug("insurances.size:"+insurances.size());
        forceInsuranceAdapter.setItems(insurances);
    }

    @Override
    public void showOrderInfo(boolean hasOrder) {
        // The order block shows only when there is an order. The basic info card then gets a 10 dp
        // top margin, and no margin when the block is gone.
        viewOrder.setVisibility(hasOrder ? View.VISIBLE : View.GONE);
        // The cast requires the card's parent to give it margin layout params; any other params
        // type throws ClassCastException here.
        ViewGroup.MarginLayoutParams params= (ViewGroup.MarginLayoutParams) viewBasicInfo.getLayoutParams();
        params.topMargin = DensityUtils.dpToPx(hasOrder?10f:0,getContext());
        // Setting the params back makes the view lay out again with the new margin.
        viewBasicInfo.setLayoutParams(params);
    }

    @Override
    public void showUploadedPapers(boolean hasAndUploadedIdentifyFront, boolean hasAndUploadedIdentifyBack, boolean hasAndUploadedLicenseOrigin, boolean hasAndUploadedLicenseCopy) {
        // Each flag picks the uploaded or not-uploaded background for its own image, independently
        // of the other three.
        imgIdCardFront.setBackgroundResource(hasAndUploadedIdentifyFront ? R.mipmap.bg_uploaded : R.mipmap.bg_nonupload);
        imgIdCardBack.setBackgroundResource(hasAndUploadedIdentifyBack ? R.mipmap.bg_uploaded : R.mipmap.bg_nonupload);
        imgLicenseOrigin.setBackgroundResource(hasAndUploadedLicenseOrigin ? R.mipmap.bg_uploaded : R.mipmap.bg_nonupload);
        imgLicenseCopy.setBackgroundResource(hasAndUploadedLicenseCopy ? R.mipmap.bg_uploaded : R.mipmap.bg_nonupload);
    }

    @Override
    public void showRateFactor(float discountRate) {
        // The rate is formatted as received, while showPlatformDiscountRate multiplies its rate by
        // 100 first.
        tvDiscountRate.setText(getString(R.string.insure_cost_discounted_1,discountRate));
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in onCreateView.
        outState.putSerializable("orderDetail", orderDetail);
        outState.putInt("index", index);
    }

    @Override
    public void showOrderNo(String orderNo) {
        tvOrderSerialNumber.setText(getString(R.string.order_serial_number,orderNo));
    }

    @Override
    public void showBusinessInsurances(List<QuotesItemTo> options) {
        // options must not be null, for the same reason as in showForce.
        Logger.debug("insurances.size:"+options.size());
        businessInsuranceAdapter.setItems(options);
    }

    @Override
    public void showPolicy(boolean hasPolicy) {
    }

    @Override
    public String getSubtitle() {
        // The host activity must implement TitleProvider or the cast throws. The title comes from
        // the activity, keyed by this fragment.
        return ((TitleProvider)getActivity()).getFragmentTitle(this);
    }

    @Override
    public void showBusinessTotal(float price) {
        tvBusinessInsuranceTotal.setText(getString(R.string.price,price));
    }

    @Override
    public void showOrderTime(String orderTime) {
        tvOrderTime.setText(getString(R.string.order_time,orderTime));
    }

    @Override
    public void showPlatformDiscountRate(float platformDiscountRate) {
        // The rate is scaled to a percentage before formatting, so a rate of 0.5 is passed as
        // 50.0.
        tvPlatformDiscountRate.setText(getString(R.string.insure_platform_discount_full,platformDiscountRate*100));
    }

    @Override
    public void showPaymentType(String paymentType) {
        tvOrderPaymentType.setText(getString(R.string.payment_type,paymentType));
    }

    @Override
    public void showPlatformDiscountAmount(float platformDiscountAmount) {
        // A minus sign is put in front of the formatted price, so an amount of 12.5 shows as "-"
        // followed by the price text for 12.5.
        tvDiscountAmount.setText("-"+getString(R.string.price,platformDiscountAmount));
    }

    @Override
    public void showTradeNo(String tradeNo) {
        tvOrderTransactionNumber.setText(getString(R.string.transaction_number,tradeNo));
    }

    @Override
    public void scrollToTop() {
        svContainer.scrollTo(0,0);
    }

    @Override
    public void showNetTotal(float total) {
        tvInsuranceTotal.setText(getString(R.string.price,total));
    }

    @Override
    public void showPolicyHolder(String contactName) {
        tvCarOwner.setText(getString(R.string.policy_holder,contactName));
    }

    @Override
    public void showDeliveryFee(float deliveryInsuranceCharge) {
        tvDeliveryInsurancePrice.setText(getString(R.string.insurance_cost,deliveryInsuranceCharge));
    }

    @Override
    public void showInsuredPerson(String name) {
        tvAssuredName.setText(getString(R.string.insured_person,name));
    }

    @Override
    public void showIdNumber(String idNo) {
        // The number goes through ValidationUtils.maskIdCard before formatting, so the label shows
        // that result rather than the raw id.
        tvIdCard.setText(getString(R.string.person_id,ValidationUtils.maskIdCard(idNo)));
    }

    @Override
    public void showLicenseNo(String licenseNo) {
        tvCarNumber.setText(getString(R.string.car_number,licenseNo));
    }

    @Override
    public void showCarVin(String carVin) {
        tvCarId.setText(getString(R.string.car_id,carVin));
    }

    @Override
    public void showModelName(String modelName) {
        tvCarModel.setText(getString(R.string.brand_type,modelName));
    }

    @Override
    public void showEngineNo(String engineNo) {
        tvEngineNumber.setText(getString(R.string.engine_id,engineNo));
    }

    @Override
    public void showRegisterDate(String registerDate) {
        tvRegisterDate.setText(getString(R.string.first_reg_time,registerDate));
    }

    @Override
    public void showReceiverName(String receiverName) {
        tvReceiverName.setText(getString(R.string.delivery_person,receiverName));
    }

    @Override
    public void showReceiverPhone(String receiverTel) {
        tvReceiverPhoneNumber.setText(getString(R.string.delivery_person_phone_number,receiverTel));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_order_detail_basic_info, container, false);
        // A fragment that the system recreates gets no setOrderDetail or setIndex call.
        if (savedInstanceState != null) {
            // The cast assumes the stored value is an OrderDetailTo; a missing key yields null.
            orderDetail = (OrderDetailTo) savedInstanceState.getSerializable("orderDetail");
            // getInt gives 0 when the key is absent.
            index = savedInstanceState.getInt("index");
        }
        // Binding must come before the list setup below, because the RecyclerView fields stay null
        // until it runs.
        ButterKnife.bind(this, view);
        // New adapters are made on every view creation, so items given to an earlier view's
        // adapters are not carried over. onResume passes the order to the presenter again.
        forceInsuranceAdapter = new HistoryQuotesItemAdapter(getContext());
        businessInsuranceAdapter =new HistoryQuotesItemAdapter(getContext());
        // Each RecyclerView gets its own LayoutManager, because one manager can be attached to
        // only one RecyclerView at a time.
        LinearLayoutManager layoutManager1 =new LinearLayoutManager(getContext());
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);

        LinearLayoutManager layoutManager2 =new LinearLayoutManager(getContext());
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        rvForceInsurance.setLayoutManager(layoutManager1);
        rvForceInsurance.setAdapter(forceInsuranceAdapter);

        rvBusinessInsurance.setLayoutManager(layoutManager2);

        rvBusinessInsurance.setAdapter(businessInsuranceAdapter);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isAttached()){
            // Same hand-off as in onInit, so the presenter gets the order again each time the
            // fragment resumes.
            presenter.showOrderDetail(orderDetail);
        }
    }

    @Override
    public void showReceiverAddress(String receiverAddress) {
        tvReceiverAddress.setText(getString(R.string.delivery_address,receiverAddress));
    }

    @Override
    public void showDeliveryCredentials(String deliveryCredentials) {
        tvDeliveryCredentials.setText(getString(R.string.delivery_credentials_simple,deliveryCredentials));
    }

    @Override
    public void showRemark(String remark) {
        // The remark and the city name are set as given, with no string resource around them.
        tvRemark.setText(remark);
    }

    @Override
    public void showQuoteCity(String cityName) {
        tvCityName.setText(cityName);
    }


}
