/*
 * Shows one customer's owner name, masked phone, expiry date, plate number, VIN, model and engine
 * number in an alert dialog, with save and quotes buttons that forward to an ActionListener.
 * setCustomer works before or after the dialog is created: before, it only stores the customer and
 * onCreate fills the fields; after, the ready flag lets it fill them at once. With no listener
 * set, the button clicks do nothing.
 */
package com.dorrevia.agent.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrevia.agent.R;
import com.dorrevia.agent.model.customer.to.CustomerTo;
import com.dorrevia.agent.util.ValidationUtils;

public class CustomerInfoDialog extends AlertDialog {
	@BindView(R.id.tv_customer_info_obtain_car_owner_name)
	TextView tvCarOwnerName;
	@BindView(R.id.tv_customer_info_obtain_phone_number)
	TextView tvPhoneNumber;
	@BindView(R.id.tv_customer_info_obtain_expire_date)
	TextView tvExpireDate;
	@BindView(R.id.tv_customer_info_obtain_car_number)
	TextView tvCarNumber;
	@BindView(R.id.tv_customer_info_obtain_car_id)
	TextView tvCarId;
	@BindView(R.id.tv_customer_info_obtain_brand_type)
	TextView tvBrandType;
	@BindView(R.id.tv_customer_info_obtain_engine_id)
	TextView tvEngineId;
	@BindView(R.id.tv_customer_info_obtain_save)
	TextView tvSave;
	@BindView(R.id.tv_customer_info_obtain_quotes)
	TextView tvQuotes;

	/**
	 * Set once the views are bound; before that the bound fields are null, so fillFields must
	 * wait.
	 */
	private boolean ready;
	private CustomerTo customer;
	private ActionListener listener;

	public CustomerInfoDialog(final Context context) {
		super(context);
	}

	@OnClick(R.id.tv_customer_info_obtain_save)
	public void save(View v) {
		if (listener != null) {
			listener.onSave();
		}
	}

	@OnClick(R.id.tv_customer_info_obtain_quotes)
	public void showPlan(View v) {
		if (listener != null) {
			listener.onPlan();
		}
	}

	public void setListener(final ActionListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_customer_info_obtain_obtain);
		ButterKnife.bind(this);
		// Fills the fields from any customer given before the first show.
		fillFields();
		ready = true;
	}

	private void fillFields() {
		// With no customer the texts keep their layout values.
		if (customer != null) {
			tvCarOwnerName.setText(getContext().getString(R.string.car_owner_name, customer.getLicense_owner()));
			// The phone is passed through maskPhone before display.
			tvPhoneNumber.setText(getContext().getString(R.string.phone_number, ValidationUtils.maskPhone(customer.getInsured_mobile())));
			tvExpireDate.setText(getContext().getString(R.string.expire_date, customer.getBusiness_expire_date()));
			tvCarNumber.setText(getContext().getString(R.string.car_number, customer.getLicense_no()));
			tvCarId.setText(getContext().getString(R.string.car_id, customer.getCar_vin()));
			tvBrandType.setText(getContext().getString(R.string.brand_type, customer.getModel_name()));
			tvEngineId.setText(getContext().getString(R.string.engine_id, customer.getEngine_no()));
		}
	}

	public void setCustomer(CustomerTo customer) {
		this.customer = customer;
		// Before onCreate the customer is only stored and onCreate fills it.
		if (ready) {
			fillFields();
		}
	}

	/**
	 * Receives the two button actions; the dialog does not dismiss itself, so the listener
	 * decides.
	 */
	public interface ActionListener {
		void onSave();
		void onPlan();
	}
}
