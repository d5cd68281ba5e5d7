/*
 * Shows a saved insurance quote taken from the launching Intent and lets the user attach four
 * credential images and delivery details before sending a transfer-out request for that quote.
 * onCreate binds the views, then loadQuotes reads the quote and builds the request presenter, then
 * bindQuoteViews fills the screen from that quote. Two edit screens are started for results, and
 * onActivityResult copies their extras into fields that both updateCommitState and commit read.
 * commit disables the commit button, builds a TransferOutRequestTo from those fields and runs the
 * presenter. A failure or error re-enables the button, while success shows a dialog whose actions
 * navigate to MainActivity.
 */
package com.dorrevia.agent.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrevia.agent.R;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.model.BaseResponseTo;
import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.customer.to.QuotesTo;
import com.dorrevia.agent.model.order.to.TransferOutRequestTo;
import com.dorrevia.agent.model.order.to.TransferOutResponseTo;
import com.dorrevia.agent.net.BasePresenter;
import com.dorrevia.agent.net.PresenterFactory;
import com.dorrevia.agent.util.ValidationUtils;
import com.dorrevia.agent.view.adapter.HistoryQuotesItemAdapter;
import com.dorrevia.agent.view.widget.AlertMessageWithTwoActionDialog;
import com.dorrevia.core.model.Navigable;

import rx.functions.Action1;

public class TransferOutInsuranceActivity extends PermissionBaseActivity {

    /**
     * Request codes for the two edit screens; onActivityResult switches on them to tell which
     * result arrived, so they must stay distinct.
     */
    private static final int REQUEST_CREDENTIAL_EDIT = 123;
    private static final int REQUEST_DELIVERY_INFO_EDIT = 234;

    @BindView(R.id.tv_order_detail_basic_info_car_owner)
    TextView tvCarOwner;
    @BindView(R.id.tv_order_detail_basic_info_assured_name)
    TextView tvAssuredName;
    @BindView(R.id.tv_order_detail_basic_info_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_order_detail_basic_info_id_card)
    TextView tvIdCard;

    @BindView(R.id.tv_order_detail_basic_info_address)
    TextView tvAddress;

    @BindView(R.id.tv_order_detail_basic_info_car_number)
    TextView tvCarNumber;

    @BindView(R.id.tv_order_detail_basic_info_car_id)
    TextView tvCarId;

    @BindView(R.id.tv_order_detail_basic_info_car_model)
    TextView tvCarModel;

    @BindView(R.id.tv_order_detail_basic_info_car_engine_number)
    TextView tvEngineNumber;

    @BindView(R.id.tv_order_detail_basic_info_register_date)
    TextView tvRegisterDate;

    @BindView(R.id.tv_order_detail_basic_info_plan_time)
    TextView tvPlanTime;
    @BindView(R.id.tv_customer_detail_history_quotes_insurance_city)
    TextView tvCityName;

    @BindView(R.id.rv_order_detail_basic_info_force_insurance)
    RecyclerView rvForceInsurance;
    /**
     * Adapter for the force-insurance list, created in bindQuoteViews and filled from
     * quotes.getForce().
     */
    private HistoryQuotesItemAdapter forceAdapter;

    @BindView(R.id.tv_order_detail_basic_info_business_insurance_discount_rate)
    TextView tvDiscountRate;

    @BindView(R.id.rv_order_detail_basic_info_business_insurance)
    RecyclerView rvBusinessInsurance;
    /**
     * Adapter for the business-insurance list, filled from quotes.getBusiness().
     */
    private HistoryQuotesItemAdapter businessAdapter;

    @BindView(R.id.tv_order_detail_basic_info_business_insurance_total)
    TextView tvBusinessInsuranceTotal;
    @BindView(R.id.tv_order_detail_basic_info_platform_discount_rate)
    TextView tvPlatformDiscountRate;
    @BindView(R.id.tv_order_detail_basic_info_platform_discount_price)
    TextView tvDiscountAmount;
    @BindView(R.id.tv_order_detail_basic_info_insurance_total)
    TextView tvInsuranceTotal;

