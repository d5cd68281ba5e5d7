/*
 * Shows a list of insurance companies and today's obtain progress. Tapping obtain on a company
 * requests a new customer for that company's id, shows it in CustomerInfoDialog and refreshes
 * today's numbers. onCreate binds views, creates the presenters and sets up the list and dialog,
 * then loadData requests today's numbers and the company list. In the dialog, save opens the
 * customer list and plan asks InsurancePlanPresenter for the previous year's plan of the last
 * obtained customer. companies backs the adapter positions, customer holds the dialog's current
 * customer, and maxCount holds today's limit for the prompt.
 */
package com.dorrevia.agent.view.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.dorrevia.agent.R;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.customer.to.CustomerTo;
import com.dorrevia.agent.model.customer.to.InsuranceCompanyTo;
import com.dorrevia.agent.model.customer.to.TodayCustomerTo;
import com.dorrevia.agent.net.BasePresenter;
import com.dorrevia.agent.net.InsurancePlanPresenter;
import com.dorrevia.agent.net.PresenterFactory;
import com.dorrevia.agent.util.NumberUtils;
import com.dorrevia.agent.view.NoticeView;
import com.dorrevia.agent.view.adapter.CustomerInfoObtainAdapter;
import com.dorrevia.agent.view.widget.AlertMessageWithNoActionDialog;
import com.dorrevia.core.util.Logger;

import java.util.List;

import rx.functions.Action1;

public class CustomerInfoObtainActivity extends PermissionBaseActivity implements NoticeView {
	@BindView(R.id.rv_customer_info_obtain_list)
	PullToRefreshRecyclerView rvList;
	@BindView(R.id.tv_customer_info_obtain_count)
	TextView tvCount;
	@BindView(R.id.tv_customer_info_obtain_percent)
	TextView tvPercent;
	@BindView(R.id.progress_customer_info_obtain_percent)
	ProgressBar progressPercent;

	private CustomerInfoObtainAdapter adapter;
	private InsurancePlanPresenter presenter;
	private CustomerInfoDialog infoDialog;
	private List<InsuranceCompanyTo> companies;
	private CustomerTo customer;
	private BasePresenter<DataResponseTo<TodayCustomerTo>, ? extends NoticeView> todayCallback;
	private BasePresenter<DataResponseTo<List<InsuranceCompanyTo>>, ? extends NoticeView> companyCallback;
	private BasePresenter<DataResponseTo<CustomerTo>, ? extends NoticeView> customerCallback;

	/**
	 * Zero until the first today response arrives, so an early prompt shows 0.
	 */
	private int maxCount;

	@OnClick(R.id.btn_customer_info_obtain_prompt)
	public void showPrompt(View v) {
		final AlertMessageWithNoActionDialog dialog = new AlertMessageWithNoActionDialog(this);
		dialog.setContent(getString(R.string.max_customer_obtain_count, maxCount));
		dialog.show();
	}

	@OnClick(R.id.rl_customer_info_obtain_top)
	public void showFirstCallCustomers(View v) {
		final Intent intent = new Intent();
		intent.putExtra("type", 0);
		navigate(intent, CustomerListNoFilterActivity.class);
	}

