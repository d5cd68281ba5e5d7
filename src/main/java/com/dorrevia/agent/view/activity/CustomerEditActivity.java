/*
 * Edits or creates a customer. When the launching intent carries a customer, its name, phones and
 * cars fill the screen, and its latest quotes reload on every resume; otherwise the screen starts
 * empty for a new customer. Phone numbers and cars are edited in child activities. Their results
 * update the phones list and the carInfos map, which is keyed by car id and holds unsaved cars
 * under negative ids. Save builds a fresh NewCustomerTo from this state and sends it through one
 * presenter, and delete goes through another; each success shows a message and closes the screen.
 * Quote rows report their actions back through the listener methods, and share stores the chosen
 * quote for the share callbacks that follow.
 */
package com.dorrevia.agent.view.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.dorrevia.agent.R;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.model.BaseResponseTo;
import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.customer.to.CarInfoTo;
import com.dorrevia.agent.model.customer.to.NewCustomerTo;
import com.dorrevia.agent.model.customer.to.QuotesTo;
import com.dorrevia.agent.model.quote.to.HistoryQuoteTo;
import com.dorrevia.agent.net.BasePresenter;
import com.dorrevia.agent.net.InsurancePlanPresenter;
import com.dorrevia.agent.net.PresenterFactory;
import com.dorrevia.agent.view.adapter.FastHistoryQuoteGroupAdapter;
import com.dorrevia.agent.view.adapter.FastHistoryQuotesAdapter;
import com.dorrevia.agent.view.adapter.customer.CustomerEditCarInfoAdapter;
import com.dorrevia.agent.view.adapter.customer.EditPhoneNumberAdapter;
import com.dorrevia.agent.view.widget.AlertMessageWithTwoActionDialog;
import com.dorrevia.agent.view.widget.NonScrollGridLayoutManager;
import com.dorrevia.core.model.Navigable;
import com.dorrevia.ui.adapter.BaseRecyclerAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import rx.functions.Action1;

/**
 * Receives requote, transfer-out and share actions from the quote rows through quoteGroupAdapter,
 * which gets this activity as its listener in initViews.
 */
public class CustomerEditActivity extends ShareActivity implements FastHistoryQuotesAdapter.QuoteActionListener {

    /**
     * Request codes that let onActivityResult tell a car editor result from a phone editor result.
     */
    private static final int REQUEST_CAR_INFO = 123;
    private static final int REQUEST_PHONE_NUMBER = 234;

    @BindView(R.id.img_edit_customer_avatar)
    CircleImageView imgAvatar;

    @BindView(R.id.edit_edit_customer_name)
    TextView editName;

    @BindView(R.id.rv_edit_customer_phone_number)
    RecyclerView rvPhoneNumber;

    @BindView(R.id.rv_edit_customer_cars)
    RecyclerView rvCars;

    @BindView(R.id.rv_edit_customer_quote_list)
    RecyclerView rvQuotes;

    @BindView(R.id.tv_edit_customer_save)
    TextView tvSave;

    @BindView(R.id.tv_edit_customer_delete)
    TextView tvDelete;

    @BindView(R.id.layout_edit_customer_lastest_quotes)
    View layoutLastestQuotes;

    @BindView(R.id.tv_edit_customer_latest_quotes_tip)
    TextView tvLatestQuotesTip;

    private EditPhoneNumberAdapter phoneAdapter;
	private CustomerEditCarInfoAdapter carInfoAdapter;
	private FastHistoryQuoteGroupAdapter quoteGroupAdapter;

	/**
	 * Holds the same lists last given to quoteGroupAdapter, so onPause reads expansion from the
	 * objects the rows actually display.
	 */
	private List<List<QuotesTo>> quoteGroups;
	/**
	 * Quote ids that were expanded at the last onPause; null until the first pause after quotes
	 * have loaded.
	 */
	private SparseBooleanArray expandedQuoteIds;
	
	/**
	 * Null when creating a new customer; this drives view visibility, the save rule, the success
	 * message and the id sent on save.
	 */
	private NewCustomerTo customer;
	private List<String> phones;
	/**
	 * Keyed by car id; SparseArray keeps its keys sorted, so refreshCarList and save list cars in
	 * ascending id order with unsaved negative ids first, e.g. keys -2, -1, 7 come out in that
	 * order.
	 */
	private SparseArray<CarInfoTo> carInfos;
	/**
	 * Only ever set true, by a phone or car editor result, and never cleared here; they are what
	 * lets updateSaveButton enable save for an existing customer.
	 */
	private boolean phonesChanged;
	private boolean carsChanged;