    @BindView(R.id.img_order_detail_basic_info_id_card_front)
    ImageView imgIdCardFront;
    @BindView(R.id.img_order_detail_basic_info_id_card_back)
    ImageView imgIdCardBack;
    @BindView(R.id.img_order_detail_basic_info_license_origin)
    ImageView imgLicenseOrigin;
    @BindView(R.id.img_order_detail_basic_info_license_copy)
    ImageView imgLicenseCopy;

    @BindView(R.id.tv_order_detail_basic_info_receiver_name)
    TextView tvReceiverName;
    @BindView(R.id.tv_order_detail_basic_info_receiver_phone_number)
    TextView tvReceiverPhoneNumber;
    @BindView(R.id.tv_order_detail_basic_info_receiver_address)
    TextView tvReceiverAddress;

    @BindView(R.id.tv_order_detail_basic_info_delivery_time)
    TextView tvDeliveryTime;
    @BindView(R.id.tv_order_detail_basic_info_delivery_credentials)
    TextView tvDeliveryCredentials;
    @BindView(R.id.tv_order_detail_basic_info_delivery_insurance_price)
    TextView tvDeliveryInsurancePrice;

    @BindView(R.id.tv_order_detail_basic_info_remark)
    TextView editRemark;

    @BindView(R.id.btn_transfer_out_insurance_commit)
    View btnCommit;

    @BindView(R.id.sv_transfer_out_insurance_container)
    ScrollView svContainer;

    /**
     * Delivery time from DeliveryInfoEditActivity's result; it is only displayed and is not sent
     * by commit.
     */
    private String deliveryTime;

    /**
     * Starts as the quote's license owner in loadQuotes, so commit has a receiver name even if the
     * delivery screen never returns.
     */
    private String deliveryPerson;
    private String phoneNumber;
    private String street;
    /**
     * Sent as receiver_area; it starts at 0 and is replaced by the 'region' extra, which also
     * falls back to 0 when absent.
     */
    private int region;
    /**
     * Picker positions from the delivery result, -1 meaning none; editDeliveryInfo sends them back
     * out, so they round-trip between the two screens.
     */
    private int provinceIndex = -1;
    private int cityIndex = -1;
    private int districtIndex = -1;

    /**
     * Image records from CredentialsInfoEditActivity, null until it returns; an image counts as
     * filled only when its record is non-null and its key is non-empty.
     */
    private CredentialsInfoEditActivity.ImageRecord idCardFrontInfo;
    private CredentialsInfoEditActivity.ImageRecord idCardBackInfo;
    private CredentialsInfoEditActivity.ImageRecord licenseOriginalInfo;
    private CredentialsInfoEditActivity.ImageRecord licenseCopyInfo;

    /**
     * Quote read from the 'quotes' extra; loadQuotes calls a getter on it right away, so starting
     * this screen without that extra throws a NullPointerException.
     */
    private QuotesTo quotes;

    /**
     * Presenter that runs the transfer-out call and passes the outcome to the success, failure or
     * error callback given in loadQuotes.
     */
    private BasePresenter<DataResponseTo<TransferOutResponseTo>, ?
            extends Navigable> transferOutRequest;