	@Override
	protected String getTitleText() {
		return getString(R.string.get_customer_info);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_info_obtain);
		ButterKnife.bind(this);
		// Must run before setupViews and loadData, since loadData executes these presenters at
		// once.
		initCallbacks();
		setupViews();
		loadData();
	}

	private void showInfoDialog(final CustomerTo customer) {
		// The dialog fills its fields at once if it was already created, or during its first show
		// otherwise.
		infoDialog.setCustomer(customer);
		infoDialog.show();
		infoDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	private void obtainCustomer(final String companyId) {
		customerCallback.execute(ApiServices.getInstance().
				getCustomerService().getNewCustomer(companyId));
	}

	private void initCallbacks() {
		todayCallback = PresenterFactory.create(this,
				new Action1<DataResponseTo<TodayCustomerTo>>() {
					@Override
					public void call(DataResponseTo<TodayCustomerTo> response) {
						final TodayCustomerTo data = response.getData();
						maxCount = data.getToday_max();
						// Cast to float first so the division does not truncate; 3 got of 8 gives
						// 37.5, which roundToInt with 0 digits turns into a whole-number percent.
						float v = ((float)data.getToday_got()) / data.getToday_max() * 100;
						updatePercent(NumberUtils.roundToInt(v, 0));
						// Passes the limit first and the count second, matching showCount's
						// parameter order.
						showCount(data.getToday_max(), data.getToday_got());
					}
				});

		companyCallback = PresenterFactory.create(this,
				new Action1<DataResponseTo<List<InsuranceCompanyTo>>>() {
					@Override
					public void call(DataResponseTo<List<InsuranceCompanyTo>> response) {
						// The same list object goes to the adapter, so obtain-click positions
						// index this field.
						companies = response.getData();
						Logger.debug("CompanyCount:" + companies.size());
						showCompanies(companies);
					}
				});

		customerCallback = PresenterFactory.create(this,
				new Action1<DataResponseTo<CustomerTo>>() {
					@Override
					public void call(DataResponseTo<CustomerTo> response) {
						// Kept so onPlan can still use its id after the dialog is dismissed.
						customer = response.getData();
						showInfoDialog(customer);
						// Today's numbers are fetched again after each obtained customer, since
						// obtaining one changes them.
						todayCallback.execute(
								ApiServices.getInstance().getCustomerService().getTodayCustomer());
					}
				});
	}

	private void loadData() {
		todayCallback.execute(
				ApiServices.getInstance().getCustomerService().getTodayCustomer());

		companyCallback.execute(
				ApiServices.getInstance().getCustomerService().getInsuranceCompany());

		// Created after the requests start; only onPlan uses it.
		presenter = new InsurancePlanPresenter(this);
	}

	private void setupViews() {
		final LinearLayoutManager manager = new LinearLayoutManager(this);
		manager.setOrientation(OrientationHelper.VERTICAL);
		rvList.setLayoutManager(manager);
		adapter = new CustomerInfoObtainAdapter(this);
		rvList.setAdapter(adapter);

		adapter.setClickListener(new CustomerInfoObtainAdapter.ObtainListener() {
			@Override
			public void onItemClick(int position, Object listener) {

			}

			@Override
			public void onObtainClick(int position) {
				// The position indexes the same list that was given to the adapter.
				final InsuranceCompanyTo company = companies.get(position);
				obtainCustomer(String.valueOf(company.getId()));
			}
		});
		infoDialog = new CustomerInfoDialog(this);
		infoDialog.setListener(new CustomerInfoDialog.ActionListener() {
			@Override
			public void onSave() {
				// The dialog is dismissed before the customer list opens.
				infoDialog.dismiss();
				final Intent intent = new Intent();
				intent.putExtra("type", 0);
				navigate(intent, CustomerListNoFilterActivity.class);
			}

			@Override
			public void onPlan() {
				infoDialog.dismiss();
				// Uses the customer from the last successful obtain response.
				presenter.loadPrevYearPlan(customer.getId());
			}
		});
		// The window is sized and its background made fully transparent once here. The size is
		// applied again after each show, since the dialog's first show resets it.
		infoDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		infoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
	}

	public void showCount(final int total, final int number) {
		// The format receives the obtained count first and the limit second, so 3 of 8 is
		// formatted with 3, then 8.
		tvCount.setText(getResources().getString(R.string.number_number, number, total));
	}

	public void showCompanies(final List<InsuranceCompanyTo> companies) {
		adapter.setItems(companies);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void setupToolbar(final Toolbar toolbar) {
		super.setupToolbar(toolbar);
		toolbar.setNavigationIcon(R.mipmap.btn_back);
	}

	public void updatePercent(final int percent) {
		tvPercent.setText(getResources().getString(R.string.number_percent, percent));
		// The same percent feeds both the label and the progress bar.
		progressPercent.setProgress(percent);
	}
}
