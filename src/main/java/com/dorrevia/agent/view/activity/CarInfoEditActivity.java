/*
 * Fills a car form from the intent extras, keeps the save button in step with the fields, and ends
 * in one of two ways depending on whether a queried customer was passed in. onCreate reads the
 * extras, builds the save presenter, binds the views, fills the form and then builds the date
 * picker. Every text change, date choice and failed save goes through updateSaveState. save either
 * sends an AddCustomerRequestTo to the customer service or returns a CarInfoTo in the result
 * intent. The ID number reaches validation and the result through getPersonId, which reads
 * personIdEdited to choose between the hidden original and the field.
 */
package com.dorrevia.agent.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.dorrevia.agent.R;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.model.BaseResponseTo;
import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.customer.to.AddCustomerRequestTo;
import com.dorrevia.agent.model.customer.to.CarInfoTo;
import com.dorrevia.agent.model.customer.to.CustomerTo;
import com.dorrevia.agent.net.BasePresenter;
import com.dorrevia.agent.net.PresenterFactory;
import com.dorrevia.agent.util.ValidationUtils;
import com.dorrevia.agent.view.widget.AlertMessageWithTwoActionDialog;
import com.dorrevia.agent.view.widget.DatePickerDialog;
import com.dorrevia.agent.view.widget.SettingsButton;
import com.dorrevia.core.model.Navigable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import rx.functions.Action1;

/**
 * Car editor, reached two ways:
 * - from CustomerEditActivity for a result, with the car in "carInfo" (absent when adding). Save
 * and delete only return the car in "carInfo", delete with "isDelete" true; the customer screen
 * keeps the change until it saves the customer.
 * - from QueryCustomerActivity with the queried "customer" and the full "carNumber". Save sends the
 * customer to the server and opens the saved customer's detail.
 * The ID number is shown masked; until the field is touched the original is validated and kept.
 */
public class CarInfoEditActivity extends ActivityBase {

    /**
     * Its description text shows the register date; a tap opens the date picker.
     */
    @BindView(R.id.btn_car_info_edit_reg_date)
    SettingsButton btnRegDate;
    @BindView(R.id.edit_car_info_edit_car_owner)
    EditText editCarOwner;
    @BindView(R.id.edit_car_info_edit_person_id)
    EditText editPersonId;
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
    @BindView(R.id.tv_car_info_edit_title)
    TextView tvTitle;
    @BindView(R.id.tv_car_info_edit_delete)
    TextView tvDelete;

    /**
     * Built in setupDatePicker during onCreate, so it exists before the button can be tapped.
     */
    private DatePickerDialog datePicker;

    /**
     * The car being edited for CustomerEditActivity; null when a car is added there.
     */
    private CarInfoTo carInfo;

    /**
     * The queried customer from QueryCustomerActivity; null on the CustomerEditActivity path.
     */
    private CustomerTo customer;

    /**
     * Text as yyyy-MM-dd, taken from the passed-in customer or car or from the picker; save stays
     * disabled while it is empty.
     */
    private String registerDate;

    // 未编辑过时提交原始值, 输入框中只显示脱敏值
    private String originalPersonId;
    /**
     * Masked form of originalPersonId that is put into the field; null when there is no original.
     * Comparing it with the field text tells whether the field still shows only the mask.
     */
    private String maskedPersonId;
    /**
     * Nothing in this class sets it back to false, so once set the field text is used even when
     * empty.
     */
    private boolean personIdEdited;

    /**
     * Used only when a queried customer was passed in.
     */
    private BasePresenter<DataResponseTo<CustomerTo>, ? extends Navigable> saveCustomerRequest;

