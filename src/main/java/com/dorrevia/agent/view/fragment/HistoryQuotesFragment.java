/*
 * Shows one customer's past quotes and acts on them: call, resend by SMS, requote or transfer out.
 * Two presenters from PresenterFactory run requests from ApiServices. quotesPresenter loads the
 * list for the stored customer id and hands it to showQuotes. planPresenter turns a requoted quote
 * into a plan and opens InsurancePlanActivity. The id comes from setCustomerId or from saved
 * state, and loads are issued from onCreate and onInit only when the fragment is attached and the
 * id is not -1. Row actions reach this class through HistoryQuotesAdapter.OnQuoteActionListener,
 * and several rely on the host being a CustomerDetailActivity.
 */
package com.dorrevia.agent.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrevia.agent.R;
import com.dorrevia.agent.DorreviaApp;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.common.UserSession;
import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.customer.to.InsurancePlanTo;
import com.dorrevia.agent.model.customer.to.QuotesListTo;
import com.dorrevia.agent.model.customer.to.QuotesTo;
import com.dorrevia.agent.model.user.to.UserTo;
import com.dorrevia.agent.net.BasePresenter;
import com.dorrevia.agent.net.PresenterFactory;
import com.dorrevia.agent.view.QuotesListView;
import com.dorrevia.agent.view.TitleProvider;
import com.dorrevia.agent.view.activity.CustomerDetailActivity;
import com.dorrevia.agent.view.activity.InsuranceAgentAgreementActivity;
import com.dorrevia.agent.view.activity.InsurancePlanActivity;
import com.dorrevia.agent.view.activity.TransferOutInsuranceActivity;
import com.dorrevia.agent.view.adapter.HistoryQuotesAdapter;
import com.dorrevia.agent.view.widget.AlertMessageWithTwoActionDialog;
import com.dorrevia.core.model.Navigable;
import com.dorrevia.core.util.DensityUtils;
import com.dorrevia.core.util.Logger;

import java.util.List;

/**
 * Quote history tab for one customer. Quotes load only after setCustomerId supplies a customer
 * id.
 */
public class HistoryQuotesFragment extends BaseFragment implements HistoryQuotesAdapter.OnQuoteActionListener, QuotesListView {
    @BindView(R.id.rv_customer_detail_history_quotes)
    RecyclerView rvList;

    private HistoryQuotesAdapter adapter;

    /**
     * The raw Action1 receives the success value as an Object, so call casts it to the response
     * type this presenter's request produces.
     */
    private BasePresenter<DataResponseTo<QuotesListTo>, ? extends QuotesListView> quotesPresenter = PresenterFactory.create(this, new rx.functions.Action1() {
        @Override
        public void call(Object o) {
            onSuccess((DataResponseTo<QuotesListTo>) o);
        }

        // Passes the response's data to showQuotes through the presenter's view.
        public void onSuccess(DataResponseTo<QuotesListTo> dataResponse) {
            ((QuotesListView) quotesPresenter.getView()).showQuotes(dataResponse.getData());
        }
    });

    private BasePresenter<DataResponseTo<InsurancePlanTo>, ? extends Navigable> planPresenter = PresenterFactory.create(this, new rx.functions.Action1() {
        @Override
        public void call(Object o) {
            onSuccess((DataResponseTo<InsurancePlanTo>) o);
        }

        // The response's data goes straight to openInsurancePlan with no check here.
        private void onSuccess(DataResponseTo<InsurancePlanTo> dataResponse) {
            InsurancePlanTo plan = dataResponse.getData();
            openInsurancePlan(plan);
        }
    });

    private void openInsurancePlan(InsurancePlanTo plan) {
        Intent intent = new Intent();
        intent.putExtra("plan", plan);
        navigate(intent, InsurancePlanActivity.class);
    }


    /**
     * -1 means no customer has been set, and no quotes request is sent while it holds.
     */
    private int customerId = -1;

    private QuotesListTo quotesData;


    @Override
    public void showQuotes(QuotesListTo quotesList) {
        quotesData = quotesList;

        // Only a non-empty list reaches the adapter, with its first quote expanded. An empty or
        // null quotes list leaves whatever the adapter already shows.
        List<QuotesTo> quotes = quotesList.getQuotes();
        if (quotes != null && quotes.size() > 0) {
            quotes.get(0).setExpanded(true);
            adapter.setItems(quotesList.getQuotes());
        }
    }