	private BasePresenter<BaseResponseTo, ? extends Navigable> saveAction;
	private BasePresenter<BaseResponseTo, ? extends Navigable> deleteAction;
	private BasePresenter<DataResponseTo<List<HistoryQuoteTo>>, ? extends Navigable> latestQuotesAction;
	/**
	 * Loads the previous year's plan for a car, reached from a car row's quote button or from a
	 * quote row's requote.
	 */
	private InsurancePlanPresenter presenter;
	// Cars not yet saved on the server get temporary negative ids
	private int tempCarIdCounter = -1;

	/**
	 * Set by share() and read by the three share callbacks, which rely on share() having run
	 * first.
	 */
	private String shareUrl;
	private QuotesTo selectedQuote;

	/**
	 * Replaces quoteGroups with one list per HistoryQuoteTo, in response order; an entry whose
	 * getQuotes() is null is left out. Expansion is matched by quote id, so it
	 * carries over to the fresh objects of a new response. It only ever sets true; quotes not
	 * remembered keep whatever state the response gave them.
	 */
	private List<List<QuotesTo>> buildQuoteGroups(List<HistoryQuoteTo> historyQuotes) {
		quoteGroups = new ArrayList<>();

		for (HistoryQuoteTo data : historyQuotes) {
			if (data.getQuotes() != null) {
				quoteGroups.add(data.getQuotes());
			}
		}

		// Restore the expanded state remembered in onPause
		if (expandedQuoteIds != null) {
			for (List<QuotesTo> quotes : quoteGroups) {
				for (QuotesTo quoteTo : quotes) {
					if (expandedQuoteIds != null && expandedQuoteIds.get(quoteTo.getQuote_id())) {
						quoteTo.setExpanded(true);
					}
				}

			}
		}
		return quoteGroups;
	}

	private void initData() {

		// A missing extra yields null, and the screen then works in create mode.
		customer = (NewCustomerTo) getIntent().getSerializableExtra("customer");
		carInfos = new SparseArray<>();
		
		if (customer != null) {

			if (customer.getCars() != null) {

				for (CarInfoTo carInfoTo : customer.getCars()) {
					// Two cars with the same id leave only the later one in the map.
					carInfos.put(carInfoTo.getId(), carInfoTo);
				}

			}

			// May stay null, e.g. for a new customer, until the phone editor returns a list.
			phones = customer.getPhones();

		}
		
		// The first callback handles success; the other two, one of which receives a Throwable,
		// re-enable tvSave, which save() disables before sending, so another save can be made.
		saveAction = PresenterFactory.create(this, new Action1<BaseResponseTo>() {
			@Override
			public void call(BaseResponseTo response) {
				showInfo(customer != null ? R.string.modify_succeed : R.string.add_succeed);
				closeActivity();
			}
		}, new Action1<BaseResponseTo>() {
			@Override
			public void call(BaseResponseTo response) {
				tvSave.setEnabled(true);
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				tvSave.setEnabled(true);
			}
		});

		// Same shape as saveAction, but it restores tvDelete, which the delete dialog disables.
		deleteAction = PresenterFactory.create(this, new Action1<BaseResponseTo>() {

			@Override
			public void call(BaseResponseTo args) {
				showInfo(R.string.delete_succeed);
				closeActivity();
			}
		}, new Action1<BaseResponseTo>() {

			@Override
			public void call(BaseResponseTo args) {
				tvDelete.setEnabled(true);
			}
		}, new Action1<Throwable>() {

			@Override
			public void call(Throwable args) {
				tvDelete.setEnabled(true);
			}
		});

		latestQuotesAction = PresenterFactory.create(this, new Action1<DataResponseTo<List<HistoryQuoteTo>>>() {
			@Override
			public void call(DataResponseTo<List<HistoryQuoteTo>> to) {

				List<HistoryQuoteTo> groups = to.getData();

				// A null or empty list only shows the tip; the adapter keeps whatever groups it
				// showed before.
				if (groups != null && groups.size() > 0) {
					quoteGroupAdapter.setItems(buildQuoteGroups(groups));
					tvLatestQuotesTip.setVisibility(View.GONE);
				} else {
					tvLatestQuotesTip.setVisibility(View.VISIBLE);
				}

			}
		});

		presenter = new InsurancePlanPresenter(this);
	}

