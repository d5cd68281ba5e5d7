/*
 * Shows a form for completing a customer's car and owner details, optionally prefilled from a
 * "carInfo" extra, and submits it either to save or to save and get an insurance quote. Every text
 * change and date pick runs updateSaveState, which enables the two submit actions only when all
 * required fields pass. The phone and ID fields first show the values returned by the
 * ValidationUtils mask calls. The originals are validated and submitted until the field has had a
 * focus change; after that the typed text is used. Each submit disables both actions first, and
 * the request callbacks turn them back on.
 */
package com.dorrevia.agent.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.dorrevia.agent.R;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.model.BaseResponseTo;
import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.customer.to.InsurancePlanTo;
import com.dorrevia.agent.model.workbench.to.CarInfoTo;
import com.dorrevia.agent.net.BasePresenter;
import com.dorrevia.agent.net.PresenterFactory;
import com.dorrevia.agent.util.ValidationUtils;
import com.dorrevia.agent.view.widget.DatePickerDialog;
import com.dorrevia.agent.view.widget.SettingsButton;
import com.dorrevia.core.model.Navigable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import rx.functions.Action1;

/**
 * 完善客户信息页
 */
public class CompleteCustomerInfoActivity extends ActivityBase {
    @BindView(R.id.tv_car_info_edit_title)
    TextView tvTitle;
    @BindView(R.id.btn_car_info_edit_reg_date)
    SettingsButton btnRegDate;
    @BindView(R.id.edit_car_info_edit_car_owner)
    EditText editCarOwner;
    @BindView(R.id.edit_car_info_edit_person_id)
    EditText editPersonId;
    @BindView(R.id.edit_car_info_edit_phone_number)
    EditText editPhoneNumber;
    @BindView(R.id.edit_car_info_edit_address)
    EditText editAddress;
    @BindView(R.id.edit_car_info_edit_car_number)
    EditText editCarNumber;
    @BindView(R.id.edit_car_info_edit_car_id)
    EditText editCarId;
    @BindView(R.id.edit_car_info_edit_car_brand_type)
    EditText editCarBrandType;
    @BindView(R.id.edit_car_info_edit_engine_id)
    EditText editCarEngineId;
    @BindView(R.id.tv_car_info_edit_save)
    View btnSave;
    @BindView(R.id.layout_car_info_edit_save_and_quote)
    View layoutSaveAndQuote;
    @BindView(R.id.tv_car_info_edit_save_and_quote)
    TextView tvSaveAndQuote;

    // 展示日期dialog
    private DatePickerDialog datePicker;

    /**
     * Gates both submit actions: updateSaveState treats a null or empty value as incomplete, so
     * without a prefilled date the user must pick one.
     */
    private String registerDate;

    /**
     * When present, this overrides carInfo's plate number and locks the plate field, even when no
     * carInfo was passed.
     */
    private String carNumberExtra;

    // 未编辑过时提交原始值, 输入框中只显示脱敏值
    private boolean phoneEdited;
    private boolean personIdEdited;

    /**
     * Built once in initRequests. execute is handed the service call, and the success, second and
     * error callbacks are fixed here.
     */
    private BasePresenter<BaseResponseTo, ? extends Navigable> saveRequest;

    private BasePresenter<DataResponseTo<InsurancePlanTo>, ? extends Navigable> saveAndQuoteRequest;

    /**
     * The incoming record, or null without the extra. Its unmasked phone and ID are validated and
     * submitted while the matching edited flag is false.
     */
    private CarInfoTo carInfo;

    /**
     * Set from the mask calls and shown in the fields. The focus handlers compare against them to
     * decide whether to clear the field.
     */
    private String originalPersonId;
    private String originalPhone;

    @Override
    public String getPageName() {
        return getString(R.string.quote_car_info_edit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete_customer_info);
        // Binding must come first: the text watchers it attaches are what call back into
        // onInfoChange during fillForm.
        ButterKnife.bind(this);

        // initRequests must run before fillForm. fillForm's setText calls fire the watchers, and
        // updateSaveState then reads carInfo and the edited flags.
        initRequests();
        fillForm();
        setupDatePicker();
    }

    /**
     * The arguments are ignored. Any change in a required field reruns the full save-state check.
     */
    @OnTextChanged(value = {R.id.edit_car_info_edit_car_owner,
            R.id.edit_car_info_edit_person_id, R.id.edit_car_info_edit_phone_number,
            R.id.edit_car_info_edit_car_number,
            R.id.edit_car_info_edit_car_id, R.id.edit_car_info_edit_car_brand_type,
            R.id.edit_car_info_edit_engine_id})
    public void onInfoChange(CharSequence text, int start, int before, int count) {
        updateSaveState();
    }

    @OnClick({R.id.btn_car_info_edit_reg_date})
    public void showDatePicker(View clickedBtn) {
        // datePicker is created in onCreate, so it exists before any click can arrive.
        datePicker.show();
    }

