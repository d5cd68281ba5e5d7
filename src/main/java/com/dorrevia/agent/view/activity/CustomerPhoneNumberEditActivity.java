/*
 * Loads a customer name and up to five phone numbers from the launching intent into edit fields,
 * and keeps the save button enabled only while the name is non-empty and every phone field is
 * either empty or passes ValidationUtils.isPhoneNumber. On save it returns the name and the
 * non-empty numbers to the caller. The text watchers bound by ButterKnife rerun that check on
 * every edit, so fillPhoneFields must run after ButterKnife.bind. The result uses the same "name"
 * and "phones" keys that are read at start.
 */
package com.dorrevia.agent.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.dorrevia.agent.R;
import com.dorrevia.agent.util.ValidationUtils;

import java.util.ArrayList;

/**
 * 修改客户电话的界面，可以修改多个电话
 *
 */

public class CustomerPhoneNumberEditActivity extends ActivityBase {

    @BindView(R.id.tv_customer_edit_phone_number_save)
    TextView tvSave;

    @BindView(R.id.edit_customer_edit_phone_number_name)
    EditText editName;

    @BindView(R.id.edit_customer_edit_phone_number_1)
    EditText editPhone1;

    @BindView(R.id.edit_customer_edit_phone_number_2)
    EditText editPhone2;

    @BindView(R.id.edit_customer_edit_phone_number_3)
    EditText editPhone3;

    @BindView(R.id.edit_customer_edit_phone_number_4)
    EditText editPhone4;

    @BindView(R.id.edit_customer_edit_phone_number_5)
    EditText editPhone5;

    /**
     * Empty text counts as acceptable, so any of the five slots can be left blank; only non-empty
     * text is checked as a phone number.
     */
    private boolean isEmptyOrValidPhone(CharSequence text) {
        return TextUtils.isEmpty(text) || ValidationUtils.isPhoneNumber(text.toString());
    }

    /**
     * Slots are filled in list order. A missing "phones" extra leaves every phone field blank
     * after the name is set. Entries past the fifth are ignored, so a list of seven fills five
     * fields and drops the last two.
     */
    private void fillPhoneFields() {
        String name = getIntent().getStringExtra("name");
        editName.setText(name);
        ArrayList<String> phones = getIntent().getStringArrayListExtra("phones");

        if (phones == null) {
            return;
        }

        if (phones.size() > 0) {
            editPhone1.setText(phones.get(0));
        }

        if (phones.size() > 1) {
            editPhone2.setText(phones.get(1));
        }

        if (phones.size() > 2) {
            editPhone3.setText(phones.get(2));
        }

        if (phones.size() > 3) {
            editPhone4.setText(phones.get(3));
        }

        if (phones.size() > 4) {
            editPhone5.setText(phones.get(4));
        }
    }

    /**
     * The name is the only required field: with a name set and all five phones blank, save is
     * enabled.
     */
    private void updateSaveButton() {
        tvSave.setEnabled(!TextUtils.isEmpty(editName.getText().toString())
                && isEmptyOrValidPhone(editPhone1.getText().toString())
                && isEmptyOrValidPhone(editPhone2.getText().toString())
                && isEmptyOrValidPhone(editPhone3.getText().toString())
                && isEmptyOrValidPhone(editPhone4.getText().toString())
                && isEmptyOrValidPhone(editPhone5.getText().toString()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_edit_phone_number);
        ButterKnife.bind(this);
        // This runs after bind, so each setText here fires the watchers and the save button starts
        // out reflecting the passed-in values.
        fillPhoneFields();
    }

    @OnTextChanged({R.id.edit_customer_edit_phone_number_name})
    public void onNameChanged(CharSequence text, int start, int before, int count) {
        updateSaveButton();
        // Any change counts here, including the setText calls made while filling the fields in
        // onCreate.
        setExitConfirmRequired(true);
    }

    @OnTextChanged({
            R.id.edit_customer_edit_phone_number_1,
            R.id.edit_customer_edit_phone_number_2,
            R.id.edit_customer_edit_phone_number_3,
            R.id.edit_customer_edit_phone_number_4,
            R.id.edit_customer_edit_phone_number_5
    })
    public void onPhoneNumberChange(CharSequence text, int start, int before, int count) {
        updateSaveButton();
        setExitConfirmRequired(true);
    }

    @OnClick({R.id.tv_customer_edit_phone_number_save})
    public void save(View view) {
        String name = editName.getText().toString();
        // Blank slots are skipped, so the list closes gaps. Numbers in slots 1 and 3 come back as
        // a two-element list, and reopening the screen with that list puts the slot-3 number into
        // slot 2.
        ArrayList<String> phones = new ArrayList<>();

        if (!TextUtils.isEmpty(editPhone1.getText().toString())) {
            phones.add(editPhone1.getText().toString());
        }

        if (!TextUtils.isEmpty(editPhone2.getText().toString())) {
            phones.add(editPhone2.getText().toString());
        }

        if (!TextUtils.isEmpty(editPhone3.getText().toString())) {
            phones.add(editPhone3.getText().toString());
        }

        if (!TextUtils.isEmpty(editPhone4.getText().toString())) {
            phones.add(editPhone4.getText().toString());
        }

        if (!TextUtils.isEmpty(editPhone5.getText().toString())) {
            phones.add(editPhone5.getText().toString());
        }

        Intent data = new Intent();
        data.putExtra("name", name);
        data.putStringArrayListExtra("phones", phones);
        setResult(RESULT_OK, data);
        closeActivity();
    }
}
