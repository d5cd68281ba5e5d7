/*
 * Shows an order's status log as a vertical list. onCreateView inflates the layout, restores
 * orderId from saved state, binds the views and builds the adapter. onActivityCreated and onInit
 * each request the logs for orderId, and the logsLoader callback hands the returned list to the
 * adapter. orderId must be set through setOrderId before the view is created, or come back from
 * the saved bundle under "orderId".
 */
package com.dorrevia.agent.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorrevia.agent.R;
import com.dorrevia.agent.net.BasePresenter;
import com.dorrevia.agent.net.PresenterFactory;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.order.to.LogTo;
import com.dorrevia.agent.view.TitleProvider;
import com.dorrevia.agent.view.adapter.order.LogsAdapter;
import com.dorrevia.core.model.Navigable;
import rx.functions.Action1;

import java.util.List;

public class OrderDetailStatusFragment extends BaseFragment {
    @BindView(R.id.rv_order_detail_status_list)
    RecyclerView rvList;
    private LogsAdapter logsAdapter;
    private int orderId;

    /**
     * Runs when the log request succeeds. It relies on logsAdapter already existing; onCreateView
     * creates it before onActivityCreated sends the first request.
     */
    private BasePresenter<DataResponseTo<List<LogTo>>, ? extends Navigable> logsLoader = PresenterFactory.create(this, new Action1<DataResponseTo<List<LogTo>>>() {
        @Override
        public void call(DataResponseTo<List<LogTo>> data) {
            logsAdapter.setItems(data.getData());
        }
    });

    private void initRecyclerView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(linearLayoutManager);
        //设置适配器
        logsAdapter = new LogsAdapter(getContext());
        rvList.setAdapter(logsAdapter);
    }

    @Override
    public void onInit() {
        super.onInit();
        // Sends no request while the fragment is not attached to an activity.
        if (isAttached()) {
            logsLoader.execute(ApiServices.getInstance().getOrderService().getLogs(orderId));
        }
    }

    public void setOrderId(int id){
        orderId = id;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored here so that onCreateView can read it back when the fragment is recreated.
        outState.putInt("orderId", orderId);
    }

    @Override
    public String getSubtitle() {
        // The host activity must implement TitleProvider, or this cast fails.
        return ((TitleProvider) getActivity()).getFragmentTitle(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        logsLoader.execute(ApiServices.getInstance().getOrderService().getLogs(orderId));

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_order_detail_status, container, false);
        // A fragment that the system recreates gets no setOrderId call.
        if (savedInstanceState != null) {
            orderId = savedInstanceState.getInt("orderId");
        }
        ButterKnife.bind(this, v);

        initRecyclerView();

        return v;
    }
}