    @Override
    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("customerId", customerId);
    }

    /**
     * Calling goes through the host CustomerDetailActivity, which receives this fragment's root
     * view.
     */
    @Override
    public void onCall(int position, QuotesTo quotes) {
        ((CustomerDetailActivity) getActivity()).call(getView());
    }

    @Override
    public void onSendMessage(int position, QuotesTo quotes) {
        // The number is the customer's insured mobile held by the host activity, not a number
        // taken from the quote.
        String phone = ((CustomerDetailActivity) getActivity()).getCustomer().getInsured_mobile();
        // ACTION_SENDTO with an smsto: URI opens a messaging app prefilled with the quote's SMS
        // text as sms_body.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
        intent.putExtra("sms_body", quotes.getSms());
        startActivity(intent);
    }

    @Override
    public void onRequote(int position, QuotesTo quotes) {
        // The quote id is sent as a string, and the reply goes to planPresenter, which opens the
        // plan screen.
        planPresenter.execute(ApiServices.getInstance().getCustomerService().getPlanByQuotes(String.valueOf(quotes.getQuote_id())));
    }

    private void proceedToTransfer(QuotesTo quotes) {
        // Only a sign status equal to "success" lets the transfer go ahead. A null or any other
        // value, which this comparison handles without throwing, shows the signing prompt instead.
        if (!"success".equals(UserSession.getInstance().getUser().getSign_status())) {

            AlertMessageWithTwoActionDialog dialog = new AlertMessageWithTwoActionDialog(getContext());
            dialog.setTitleText(getString(R.string.prompt));
            dialog.setContent(getString(R.string.not_sign_prompt));
            dialog.setSecondaryAction(getString(R.string.giveup), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialog.setPrimaryAction(getString(R.string.goto_sign), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Opens the agreement screen and closes the dialog. The transfer is not
                    // retried here after signing.
                    openActivity(InsuranceAgentAgreementActivity.class);
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            Intent intent = new Intent();
            intent.putExtra("quotes", quotes);
            // The whole quote is passed to the transfer screen.
            navigate(intent, TransferOutInsuranceActivity.class);
        }
    }

    @Override
    public void onTransferOut(int position, final QuotesTo quotes) {
        // This user is read only for the debug log. The sign check reads the session again inside
        // the callback.
        UserTo user = UserSession.getInstance().getUser();
        Logger.debug("user=" + user);

        // proceedToTransfer runs only when loadUserInfo invokes this Runnable, so the check sees
        // the session user as it stands at that moment.
        DorreviaApp.getInstance().loadUserInfo(new Runnable() {
            @Override
            public void run() {
                proceedToTransfer(quotes);
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment that the system recreates gets no setCustomerId call.
        if (savedInstanceState != null) {
            // Falls back to -1 when the key is absent, which keeps the no-customer sentinel.
            customerId = savedInstanceState.getInt("customerId", -1);
        }
        if (isAttached() && this.customerId != -1) {
            quotesPresenter.execute(ApiServices.getInstance().getCustomerService().quotesList(String.valueOf(customerId)));
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_detail_history_quotes, container, false);
        ButterKnife.bind(this, view);

        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(RecyclerView.VERTICAL);

        rvList.setLayoutManager(llm);

        adapter = new HistoryQuotesAdapter(getContext());

        // Wrapping the quotes adapter lets a header sit above the rows. The RecyclerView gets the
        // wrapper, while the items and the listener go to the inner adapter.
        com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter headerAdapter = new com.cundong.recyclerview.HeaderAndFooterRecyclerViewAdapter(adapter);
        ImageView header = new ImageView(getContext());
        // The header is full width and 250dp tall, which is 750 px at density 3.0.
        header.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(250.0F, getContext())));
        headerAdapter.addHeaderView(header);

        adapter.setListener(this);
        rvList.setAdapter(headerAdapter);

        return view;
    }

    @Override
    public String getSubtitle() {
        TitleProvider titleProvider = (TitleProvider) getActivity();
        return titleProvider.getFragmentTitle(this);
    }

    @Override
    public void onInit() {
        super.onInit();

        if (isAttached() && this.customerId != -1) {
            // Each onInit with a customer id set sends a fresh quotes request.
            quotesPresenter.execute(ApiServices.getInstance().getCustomerService().quotesList(String.valueOf(customerId)));
        }
    }
}