	private void initViews() {

		phoneAdapter = new EditPhoneNumberAdapter();
		phoneAdapter.setClickListener(new BaseRecyclerAdapter.OnItemClickListener() {

			@Override
			public void onItemClick(int position, Object data) {
				openPhoneEditor();
			}
		});

		// Phones appear two per row in a grid that does not scroll on its own.
		NonScrollGridLayoutManager layoutManager = new NonScrollGridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false);
		rvPhoneNumber.setLayoutManager(layoutManager);
		rvPhoneNumber.setAdapter(phoneAdapter);

		carInfoAdapter = new CustomerEditCarInfoAdapter();
		carInfoAdapter.setClickListener(new CustomerEditCarInfoAdapter.OnQuoteClickListener() {

			@Override
			public void onQuoteClick(CarInfoTo carInfo) {
				presenter.loadPrevYearPlan(carInfo.getId());
			}

			@Override
			public void onItemClick(int position, Object data) {

				// Opens the car editor with this car, including its id, so the result can replace
				// it in carInfos under the same key.
				CarInfoTo carInfo = (CarInfoTo) data;
				Intent intent = new Intent(CustomerEditActivity.this, CarInfoEditActivity.class);
				intent.putExtra("carInfo", carInfo);
				startActivityForResult(intent, REQUEST_CAR_INFO);

			}
		});

		LinearLayoutManager carManager = new LinearLayoutManager(this);
		carManager.setOrientation(LinearLayoutManager.VERTICAL);
		rvCars.setLayoutManager(carManager);
		rvCars.setAdapter(carInfoAdapter);

		quoteGroupAdapter = new FastHistoryQuoteGroupAdapter(this);
		quoteGroupAdapter.setListener(this);

		LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
		layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);

		rvQuotes.setLayoutManager(layoutManager2);
		rvQuotes.setAdapter(quoteGroupAdapter);

		// Only an existing customer gets the delete button and the quotes area, since a new one
		// has no id to delete or to load quotes for.
		if (customer != null) {
			editName.setText(customer.getCustomerName());
			tvDelete.setVisibility(View.VISIBLE);
			rvQuotes.setVisibility(View.VISIBLE);
			layoutLastestQuotes.setVisibility(View.VISIBLE);
			phoneAdapter.setItems(customer.getPhones());
			// carInfos was already filled by initData, which onCreate runs before this method.
			refreshCarList();
		} else {
			tvDelete.setVisibility(View.GONE);
			rvQuotes.setVisibility(View.GONE);
			layoutLastestQuotes.setVisibility(View.GONE);
		}

		// Sets the starting save state; for a new customer with an empty name, save starts
		// disabled.
		updateSaveButton();
	}

	private void refreshCarList() {
		// Rebuilds the whole list from the map each time, so adds, edits and removals all reach
		// the adapter through this one path.
		List<CarInfoTo> carList = new ArrayList<>();
		int carCount = carInfos.size();

		for (int i = 0; i < carCount; i++) {
			carList.add(carInfos.valueAt(i));
		}

		carInfoAdapter.setItems(carList);
	}

	@Override
	public void requote(int position, QuotesTo quoteTo) {
		presenter.loadPrevYearPlan(quoteTo.getCar_id());
	}

	@OnClick(R.id.tv_edit_customer_add_car)
	public void addCar(View view) {
		Intent intent = new Intent(this, CarInfoEditActivity.class);
		// No car is passed here; onActivityResult gives the returned car a temporary id if its id
		// is not positive and not already in carInfos.
		startActivityForResult(intent, REQUEST_CAR_INFO);
	}

	private void openPhoneEditor() {
		Intent intent = new Intent(this, CustomerPhoneNumberEditActivity.class);
		// The editor also edits the name, so the current text goes out with the phones and comes
		// back in the result.
		intent.putExtra("name", editName.getText().toString());

		if (phones != null) {
			// Passes the phones as a new ArrayList, which the extra requires; with no phones the
			// extra is left out.
			intent.putStringArrayListExtra("phones", new ArrayList<String>(phones));
		}

		startActivityForResult(intent, REQUEST_PHONE_NUMBER);
	}

	@Override
	public void transferOutInsurance(int position, QuotesTo quotesTo) {

	    // Only a sign status exactly equal to "success" opens the transfer-out screen; any other
	    // value, including null, shows the signing prompt.
	    if ("success".equals(quotesTo.getSign_status())) {
			Intent intent = new Intent();
			intent.putExtra("quotes", quotesTo);
			navigate(intent, TransferOutInsuranceActivity.class);
        } else {
            final AlertMessageWithTwoActionDialog dialog =
                    new AlertMessageWithTwoActionDialog(this);
            dialog.setTitleText(getString(R.string.prompt));
            dialog.setContent(getString(R.string.not_sign_prompt));

            dialog.setSecondaryAction(getString(R.string.giveup), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    dialog.dismiss();
                }
            });

            dialog.setPrimaryAction(getString(R.string.goto_sign), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int w) {

                    // Opens the agreement screen, then closes the prompt.
                    openActivity(InsuranceAgentAgreementActivity.class);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
	}

	@Override
	public void share(final int position, final QuotesTo quotesTo) {
		// Keeps the quote and its link for onWeixinFriendShare, onFriendCircleShare and
		// onQqFriendShare, which read them later.
		selectedQuote = quotesTo;
		shareUrl = "https://" + selectedQuote.getShort_link();
        showShareDialog();
	}

	@OnClick(R.id.tv_edit_customer_delete)
	public void deleteCustomer(final View view) {

		final AlertMessageWithTwoActionDialog dialog =
				new AlertMessageWithTwoActionDialog(this);
		dialog.setTitleText(getString(R.string.prompt));
		dialog.setContent(getString(R.string.confirm_delete));

		dialog.setSecondaryAction(getString(R.string.cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int which) {
				dialog.dismiss();
			}
		});

		dialog.setPrimaryAction(getString(R.string.delete), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int w) {

				// Disabled so repeated taps cannot send another delete; deleteAction's other
				// callbacks turn it back on, and success closes the screen.
				CustomerEditActivity.this.tvDelete.setEnabled(false);

				// customer is non-null here because tvDelete is only visible for an existing
				// customer.
				deleteAction.execute(ApiServices.getInstance().getCustomerService()
					.deleteCustomerNew(CustomerEditActivity.this.customer.getId()));

				dialog.dismiss();
			}
		});
		dialog.show();
	}

	@OnClick(R.id.cv_edit_customer_info)
	public void editInfo(final View view) {
		openPhoneEditor();
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
		// A cancelled editor changes nothing; a RESULT_OK result is expected to carry data.
		if (resultCode == Activity.RESULT_OK) {

			if (requestCode == REQUEST_CAR_INFO) {

				CarInfoTo editedCarInfo = (CarInfoTo) data.getSerializableExtra("carInfo");
				// The car editor signals a deletion with this flag alongside the car.
				boolean isDelete = data.getBooleanExtra("isDelete", false);

				if (editedCarInfo != null) {

					if (!isDelete) {

						if (editedCarInfo.getId() > 0) { // 线上客户，更新数据
							// put replaces the entry held under the same server id.
							carInfos.put(editedCarInfo.getId(), editedCarInfo);
						} else {

							if (carInfos.get(editedCarInfo.getId()) == null) { // 还未生成ID，则自动生成
								// Post-decrement: the first new car gets -1 and the next -2, so
								// temporary ids never collide. A car returning with an id already
								// in the map, e.g. -1 on a re-edit, keeps that id; an id of 0 gets
								// a new one.
								editedCarInfo.setId(tempCarIdCounter--);
							}

							carInfos.put(editedCarInfo.getId(), editedCarInfo);
						}

					} else {
						// Removing an id that is not in the map does nothing.
						carInfos.remove(editedCarInfo.getId());
					}

					refreshCarList();
					// Any car result marks the cars as changed, even the deletion of an unknown
					// id.
					carsChanged = true;
					updateSaveButton();
				}
			} else if (requestCode == REQUEST_PHONE_NUMBER) {
				String name = data.getStringExtra("name");
				editName.setText(name);
				
				// Replaces phones with the editor's list, which is null if the extra is absent.
				phones = data.getStringArrayListExtra("phones");
				phoneAdapter.setItems(phones);
				phonesChanged = true;
				updateSaveButton();
			}
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initData runs before binding; its callbacks only touch views when responses arrive, and
		// initViews needs the customer and carInfos that it sets.
		initData();
		setContentView(R.layout.activity_edit_customer);
		// Binding adds the name watcher, so editName.setText in initViews already triggers
		// updateSaveButton.
		ButterKnife.bind(this);
		initViews();
	}

	@OnTextChanged(R.id.edit_edit_customer_name)
	public void onNameChanged(final CharSequence text, final int start, final int before, final int count) {
		updateSaveButton();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Remember which quotes are expanded so the state survives a reload
		if (quoteGroups != null) {
			// Replaced on each pause, so a quote collapsed before this pause is no longer
			// remembered.
			expandedQuoteIds = new SparseBooleanArray();
			for (List<QuotesTo> items : quoteGroups) {
				for (QuotesTo item : items) {
					if (item.isExpanded()) {
						expandedQuoteIds.append(item.getQuote_id(), true);
					}
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Runs on every resume, including the first, so coming back to this screen reloads the
		// quotes; a new customer has no id and loads none.
		if (customer != null) {
			latestQuotesAction.execute(ApiServices.getInstance()
				.getCustomerService().lastestQuotes(customer.getId()));
		}
	}

	@Override
	protected void onWeixinFriendShare() {
		super.onWeixinFriendShare();
		// Title and content are string resources formatted with the selected quote's licence
		// number.
		shareToWeixin(shareUrl, getString(R.string.quote_share_title, selectedQuote.getLicense_no()),
				getString(R.string.quote_share_content, selectedQuote.getLicense_no()));
	}

	@Override
	protected void onFriendCircleShare() {
		super.onFriendCircleShare();
		shareToWeixinTimeline(shareUrl, getString(R.string.quote_share_title, selectedQuote.getLicense_no()),
				getString(R.string.quote_share_content, selectedQuote.getLicense_no()));
	}

	@Override
	protected void onQqFriendShare() {
		super.onQqFriendShare();
		shareToQq(shareUrl, getString(R.string.quote_share_title, selectedQuote.getLicense_no()),
				getString(R.string.quote_share_content, selectedQuote.getLicense_no()));
	}

	@OnClick(R.id.tv_edit_customer_save)
	public void save(final View v) {

		// Stays disabled until one of saveAction's other callbacks re-enables it or success closes
		// the screen.
		tvSave.setEnabled(false);

		NewCustomerTo customerInfo = new NewCustomerTo();
		customerInfo.setCustomerName(editName.getText().toString());
		customerInfo.setPhones(phones);
		
		List<CarInfoTo> carList = new ArrayList<>();
		int carCount = carInfos.size();
		
		
		for (int i = 0; i < carCount; i++) {
			
			CarInfoTo carInfo = carInfos.valueAt(i);
			CarInfoTo carInfoTo = new CarInfoTo(carInfo);
			
			if (carInfoTo.getId() < 0) {
				carInfoTo.setId(0); // 如果是新添加的，则将ID置0；如果是已经添加过的，则使用原ID更新其信息
			}

			carList.add(carInfoTo); 
		}

		customerInfo.setCars(carList);

		// An existing customer is sent with its own id; a new customer uses 0 in the same call.
		if (customer != null) {
			saveAction.execute(ApiServices.getInstance().getCustomerService().addOrEditCustomer(
					customer.getId(), customerInfo));
		} else {
			saveAction.execute(ApiServices.getInstance().getCustomerService().addOrEditCustomer(
					0, customerInfo));
		}

	}
	
	private void updateSaveButton() {
		
		String name = editName.getText().toString();

		// Example: an existing customer with only its name changed keeps save disabled, because
		// neither flag is set; a new customer needs only a non-empty name.
		if (!TextUtils.isEmpty(name) && (customer == null || carsChanged || phonesChanged)) {
			// Exit confirmation is only ever switched on here, never off.
			setExitConfirmRequired(true);
			tvSave.setEnabled(true);
		} else {
			tvSave.setEnabled(false);
		}
	}
}