    @Override
    protected String getTitleText() {
        return getString(R.string.transfer_out_insurance_title);
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.btn_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: ButterKnife must bind the views before bindQuoteViews writes to them, and
        // loadQuotes must set quotes before bindQuoteViews reads it.
        setContentView(R.layout.activity_transfer_out_insurance);
        ButterKnife.bind(this);
        loadQuotes();
        bindQuoteViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, so the values from an earlier edit stay in
        // place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CREDENTIAL_EDIT:
                    applyCredentialsResult(data);
                    break;

                case REQUEST_DELIVERY_INFO_EDIT:
                    applyDeliveryResult(data);
                    break;

                default:
                    break;
            }
        }

    }

    /**
     * Replaces all four image records from the result, so one missing from the result becomes
     * null; each image then gets the uploaded or not-uploaded background and the commit state is
     * recomputed.
     */
    private void applyCredentialsResult(Intent data) {
        idCardFrontInfo = (CredentialsInfoEditActivity.ImageRecord) data.getSerializableExtra("idCardFront");
        idCardBackInfo = (CredentialsInfoEditActivity.ImageRecord) data.getSerializableExtra("idCardBack");
        licenseOriginalInfo = (CredentialsInfoEditActivity.ImageRecord) data.getSerializableExtra("licenseOriginal");
        licenseCopyInfo = (CredentialsInfoEditActivity.ImageRecord) data.getSerializableExtra("licenseCopy");

        // Same filled test as updateCommitState; e.g. a record whose key is "" still shows
        // bg_nonupload.
        boolean frontCredentialsFilled = idCardFrontInfo != null && !TextUtils.isEmpty(idCardFrontInfo.getKey());

        boolean backCredentialsFilled = idCardBackInfo != null && !TextUtils.isEmpty(idCardBackInfo.getKey());

        boolean originalLicenseFilled = licenseOriginalInfo != null && !TextUtils.isEmpty
                (licenseOriginalInfo.getKey());

        boolean copyLicenseFilled = licenseCopyInfo != null && !TextUtils.isEmpty
                (licenseCopyInfo.getKey());

        imgIdCardFront.setBackgroundResource(frontCredentialsFilled ? R.mipmap.bg_uploaded :
                R.mipmap.bg_nonupload);

        imgIdCardBack.setBackgroundResource(backCredentialsFilled ? R.mipmap.bg_uploaded :
                R.mipmap.bg_nonupload);

        imgLicenseOrigin.setBackgroundResource(originalLicenseFilled ? R.mipmap.bg_uploaded :
                R.mipmap.bg_nonupload);

        imgLicenseCopy.setBackgroundResource(copyLicenseFilled ? R.mipmap.bg_uploaded :
                R.mipmap.bg_nonupload);

        updateCommitState();

    }

    /**
     * Copies the delivery extras into fields, refreshes the receiver labels and recomputes the
     * commit state.
     */
    private void applyDeliveryResult(Intent data) {
        deliveryPerson = data.getStringExtra("deliveryPerson");
        phoneNumber = data.getStringExtra("phoneNumber");
        street = data.getStringExtra("street");
        deliveryTime = data.getStringExtra("deliveryTime");
        // Absent int extras fall back to 0 for region and to -1 for each picker position.
        region = data.getIntExtra("region", 0);
        provinceIndex = data.getIntExtra("provinceIndex", -1);
        cityIndex = data.getIntExtra("cityIndex", -1);
        districtIndex = data.getIntExtra("districtIndex", -1);

        tvReceiverName.setText(getString(R.string.delivery_person, deliveryPerson));
        tvReceiverPhoneNumber.setText(getString(R.string.delivery_person_phone_number,phoneNumber));

        // The 'address' extra is only shown; street is what commit sends and what editDeliveryInfo
        // passes back under the key 'address'.
        String address = data.getStringExtra("address");
        tvReceiverAddress.setText(getString(R.string.delivery_address,address));

        tvDeliveryTime.setText(getString(R.string.delivery_time, deliveryTime));
        updateCommitState();

    }

    /**
     * Reads the quote and builds the presenter with its three callbacks; it runs before
     * bindQuoteViews, which needs quotes.
     */
    private void loadQuotes() {
        quotes = (QuotesTo) getIntent().getSerializableExtra("quotes");
        this.deliveryPerson = quotes.getLicense_owner();

        transferOutRequest = PresenterFactory.create(this, new Action1<DataResponseTo<TransferOutResponseTo>>() {
                    @Override
                    public void call(final DataResponseTo<TransferOutResponseTo> data) {
                        // Success callback: the response data supplies the dialog's title and
                        // content.
                        TransferOutResponseTo responseTo = data.getData();
                        new AlertMessageWithTwoActionDialog(TransferOutInsuranceActivity.this)
                                .setTitleText(responseTo.getTitle())
                                .setContent(responseTo.getContent())
                                .setPrimaryAction(getString(R.string.show_orders), new DialogInterface
                                        .OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        // FLAG_ACTIVITY_CLEAR_TOP with SINGLE_TOP brings an
                                        // existing MainActivity forward, closing the activities
                                        // above it and handing it this Intent instead of creating
                                        // a new instance; this action selects tab 2 and adds tab 0
                                        // in a nested 'extras' bundle.
                                        Intent intent = new Intent();
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        intent.putExtra("tab", 2);
                                        Bundle extras = new Bundle();
                                        extras.putInt("tab", 0);
                                        intent.putExtra("extras", extras);
                                        navigate(intent, MainActivity.class);

                                        dialog.dismiss();
                                    }
                                })

                                .setSecondaryAction(getString(R.string.title_workbench), new DialogInterface
                                        .OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        // Workbench action: same flags, tab 0 and no nested
                                        // bundle.
                                        Intent intent = new Intent();
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                        intent.putExtra("tab", 0);
                                        navigate(intent, MainActivity.class);

                                        dialog.dismiss();
                                    }
                                })
                                .show();

                    }
                },
                new Action1<BaseResponseTo>() {
                    @Override
                    public void call(BaseResponseTo data) {
                        // A failure response and a thrown error both just re-enable the commit
                        // button so the user can try again.
                        resetCommitButton();
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        resetCommitButton();
                    }
                }

        );

    }

    /**
     * Gives both lists vertical layout managers and adapters, then fills every label from quotes.
     */
    private void bindQuoteViews() {
        forceAdapter = new HistoryQuotesItemAdapter(this);
        businessAdapter = new HistoryQuotesItemAdapter(this);

        LinearLayoutManager forceLayoutManager = new LinearLayoutManager(this);
        forceLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        LinearLayoutManager businessLayoutManager = new LinearLayoutManager(this);
        businessLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rvForceInsurance.setLayoutManager(forceLayoutManager);
        rvForceInsurance.setAdapter(forceAdapter);


        rvBusinessInsurance.setLayoutManager(businessLayoutManager);
        rvBusinessInsurance.setAdapter(businessAdapter);


        tvCarOwner.setText(getString(R.string.car_owner_name, quotes.getLicense_owner()));
        tvAssuredName.setText(getString(R.string.insured_person, quotes.getLicense_owner()));

        // The ID number passes through ValidationUtils.maskIdCard before it is shown.
        tvIdCard.setText(getString(R.string.person_id, ValidationUtils.maskIdCard(quotes.getId_number())));

        tvCarNumber.setText(getString(R.string.car_number_full, quotes.getLicense_no()));
        tvCarId.setText(getString(R.string.car_id, quotes.getCar_vin()));
        tvCarModel.setText(getString(R.string.brand_type, quotes.getModel_name()));
        tvEngineNumber.setText(getString(R.string.engine_id, quotes.getEngine_no()));
        tvRegisterDate.setText(getString(R.string.first_reg_time, quotes.getRegister_date()));
        tvPlanTime.setText(getString(R.string.insure_name_and_time, quotes.getCompany_name(), quotes.getQuoted_at()));
        tvCityName.setText(quotes.getCity_name());

        forceAdapter.setItems(quotes.getForce());
        tvDiscountRate.setText(getString(R.string.insure_cost_discounted_1, quotes.getRate_factor()));

        businessAdapter.setItems(quotes.getBusiness());
        tvBusinessInsuranceTotal.setText(getString(R.string.price, quotes.getBiz_total()));

        // The commission rate is scaled by 100 before formatting, e.g. a rate of 0.15 is passed as
        // about 15.
        tvPlatformDiscountRate.setText(getString(R.string.insure_platform_discount, quotes.getCommission_rate() * 100));
        tvDiscountAmount.setText(getString(R.string.price, quotes.getCommission_amount()));

        tvInsuranceTotal.setText(getString(R.string.price, quotes.getSum_total()));

        // Receiver name starts as the license owner, matching deliveryPerson; phone and address
        // start empty until the delivery screen returns.
        tvReceiverName.setText(getString(R.string.delivery_person, quotes.getLicense_owner()));
        tvReceiverPhoneNumber.setText(getString(R.string.delivery_person_phone_number, ""));
        tvReceiverAddress.setText(getString(R.string.delivery_address, ""));

        // Puts the scroll position back at the top once the content is filled.
        svContainer.scrollTo(0, 0);

    }

    /**
     * Sends the current image records, which may be null, so the edit screen receives what was
     * chosen before.
     */
    @OnClick(R.id.tv_transfer_out_insurance_edit_credentials_info)
    public void editCredentialsInfo(View view) {
        Intent intent = new Intent(this, CredentialsInfoEditActivity.class);
        intent.putExtra("idCardFront", idCardFrontInfo);
        intent.putExtra("idCardBack", idCardBackInfo);
        intent.putExtra("licenseOriginal", licenseOriginalInfo);
        intent.putExtra("licenseCopy", licenseCopyInfo);
        startActivityForResult(intent, REQUEST_CREDENTIAL_EDIT);
    }

    /**
     * Sends the stored delivery state; the license owner goes under 'carOwner' rather than the
     * edited deliveryPerson, and street goes under 'address'.
     */
    @OnClick(R.id.tv_transfer_out_insurance_edit_delivery_info)
    public void editDeliveryInfo(View view) {
        Intent intent = new Intent(this, DeliveryInfoEditActivity.class);
        intent.putExtra("carOwner", quotes.getLicense_owner());
        intent.putExtra("phoneNumber", phoneNumber);
        intent.putExtra("address", street);
        intent.putExtra("provinceIndex", provinceIndex);
        intent.putExtra("cityIndex", cityIndex);
        intent.putExtra("districtIndex", districtIndex);
        startActivityForResult(intent, REQUEST_DELIVERY_INFO_EDIT);
    }

    /**
     * Undoes the busy state set at the start of commit.
     */
    private void resetCommitButton() {
        btnCommit.setEnabled(true);
        btnCommit.setSelected(false);
    }

    /**
     * Disabling and selecting the button first stops repeat taps while the request runs;
     * resetCommitButton restores it after a failure, and after success it stays disabled.
     */
    @OnClick(R.id.btn_transfer_out_insurance_commit)
    public void commit(View view) {
        hideKeyboard();

        btnCommit.setEnabled(false);
        btnCommit.setSelected(true);

        TransferOutRequestTo requestTo = new TransferOutRequestTo();
        // Image keys are set only for non-null records, so missing images are left unset on the
        // request.
        if (idCardFrontInfo != null) {
            requestTo.setId_front(idCardFrontInfo.getKey());
        }

        if (idCardBackInfo != null) {
            requestTo.setId_back(idCardBackInfo.getKey());
        }

        if (licenseOriginalInfo != null) {
            requestTo.setLicense_original(licenseOriginalInfo.getKey());
        }

        if (licenseCopyInfo != null) {
            requestTo.setLicense_copy(licenseCopyInfo.getKey());
        }

        requestTo.setReceiver_name(deliveryPerson);
        requestTo.setReceiver_phone(phoneNumber);
        requestTo.setReceiver_area(region);
        requestTo.setReceiver_street(street);

        // The remark text is read at submit time, never stored in a field.
        requestTo.setRemark(editRemark.getText().toString());

        // The quote id comes from the quote given at launch; the response goes to the callbacks
        // built in loadQuotes.
        transferOutRequest.execute(ApiServices.getInstance().getOrderService().transferOut
                (quotes.getQuote_id(), requestTo));
    }

    /**
     * Enables commit only when all four images are filled and the delivery person, phone and
     * street are non-empty with region not -1; e.g. three images plus complete delivery data
     * leaves it disabled.
     */
    private void updateCommitState() {
        boolean frontCredentialsFilled = (idCardFrontInfo != null && !TextUtils.isEmpty
                (idCardFrontInfo.getKey()));
        boolean backCredentialsFilled = (idCardBackInfo != null && !TextUtils.isEmpty
                (idCardBackInfo.getKey()));
        boolean originalLicenseFilled = (licenseOriginalInfo != null && !TextUtils.isEmpty
                (licenseOriginalInfo.getKey()));
        boolean copyLicenseFilled = (licenseCopyInfo != null && !TextUtils.isEmpty
                (licenseCopyInfo.getKey()));

        boolean deliveryInfoFilled = !TextUtils.
                isEmpty(deliveryPerson) && !TextUtils
                .isEmpty(phoneNumber) && !TextUtils.
                        isEmpty(street) && (region != -1);


        if (!deliveryInfoFilled || !(frontCredentialsFilled && backCredentialsFilled && originalLicenseFilled && copyLicenseFilled)) {
            btnCommit.setEnabled(false);
        } else {
            btnCommit.setEnabled(true);
        }
    }
}