    @OnTextChanged(R.id.edit_car_info_edit_person_id)
    public void changeToUpperCase(CharSequence text, int start, int before, int count) {
        // The uppercase setText fires this watcher again. The second pass finds no lowercase and
        // stops, e.g. "abc1x" becomes "ABC1X" after one extra round.
        if (ValidationUtils.containsLowercase(text.toString())) {
            editPersonId.setText(text.toString().toUpperCase(Locale.ENGLISH));
            // Puts the cursor at the end, since setText would otherwise reset it.
            editPersonId.setSelection(text.length());
        }
    }

    @OnEditorAction(R.id.edit_car_info_edit_address)
    public boolean onNext(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only the Next action moves focus, skipping the plate field, which fillForm may have
        // disabled. Other actions return false so the keyboard's default handling applies.
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            editCarId.requestFocus();
            handled = true;
        }
        return handled;
    }

    @OnFocusChange(R.id.edit_car_info_edit_person_id)
    public void onPersonIdFocusChange(View v, boolean hasFocus) {
        // Set on any focus change, gained or lost. From then on the field text, not the original,
        // is validated and submitted.
        personIdEdited = true;
        // Clears the field only while it still holds the masked value, so text the user typed is
        // kept when focus returns.
        if (hasFocus && editPersonId.getText().toString().equals(originalPersonId)) {
            editPersonId.setText("");
        }
    }

    @OnFocusChange(R.id.edit_car_info_edit_phone_number)
    public void onPhoneNumberFocusChange(View v, boolean hasFocus) {
        phoneEdited = true;
        if (hasFocus && editPhoneNumber.getText().toString().equals(originalPhone)) {
            editPhoneNumber.setText("");
        }
    }

    @OnClick(R.id.tv_car_info_edit_save)
    public void save(View clickedBtn) {
        // Disabled before the request to block double submits. The callbacks in initRequests
        // re-enable the actions.
        setSaveEnabled(false);

        CarInfoTo carInfo = buildCarInfo();
        // On success the user is sent to the customer list, and the actions are not re-enabled
        // there.
        saveRequest.execute(ApiServices.getInstance().getCustomerService()
                .completeCustomerInfo(carInfo));
    }

    @OnClick(R.id.layout_car_info_edit_save_and_quote)
    public void saveAndQuote(View clickedBtn) {
        setSaveEnabled(false);

        CarInfoTo carInfo = buildCarInfo();
        saveAndQuoteRequest.execute(ApiServices.getInstance().getHomeService()
                .completeCustomerInfoAndQuote(carInfo));
    }

    private boolean isEmpty(EditText editText) {
        return TextUtils.isEmpty(editText.getText().toString());
    }

    private void setSaveEnabled(boolean enabled) {
        // The save view is toggled with setEnabled. The save-and-quote layout uses setClickable
        // plus a swapped background, and its inner text view is left as is.
        btnSave.setEnabled(enabled);
        layoutSaveAndQuote.setClickable(enabled);
        layoutSaveAndQuote.setBackgroundResource(enabled ? R.drawable.bg_solid_darker_orange_rounded_100
                : R.drawable.bg_solid_darker_orange_rounded_100_disabled);
    }

    private void initRequests() {
        // Either extra may be absent. Without carInfo there are no originals, so the typed phone
        // and ID number are used from the start.
        carInfo = (CarInfoTo) getIntent().getSerializableExtra("carInfo");
        // With no carInfo there are no originals, so both flags start true. This keeps
        // buildCarInfo and the validators from reading carInfo's fields when it is null.
        phoneEdited = personIdEdited = carInfo == null;
        carNumberExtra = getIntent().getStringExtra("carNumber");

        saveRequest = PresenterFactory.create(
                this,
                new Action1<BaseResponseTo>() {
                    @Override
                    public void call(BaseResponseTo baseResponseTo) {
                        // The success path only navigates. It leaves the save actions disabled.
                        openActivity(CustomerListActivity.class);
                    }
                },
                new Action1<BaseResponseTo>() {
                    @Override
                    public void call(BaseResponseTo baseResponseTo) {
                        // The second and third callbacks both restore the actions so the user can
                        // retry.
                        setSaveEnabled(true);
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        setSaveEnabled(true);
                    }
                }
        );

        saveAndQuoteRequest = PresenterFactory.create(
                this,
                new Action1<DataResponseTo<InsurancePlanTo>>() {
                    @Override
                    public void call(DataResponseTo<InsurancePlanTo> insurancePlanToDataResponseTo) {
                        // Unlike plain save, a successful quote re-enables the actions before
                        // leaving, so they work when the user returns.
                        setSaveEnabled(true);
                        Intent intent = new Intent();
                        // The quote response's data goes to InsurancePlanActivity under the "plan"
                        // key.
                        intent.putExtra("plan", insurancePlanToDataResponseTo.getData());
                        navigate(intent, InsurancePlanActivity.class);
                    }
                },
                new Action1<BaseResponseTo>() {
                    @Override
                    public void call(BaseResponseTo baseResponseTo) {
                        setSaveEnabled(true);
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        setSaveEnabled(true);
                    }
                }
        );
    }

    private void fillForm() {
        if (carInfo != null) {
            // Each setText here fires the field's watcher. The save state is rechecked once more
            // at the end, after all fields are filled.
            editCarOwner.setText(carInfo.getLicense_owner());

            originalPersonId = ValidationUtils.maskIdCard(carInfo.getCredentislas_num());
            editPersonId.setText(originalPersonId);

            originalPhone = ValidationUtils.maskPhone(carInfo.getInsured_mobile());
            editPhoneNumber.setText(originalPhone);

            editCarNumber.setText(carInfo.getLicense_no());
            // A plate from carInfo is read-only. The carNumber extra below can still replace its
            // text.
            editCarNumber.setEnabled(false);

            editCarId.setText(carInfo.getCar_vin());
            editCarBrandType.setText(carInfo.getModel_name());
            editCarEngineId.setText(carInfo.getEngine_no());

            btnRegDate.setDescText(carInfo.getRegister_date());
            registerDate = carInfo.getRegister_date();
        }

        if (carNumberExtra != null) {
            // Checked after the carInfo block, so the extra wins when both are present.
            editCarNumber.setText(carNumberExtra.toUpperCase());
            editCarNumber.setEnabled(false);
        }

        // Needed for the case with no carInfo and no extra, where no setText ran, so the actions
        // start disabled.
        updateSaveState();
    }

    /**
     * Builds a fresh request object. The plan id comes from the incoming carInfo (0 without one). Phone and
     * ID number fall back to the unmasked originals while their fields have never had a focus
     * change. The date is read from the button text, not from registerDate.
     */
    private CarInfoTo buildCarInfo() {
        CarInfoTo carInfo = new CarInfoTo();

        // 0 is sent as the plan id when the screen opened without carInfo.
        carInfo.setPlan_id(this.carInfo != null ? this.carInfo.getPlan_id() : 0);
        carInfo.setLicense_owner(editCarOwner.getText().toString());
        // this.carInfo is only read when phoneEdited is false, which initRequests allows only when
        // carInfo is non-null.
        carInfo.setInsured_mobile(phoneEdited ? editPhoneNumber.getText().toString()
                : this.carInfo.getInsured_mobile());
        carInfo.setCredentislas_num(personIdEdited ? editPersonId.getText().toString()
                : this.carInfo.getCredentislas_num());
        carInfo.setLicense_no(editCarNumber.getText().toString());
        carInfo.setCar_vin(editCarId.getText().toString());
        carInfo.setModel_name(editCarBrandType.getText().toString());
        carInfo.setEngine_no(editCarEngineId.getText().toString());
        carInfo.setRegister_date(btnRegDate.getDescText());

        return carInfo;
    }

    /**
     * Validates the value buildCarInfo will actually send: the typed text once edited, otherwise
     * the unmasked original.
     */
    private boolean isPhoneValid() {
        return phoneEdited ? ValidationUtils.isPhoneNumber(editPhoneNumber.getText().toString())
                : ValidationUtils.isPhoneNumber(carInfo.getInsured_mobile());
    }

    private boolean isPersonIdValid() {
        return personIdEdited ? ValidationUtils.isIdCardNumber(editPersonId.getText().toString())
                : ValidationUtils.isIdCardNumber(carInfo.getCredentislas_num());
    }

    private void updateSaveState() {
        // All eight checks must pass. For example, a prefilled form where only the engine number
        // is blank stays disabled until one character is typed there.
        boolean enabled = !isEmpty(editCarOwner) && isPersonIdValid()
                && isPhoneValid() && !isEmpty(editCarNumber)
                && !isEmpty(editCarId) && !isEmpty(editCarBrandType)
                && !isEmpty(editCarEngineId) && !TextUtils.isEmpty(registerDate);
        setSaveEnabled(enabled);
    }

    private void setupDatePicker() {
        datePicker = new DatePickerDialog(this, R.style.MaterialDialogSheet);
        datePicker.setMode(1);
        datePicker.setDisableFuture(false);
        datePicker.setListener(new DatePickerDialog.DateSelectListener() {
            @Override
            public List<Integer> getYears(int curYear) {
                List<Integer> years = new ArrayList<>();
                // Offers the current year and the 20 before it: for current year N, the list runs
                // N-20 through N, 21 entries.
                for (int year = curYear - 20; year <= curYear; year++) {
                    years.add(year);
                }

                return years;
            }

            @Override
            public List<Integer> getMonths(int year, int month) {
                return null;
            }

            @Override
            public List<Integer> getHours(int year, int month) {
                return null;
            }

            @Override
            public List<Integer> getMinutes(int year, int month) {
                return null;
            }

            @Override
            public List<Integer> getDays(int year, int month) {
                return null;
            }

            @Override
            public void onDateSelected(Calendar calendar) {
                String dateStr = DateFormat.format("yyyy-MM-dd", calendar).toString();
                // The same string is kept here and shown on the button. buildCarInfo submits the
                // button text.
                registerDate = DateFormat.format("yyyy-MM-dd", calendar).toString();
                btnRegDate.setDescText(dateStr);

                // A date change does not fire any text watcher, so the save state is rechecked
                // here.
                updateSaveState();
            }
        });
    }
}