    @Override
    public String getPageName() {
        return getString(R.string.quote_car_info_edit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Either extra may be missing; fillForm checks customer first, so it wins when both are
        // present.
        carInfo = (CarInfoTo) getIntent().getSerializableExtra("carInfo");
        customer = (CustomerTo) getIntent().getSerializableExtra("customer");
        initRequests();
        setContentView(R.layout.activity_car_info_edit);
        // Binding attaches the text and focus handlers that the rest of the class relies on.
        ButterKnife.bind(this);
        btnRegDate.setTitleText(getString(R.string.register_date_title));
        // Ends with updateSaveState, which gives the save button its first state.
        fillForm();
        setupDatePicker();
    }

    /**
     * On success, opens the saved customer's detail with the returned customer and closes this
     * screen, so back does not return to the editor.
     */
    private void initRequests() {
        saveCustomerRequest = PresenterFactory.create(this, new Action1<DataResponseTo<CustomerTo>>() {
            @Override
            public void call(DataResponseTo<CustomerTo> response) {
                showInfo(R.string.save_succeed);
                Intent intent = new Intent();
                intent.putExtra("customer", response.getData());
                navigate(intent, CustomerDetailActivity.class);
                closeActivity();
            }
        }, new Action1<BaseResponseTo>() {
            @Override
            public void call(BaseResponseTo response) {
                // The form is checked again instead of just turning save on, so save comes back
                // only if the fields still pass.
                updateSaveState();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                updateSaveState();
            }
        });
    }

    private void fillForm() {
        // Present only on the path from QueryCustomerActivity.
        String carNumber = getIntent().getStringExtra("carNumber");
        if (customer != null) {
            tvTitle.setText(R.string.add_customer);
            // Only the hidden original is kept here; the field later gets the masked form.
            originalPersonId = customer.getCredentislas_num();
            editCarOwner.setText(customer.getLicense_owner());
            editCarNumber.setText(customer.getLicense_no());
            editCarId.setText(customer.getCar_vin());
            editCarBrandType.setText(customer.getModel_name());
            editCarEngineId.setText(customer.getEngine_no());
            registerDate = customer.getRegister_date();
        } else if (carInfo != null) {
            tvTitle.setText(R.string.edit_car);
            originalPersonId = carInfo.getId_number();
            editCarOwner.setText(carInfo.getLicense_owner());
            editCarNumber.setText(carInfo.getLicense_no());
            editCarId.setText(carInfo.getCar_vin());
            editCarBrandType.setText(carInfo.getModel_name());
            editCarEngineId.setText(carInfo.getEngine_no());
            registerDate = carInfo.getRegister_date();
        } else {
            // Adding a car leaves originalPersonId null, so the check below marks the ID as edited
            // from the start.
            tvTitle.setText(R.string.add_car);
        }

        // An empty original leaves nothing to keep, so the field counts as edited from the start.
        if (TextUtils.isEmpty(originalPersonId)) {
            personIdEdited = true;
        } else {
            maskedPersonId = ValidationUtils.maskIdCard(originalPersonId);
            // The watchers fire here with personIdEdited still false, so validation uses the
            // original and not the mask.
            editPersonId.setText(maskedPersonId);
        }

        // The queried plate is fixed; it is the one the customer was found by.
        if (carNumber != null) {
            // Overwrites any plate set above from the customer or car, uppercased; for example
            // "abc123" shows as "ABC123".
            editCarNumber.setText(carNumber.toUpperCase());
            editCarNumber.setEnabled(false);
        }

        // May be null when adding, in which case save stays disabled until a date is picked.
        btnRegDate.setDescText(registerDate);
        // Only a car that came from the customer screen can be deleted.
        tvDelete.setVisibility(customer == null && carInfo != null ? View.VISIBLE : View.GONE);
        updateSaveState();
    }

    @OnClick(R.id.btn_car_info_edit_reg_date)
    public void showDatePicker(View clickedBtn) {
        // The chosen date comes back through onDateSelected in setupDatePicker.
        datePicker.show();
    }

    @OnTextChanged({R.id.edit_car_info_edit_car_owner, R.id.edit_car_info_edit_person_id,
            R.id.edit_car_info_edit_car_number, R.id.edit_car_info_edit_car_id,
            R.id.edit_car_info_edit_car_brand_type, R.id.edit_car_info_edit_engine_id})
    public void onInfoChange(CharSequence text, int start, int before, int count) {
        // The ID field has a second text handler, changeToUpperCase, which runs on the same edits.
        updateSaveState();
    }

    /**
     * A tap on the masked ID number clears it for typing.
     */
    @OnClick(R.id.edit_car_info_edit_person_id)
    public void resetPersonId(View v) {
        // Tapping a field that already has focus fires no focus change, so the click clears the
        // mask as well.
        clearMaskedPersonId();
    }

    @OnFocusChange(R.id.edit_car_info_edit_person_id)
    public void onPersonIdFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Handles reaching the field without a tap, such as moving into it from another field.
            clearMaskedPersonId();
        }
    }

    private void clearMaskedPersonId() {
        // The flag is set before clearing, so the text change validates the empty field.
        personIdEdited = true;
        // Only the untouched mask is cleared; text the user has typed stays when the field is
        // tapped again.
        if (maskedPersonId != null && editPersonId.getText().toString().equals(maskedPersonId)) {
            // This change re-enters the watchers, which now validate an empty ID and turn save
            // off.
            editPersonId.setText("");
        }
    }

    /**
     * Replacing the text re-enters this watcher; the second pass finds no lowercase and stops.
     */
    @OnTextChanged(R.id.edit_car_info_edit_person_id)
    public void changeToUpperCase(CharSequence text, int start, int before, int count) {
        if (ValidationUtils.containsLowercase(text.toString())) {
            // Locale.ENGLISH keeps the result the same on any device locale; for example "…x"
            // becomes "…X".
            editPersonId.setText(text.toString().toUpperCase(Locale.ENGLISH));
            // setText moves the cursor, so it is put back at the end; uppercasing these letters
            // keeps the length the same.
            editPersonId.setSelection(text.length());
        }
    }

    private String getPersonId() {
        // Until the field is touched, the hidden original is both validated and saved; after that,
        // whatever the field holds.
        return personIdEdited ? editPersonId.getText().toString() : originalPersonId;
    }

    private boolean isEmpty(EditText editText) {
        return TextUtils.isEmpty(editText.getText().toString());
    }

    /**
     * Save needs every text field filled, a valid ID from getPersonId and a register date. For
     * example, with every field filled and the untouched original ID valid but no date yet, save
     * stays off until a date is picked.
     */
    private void updateSaveState() {
        // Watchers fire while the views are bound, before the form is filled.
        if (btnSave == null || editCarEngineId == null) {
            return;
        }
        boolean enabled = !isEmpty(editCarOwner) && ValidationUtils.isIdCardNumber(getPersonId())
                && !isEmpty(editCarNumber) && !isEmpty(editCarId) && !isEmpty(editCarBrandType)
                && !isEmpty(editCarEngineId) && !TextUtils.isEmpty(registerDate);
        btnSave.setEnabled(enabled);
    }

    @OnClick(R.id.tv_car_info_edit_save)
    public void save(View clickedBtn) {
        if (customer != null) {
            // Turned off while the request runs; the presenter's callbacks check the form again.
            btnSave.setEnabled(false);
            AddCustomerRequestTo request = new AddCustomerRequestTo();
            request.setLicense_owner(editCarOwner.getText().toString());
            // The unmasked original unless the user changed the field.
            request.setCredentislas_num(getPersonId());
            request.setLicense_no(editCarNumber.getText().toString());
            request.setCar_vin(editCarId.getText().toString());
            request.setModel_name(editCarBrandType.getText().toString());
            request.setEngine_no(editCarEngineId.getText().toString());
            request.setRegister_date(registerDate);
            // The form has no fields for phone or address, so the queried customer's values are
            // sent unchanged.
            request.setInsured_mobile(customer.getInsured_mobile());
            request.setAddress(customer.getAddress());
            // The customer id is sent as text with the request body.
            saveCustomerRequest.execute(ApiServices.getInstance().getCustomerService()
                    .addOrEditCustomer(String.valueOf(customer.getId()), request));
        } else {
            // A new car keeps id 0; the customer screen gives it a temporary id.
            CarInfoTo result = carInfo != null ? new CarInfoTo(carInfo) : new CarInfoTo();
            result.setLicense_owner(editCarOwner.getText().toString());
            result.setId_number(getPersonId());
            result.setLicense_no(editCarNumber.getText().toString());
            result.setCar_vin(editCarId.getText().toString());
            result.setModel_name(editCarBrandType.getText().toString());
            result.setEngine_no(editCarEngineId.getText().toString());
            result.setRegister_date(registerDate);
            // No server call is made here; the caller gets the car with isDelete false.
            finishWithCar(result, false);
        }
    }

    @OnClick(R.id.tv_car_info_edit_delete)
    public void deleteCar(View v) {
        // Cancel only dismisses the dialog; the screen and its result stay untouched.
        new AlertMessageWithTwoActionDialog(this)
                .setTitleText(getString(R.string.prompt))
                .setContent(getString(R.string.confirm_delete))
                .setPrimaryAction(getString(R.string.delete), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Returns the car as passed in, ignoring any edits made in the form.
                        finishWithCar(carInfo, true);
                    }
                })
                .setSecondaryAction(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Save and delete both return RESULT_OK, so the caller must read "isDelete" to tell them
     * apart.
     */
    private void finishWithCar(CarInfoTo car, boolean isDelete) {
        Intent data = new Intent();
        data.putExtra("carInfo", car);
        data.putExtra("isDelete", isDelete);
        setResult(RESULT_OK, data);
        closeActivity();
    }

    /**
     * The picker offers the last twenty years up to this one; a chosen date fills registerDate and
     * the button.
     */
    private void setupDatePicker() {
        datePicker = new DatePickerDialog(this, R.style.MaterialDialogSheet);
        datePicker.setMode(1);
        datePicker.setDisableFuture(false);
        datePicker.setListener(new DatePickerDialog.DateSelectListener() {
            @Override
            public List<Integer> getYears(int curYear) {
                // The last 20 years and this one, oldest first.
                List<Integer> years = new ArrayList<>();
                // For curYear Y this gives Y-20 through Y, 21 years in all.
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
                // Android's DateFormat fills the pattern from the calendar; for example March 5 of
                // year Y gives "Y-03-05".
                registerDate = DateFormat.format("yyyy-MM-dd", calendar).toString();
                btnRegDate.setDescText(registerDate);
                // The date is one of the save conditions, so picking one may turn save on.
                updateSaveState();
            }
        });
    }
}
