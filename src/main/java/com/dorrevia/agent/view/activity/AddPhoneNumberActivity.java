/*
 * Edits one customer's extra phone number through the customer service, or deletes it. Save stays
 * disabled until the typed text passes ValidationUtils.isPhoneNumber. Each button is disabled
 * while its request runs, and its presenter's failure or error callback turns it back on. On
 * success the screen shows a message and closes, and the save message depends on whether a number
 * was passed in.
 */
package com.dorrevia.agent.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrevia.agent.R;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.model.BaseResponseTo;
import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.customer.to.AddPhoneNumberTo;
import com.dorrevia.agent.net.BasePresenter;
import com.dorrevia.agent.net.PresenterFactory;
import com.dorrevia.agent.util.ValidationUtils;
import com.dorrevia.core.model.Navigable;

import rx.functions.Action1;

/**
 * Adds or changes the extra phone number of a customer ("customerId"). The title comes from the
 * "title" extra; an existing number ("phoneNumber") is filled in and can also be deleted. The
 * customer screen reloads the number when it resumes.
 */
public class AddPhoneNumberActivity extends ActivityBase {

    private EditText editPhoneNumber;
    private TextView tvSave;
    private TextView tvDelete;

    /**
     * -1 when the intent has no "customerId"; the requests send it as text either way.
     */
    private int customerId;
    /**
     * The number passed in; empty or null means adding. It decides whether delete is shown and
     * which success message save shows.
     */
    private String phoneNumber;

    /**
     * Both presenters are built in initRequests, before any click can call execute on them.
     */
    private BasePresenter<DataResponseTo<String>, ? extends Navigable> saveRequest;
    private BasePresenter<DataResponseTo, ? extends Navigable> deleteRequest;

    @Override
    public String getPageName() {
        return getString(R.string.add_phone_number);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_phone_number);

        customerId = getIntent().getIntExtra("customerId", -1);
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        String title = getIntent().getStringExtra("title");

        TextView tvTitle = (TextView) findViewById(R.id.tv_add_phone_number_title);
        // Falls back to the page name when no "title" extra is given.
        tvTitle.setText(TextUtils.isEmpty(title) ? getString(R.string.add_phone_number) : title);
        editPhoneNumber = (EditText) findViewById(R.id.edit_add_phone_number);
        tvSave = (TextView) findViewById(R.id.tv_add_phone_number_save);
        tvDelete = (TextView) findViewById(R.id.tv_add_phone_number_delete);

        initRequests();

        editPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including the setText of a passed-in number below, so a
                // valid existing number turns save on at once.
                tvSave.setEnabled(ValidationUtils.isPhoneNumber(s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Must come after the watcher is added and before setText: an empty field stays disabled,
        // and a passed-in number is validated again by the watcher.
        tvSave.setEnabled(false);
        if (!TextUtils.isEmpty(phoneNumber)) {
            editPhoneNumber.setText(phoneNumber);
            // Puts the cursor after the last digit, so typing continues at the end.
            editPhoneNumber.setSelection(phoneNumber.length());
            tvDelete.setVisibility(View.VISIBLE);
        } else {
            tvDelete.setVisibility(View.GONE);
        }

        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled until a callback answers, so a second tap sends no second delete.
                tvDelete.setEnabled(false);
                deleteRequest.execute(ApiServices.getInstance().getCustomerService()
                        .deletePhoneNumber(String.valueOf(customerId)));
            }
        });
    }

    private void initRequests() {
        saveRequest = PresenterFactory.create(this, new Action1<DataResponseTo<String>>() {
            @Override
            public void call(DataResponseTo<String> response) {
                // phoneNumber still holds the number passed in, so empty means this was an add and
                // non-empty means a change.
                showInfo(TextUtils.isEmpty(phoneNumber) ? R.string.add_succeed : R.string.modify_succeed);
                closeActivity();
            }
        }, new Action1<BaseResponseTo>() {
            @Override
            public void call(BaseResponseTo response) {
                // A failure response from the server lets the user try again.
                tvSave.setEnabled(true);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A network or other error also lets the user try again.
                tvSave.setEnabled(true);
            }
        });

        // The response data is not read, so the raw DataResponseTo type is enough.
        deleteRequest = PresenterFactory.create(this, new Action1<DataResponseTo>() {
            @Override
            public void call(DataResponseTo response) {
                showInfo(R.string.delete_succeed);
                closeActivity();
            }
        }, new Action1<BaseResponseTo>() {
            @Override
            public void call(BaseResponseTo response) {
                tvDelete.setEnabled(true);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                tvDelete.setEnabled(true);
            }
        });
    }

    private void save() {
        // Disabled until a callback answers, so a second tap sends nothing.
        tvSave.setEnabled(false);
        AddPhoneNumberTo request = new AddPhoneNumberTo();
        // The text is sent as typed; save is enabled only while it passes isPhoneNumber.
        request.setNew_mobile(editPhoneNumber.getText().toString());
        saveRequest.execute(ApiServices.getInstance().getCustomerService()
                .addPhoneNumber(String.valueOf(customerId), request));
    }
}
