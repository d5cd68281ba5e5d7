/*
 * Shows one customer's communication history as a count and a list sorted by creation date that
 * does not scroll on its own. The customer id comes from setCustomerId or, after recreation, from
 * saved state. onCreate and onInit then ask the presenter to load, and the list arrives through
 * showHistory. The adapter exists only once onActivityCreated has run, so showHistory depends on
 * that order.
 */
package com.dorrevia.agent.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrevia.agent.R;
import com.dorrevia.agent.model.customer.to.CommunicationHistoryTo;
import com.dorrevia.agent.net.CommunicationHistoryPresenter;
import com.dorrevia.agent.view.CommunicationHistoryView;
import com.dorrevia.agent.view.TitleProvider;
import com.dorrevia.agent.view.adapter.CommunicationHistoryAdapter;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CommunicationRecordFragment extends BaseFragment
        implements CommunicationHistoryView {

    @BindView(R.id.rv_customer_detail_communication_history_list)
    RecyclerView rvList;

    @BindView(R.id.tv_customer_detail_communication_history_count)
    TextView tvCount;

    private CommunicationHistoryAdapter historyAdapter;

    /**
     * Built with this fragment as its view, so results come back through the
     * CommunicationHistoryView methods.
     */
    private CommunicationHistoryPresenter presenter = new CommunicationHistoryPresenter(this);

    /**
     * Loading is skipped only when this is -1. It is assigned only in setCustomerId.
     */
    private int customerId = -1;

    private void initList() {
        // Vertical scrolling is switched off, so the list lays out its rows without scrolling them
        // itself.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layoutManager);

        historyAdapter = new CommunicationHistoryAdapter(getContext());
        rvList.setAdapter(historyAdapter);
    }

    @Override
    public void onInit() {
        super.onInit();

        // Once an id is set, loading can start here as well as in onCreate.
        if (isAttached() && customerId != -1) {
            presenter.loadCommunicationHistory(customerId);
        }
    }

    /**
     * Takes the count before sorting, and the sort reorders the caller's list in place. size() is
     * called first, so the list must not be null.
     */
    @Override
    public void showHistory(List<CommunicationHistoryTo> collection) {
        tvCount.setText(getString(R.string.communication_history_times, collection.size()));

        // sort by creation date; unparsable dates count as equal
        Collections.sort(collection, new Comparator<CommunicationHistoryTo>() {
            @Override
            public int compare(CommunicationHistoryTo left, CommunicationHistoryTo right) {
                int flag = 0;

                // A new date format in the default locale is made for each comparison; dates not
                // in its medium style throw ParseException.
                DateFormat fmt =DateFormat.getDateInstance();

                try {
                    // Ascending order, so the earliest creation date comes first.
                    flag = fmt.parse(left.getCreated_at()).compareTo(fmt.parse(right.getCreated_at()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                return flag;
            }
        });

        historyAdapter.setItems(collection);
        historyAdapter.refresh();
    }

    /**
     * Only stores the id; the load waits for onCreate or onInit.
     */
    @Override
    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreate reads back.
        outState.putInt("customerId", customerId);
    }

    @Override
    public String getSubtitle() {
        // The host activity must implement TitleProvider, or this cast throws ClassCastException.
        return ((TitleProvider) getActivity()).getFragmentTitle(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so rvList is already bound when the adapter is attached.
        initList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment that the system recreates gets no setCustomerId call.
        if (savedInstanceState != null) {
            // The default of -1 keeps loading off when no id was ever saved.
            customerId = savedInstanceState.getInt("customerId", -1);
        }

        // Example: restored state holding customerId 42 loads the history for 42 here, with no
        // setCustomerId call.
        if (isAttached() && customerId != -1) {
            presenter.loadCommunicationHistory(customerId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_detail_communication_record, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

}
