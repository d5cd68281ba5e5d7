/*
 * Shows the user's history quotes as a list of groups and offers per-quote actions: requote,
 * transfer out, and share. Each onResume runs historyRequest, whose result goes through
 * groupQuotes into the group adapter. Each onPause records which quotes are expanded in
 * expandedQuoteIds, so the next load can expand them again. The intent extra
 * "defaultExpandedQuote" names one more quote id to expand. Sharing stores the chosen quote and
 * its link first, and the share callbacks inherited from ShareActivity read them back.
 */
package com.dorrevia.agent.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrevia.agent.R;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.customer.to.QuotesTo;
import com.dorrevia.agent.model.quote.to.HistoryQuoteTo;
import com.dorrevia.agent.net.BasePresenter;
import com.dorrevia.agent.net.InsurancePlanPresenter;
import com.dorrevia.agent.net.PresenterFactory;
import com.dorrevia.agent.view.adapter.FastHistoryQuoteGroupAdapter;
import com.dorrevia.agent.view.adapter.FastHistoryQuotesAdapter;
import com.dorrevia.agent.view.widget.AlertMessageWithTwoActionDialog;
import com.dorrevia.core.model.Navigable;

import java.util.ArrayList;
import java.util.List;
import rx.functions.Action1;

public class FastHistoryQuotesActivity extends ShareActivity implements FastHistoryQuotesAdapter.QuoteActionListener {
    @BindView(R.id.rv_fast_history_quotes_list)
    RecyclerView rvList;

    /**
     * Fetches the history quotes; its success action passes the data through groupQuotes into
     * groupAdapter.
     */
    private BasePresenter<DataResponseTo<List<HistoryQuoteTo>>, ? extends Navigable> historyRequest;
    private FastHistoryQuoteGroupAdapter groupAdapter;

    /**
     * Used only by requote, which passes it the tapped quote's car id.
     */
    private InsurancePlanPresenter carHelper;
    private String shareUrl;
    private QuotesTo selectedQuote;
    /**
     * Ids of the quotes that were expanded at the last pause. It stays null until an onPause
     * happens after a list has loaded.
     */
    private SparseBooleanArray expandedQuoteIds;
    /**
     * The same list handed to the adapter; onPause reads isExpanded from these quote objects.
     */
    private List<List<QuotesTo>> quoteGroups;
    /**
     * -1 means no quote is expanded by default; initRequests may replace it from the intent.
     */
    private int defaultExpandedQuoteId = -1;

    /**
     * Rebuilds quoteGroups from scratch, adding one group per entry with a non-null quote list and
     * setting the expansion flags. The first quote of the first history entry is expanded only
     * when that entry has quotes. For example, entries [A(null), B(q1,q2)] give one group [q1,q2],
     * and q1 is not auto-expanded because i is already 1 when B is reached.
     */
    private List<List<QuotesTo>> groupQuotes(List<HistoryQuoteTo> historyQuotes) {
        quoteGroups = new ArrayList<>();
        int i = 0;
        for (HistoryQuoteTo historyQuote : historyQuotes) {
            if (i == 0 && historyQuote.getQuotes() != null && historyQuote.getQuotes().size() > 0) {
                historyQuote.getQuotes().get(0).setExpanded(true);
            }
            if (historyQuote.getQuotes() != null) {
                quoteGroups.add(historyQuote.getQuotes());
            }
            i++;
        }

        // restore quotes expanded before pause, plus the one requested by the intent
        if (expandedQuoteIds != null || defaultExpandedQuoteId != -1) {
            for (List<QuotesTo> quoteList : quoteGroups) {
                for (QuotesTo quote : quoteList) {
                    // SparseBooleanArray.get returns false for a key it doesn't hold, so only ids
                    // saved in onPause match here.
                    if (quote.getQuote_id() == defaultExpandedQuoteId
                            || (expandedQuoteIds != null && expandedQuoteIds.get(quote.getQuote_id()))) {
                        quote.setExpanded(true);
                    }
                }
            }
        }
        return quoteGroups;
    }

    private void initRequests() {
        // The current field value is the default, so it stays -1 when the extra is absent.
        defaultExpandedQuoteId = getIntent().getIntExtra("defaultExpandedQuote", defaultExpandedQuoteId);
        historyRequest = PresenterFactory.create(this, new Action1<DataResponseTo<List<HistoryQuoteTo>>>() {
            @Override
            public void call(DataResponseTo<List<HistoryQuoteTo>> response) {
                // Each successful response replaces the adapter's items with freshly grouped
                // quotes.
                groupAdapter.setItems(groupQuotes(response.getData()));
            }
        });
        carHelper = new InsurancePlanPresenter(this);
    }

    @Override
    public void requote(int cardIndex, QuotesTo quotes) {
        // Only the car id of the tapped quote is used; cardIndex is ignored.
        carHelper.loadPrevYearPlan(quotes.getCar_id());
    }

    @Override
    public void transferOutInsurance(int cardIndex, QuotesTo quotes) {
        // Only a sign status of exactly "success" allows transfer-out. Any other value, including
        // null, shows a prompt whose primary action opens the agreement page.
        if ("success".equals(quotes.getSign_status())) {
            Intent intent = new Intent();
            intent.putExtra("quotes", quotes);
            navigate(intent, TransferOutInsuranceActivity.class);
        } else {
            AlertMessageWithTwoActionDialog dialog = new AlertMessageWithTwoActionDialog(this);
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
                    openActivity(InsuranceAgentAgreementActivity.class);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void share(int cardIndex, QuotesTo quotes) {
        selectedQuote = quotes;
        shareUrl = "https://" + quotes.getShort_link();
        showShareDialog();
    }

    @Override
    public String getPageName() {
        return getString(R.string.fast_history_quotes_title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onResume, which executes historyRequest.
        initRequests();
        setContentView(R.layout.activity_fast_history_quotes);
        ButterKnife.bind(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        groupAdapter = new FastHistoryQuoteGroupAdapter(this);
        groupAdapter.setListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(groupAdapter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Skipped until a response has arrived, which leaves any earlier saved ids in place.
        // Otherwise the set is rebuilt, so a quote collapsed since the last pause is dropped from
        // it.
        if (quoteGroups != null) {
            expandedQuoteIds = new SparseBooleanArray();
            for (List<QuotesTo> quoteList : quoteGroups) {
                for (QuotesTo quote : quoteList) {
                    if (quote.isExpanded()) {
                        expandedQuoteIds.append(quote.getQuote_id(), true);
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from transfer-out or signing reloads the list and
        // reapplies the expanded state saved in onPause.
        historyRequest.execute(ApiServices.getInstance().getHomeService().getHistoryQuotes());
    }

    @Override
    protected void onWeixinFriendShare() {
        super.onWeixinFriendShare();
        // The title and the content are both formatted with the selected quote's license number.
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
}
