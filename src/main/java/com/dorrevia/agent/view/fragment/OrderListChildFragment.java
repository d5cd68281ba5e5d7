/*
 * Shows one status bucket of orders (0–7) in a pull-to-refresh list and handles the actions its
 * row adapters report. status picks both the adapter built in createAdapter and the presenter call
 * made in loadOrders. Each page comes back through showOrders, which replaces or appends to
 * orders. onCreateView restores status, onActivityCreated builds the list and starts a first load,
 * and onResume and onInit reload from page 1. Actions call the order service through
 * PresenterFactory loaders whose success callbacks show a dialog, reload or navigate.
 */
package com.dorrevia.agent.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.dorrevia.core.util.DensityUtils;
import com.dorrevia.core.util.Logger;
import com.dorrevia.agent.R;
import com.dorrevia.agent.net.BasePresenter;
import com.dorrevia.agent.net.InsurancePlanPresenter;
import com.dorrevia.agent.net.OrderListPresenter;
import com.dorrevia.agent.net.PresenterFactory;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.model.BaseResponseTo;
import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.StringContent;
import com.dorrevia.agent.model.customer.to.CustomerTo;
import com.dorrevia.agent.model.customer.to.QuotesTo;
import com.dorrevia.agent.model.order.to.OrderDetailTo;
import com.dorrevia.agent.model.order.to.OrderListTo;
import com.dorrevia.agent.view.OrderListView;
import com.dorrevia.agent.view.activity.ActivityBase;
import com.dorrevia.agent.view.activity.CustomerDetailActivity;
import com.dorrevia.agent.view.activity.InsurancePayActivity;
import com.dorrevia.agent.view.activity.OrderDetailActivity;
import com.dorrevia.agent.view.activity.TransferOutInsuranceActivity;
import com.dorrevia.agent.view.adapter.order.OrderListDeliveringAdapter;
import com.dorrevia.agent.view.adapter.order.OrderListFinishedAdapter;
import com.dorrevia.agent.view.adapter.order.OrderListRejectAdapter;
import com.dorrevia.agent.view.adapter.order.OrderListReturnedAdapter;
import com.dorrevia.agent.view.adapter.order.OrderListToBeDeliveredAdapter;
import com.dorrevia.agent.view.adapter.order.OrderListToBeOrderedAdapter;
import com.dorrevia.agent.view.adapter.order.OrderListToBePaiedAdapter;
import com.dorrevia.agent.view.adapter.order.OrderListToBeReceivedAdapter;
import com.dorrevia.agent.view.adapter.order.OrderListUncheckAdapter;
import com.dorrevia.agent.view.widget.AlertMessageWithNoActionDialog;
import com.dorrevia.agent.view.widget.AlertMessageWithTwoActionDialog;
import com.dorrevia.agent.view.widget.FooterTextDecoration;
import com.dorrevia.core.model.Navigable;
import com.dorrevia.ui.adapter.BaseRecyclerAdapter;
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

public class OrderListChildFragment extends BaseFragment implements OrderListView,
        OrderListUncheckAdapter.OnRemindAuditListener, OrderListDeliveringAdapter.OnDeliveryItemClickListener,
        OrderListRejectAdapter.OnRejectItemClickListener, OrderListToBeOrderedAdapter.OrderedActionListener,
        OrderListToBePaiedAdapter.PaidActionListener, OrderListToBeDeliveredAdapter.DeliveredActionListener,
        OrderListToBeReceivedAdapter.ReceivedActionListener {
    /**
     * Title resources indexed by status, in the same order as the switch cases in loadOrders and
     * createAdapter. statusTitles[status] is sent as the "entrace" extra, so status must stay
     * within 0–7.
     */
    private static final int[] statusTitles = {
            R.string.order_status_uncheck, R.string.order_status_reject, R.string.order_status_to_be_ordered,
            R.string.order_status_to_be_paied, R.string.order_status_to_be_delivered,
            R.string.order_status_to_be_receive,
            R.string.order_status_finished, R.string.order_status_returned
    };

    @BindView(R.id.rv_order_list_child)
    PullToRefreshRecyclerView rvList;
    @BindView(R.id.tv_order_list_loading)
    TextView tvLoading;

    /**
     * Holds the current page. showOrders reads it to decide whether to replace the list or append
     * to it.
     */
    private OrderListPresenter orderPresenter = new OrderListPresenter(this);
    private BaseRecyclerAdapter<OrderListTo> adapter;
    /**
     * Order bucket 0–7. It is given by setStatus before the view is created, or restored from
     * saved state.
     */
    private int status;
    private List<OrderListTo> orders = new ArrayList<>();
    /**
     * True for pull-to-refresh and load-more requests, which keep the current rows on screen.
     * False makes loadOrders hide the list behind the loading text.
     */
    private boolean refreshing;

    /**
     * Shared by the three remind actions. On success it shows the server's title and content in a
     * dialog with no actions.
     */
    private BasePresenter<DataResponseTo<StringContent>, ? extends Navigable> messageLoader = PresenterFactory.create(this, new Action1<DataResponseTo<StringContent>>() {
        @Override
        public void call(DataResponseTo<StringContent> data) {
            new AlertMessageWithNoActionDialog(getContext())
                    .setTitleText(data.getData().getTitle())
                    .setContent(data.getData().getContent())
                    .show();
        }
    });

    /**
     * Starts over from page 1 with the full loading screen. Delete and confirm-receipt both use it
     * so that the list is fetched again.
     */
    private void reload() {
        refreshing = false;
        orderPresenter.setPage(1);
        loadOrders();
    }

    private void loadOrders() {
        if (!refreshing) {
            tvLoading.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
            tvLoading.setText(R.string.loading);
        }

        // Case numbers match statusTitles and createAdapter. Any other status sends no request, so
        // showOrders is not reached.
        switch (status) {
            case 0:
                orderPresenter.loadAuditingOrders();
                break;
            case 1:
                orderPresenter.loadFailedOrders();
                break;
            case 2:
                orderPresenter.loadIssuingOrders();
                break;
            case 3:
                orderPresenter.loadUnpaidOrders();
                break;
            case 4:
                orderPresenter.loadDeliveringOrders();
                break;
            case 5:
                orderPresenter.loadReceivingOrders();
                break;
            case 6:
                orderPresenter.loadFinishedOrders();
                break;
            case 7:
                orderPresenter.loadReturnedOrders();
                break;
            default:
                break;
        }
    }

    @Override
    public void onInit() {
        super.onInit();
        Logger.log("onResumeFragment");
        // Reloads only while attached. OrderListFragment calls onInit when this tab becomes the
        // selected page.
        if (isAttached()) {
            reload();
        }
    }

    /**
     * On success, opens TransferOutInsuranceActivity with the fetched quote under "quotes".
     */
    private BasePresenter<DataResponseTo<QuotesTo>, ? extends Navigable> quotesLoader = PresenterFactory.create(this, new Action1<DataResponseTo<QuotesTo>>() {
        @Override
        public void call(DataResponseTo<QuotesTo> data) {
            Intent intent = new Intent();
            intent.putExtra("quotes", data.getData());
            navigate(intent, TransferOutInsuranceActivity.class);
        }
    });

    /**
     * On success, opens CustomerDetailActivity with the customer and tabIndex 3.
     */
    private BasePresenter<DataResponseTo<CustomerTo>, ? extends Navigable> customerLoader = PresenterFactory.create(this, new Action1<DataResponseTo<CustomerTo>>() {
        @Override
        public void call(DataResponseTo<CustomerTo> data) {
            Intent intent = new Intent();
            intent.putExtra("customer", data.getData());
            intent.putExtra("tabIndex", 3);
            navigate(intent, CustomerDetailActivity.class);
        }
    });
    /**
     * After a confirmed delete, shows a toast and reloads from page 1.
     */
    private BasePresenter<BaseResponseTo, ? extends Navigable> deleteLoader = PresenterFactory.create(this, new Action1<BaseResponseTo>() {
        @Override
        public void call(BaseResponseTo data) {
            showResourceToast(R.string.delete_succeed);
            reload();
        }
    });

    @Override
    protected boolean shouldTrackPage() {
        return false;
    }

    /**
     * Used by onHistoryQuotesClick with the order's car id.
     */
    private InsurancePlanPresenter carPresenter = new InsurancePlanPresenter(this);
    /**
     * On success, shows a confirmation dialog with no actions, then reloads from page 1.
     */
    private BasePresenter<BaseResponseTo, ? extends Navigable> confirmReceivingLoader = PresenterFactory.create(this, new Action1<BaseResponseTo>() {
        @Override
        public void call(BaseResponseTo data) {
            new AlertMessageWithNoActionDialog(getContext())
                    .setContent(getString(R.string.confirm_receiving_succeed))
                    .show();
            reload();
        }
    });

    /**
     * The host activity must be an ActivityBase. Dials the carrier phone stored on the tapped
     * order.
     */
    @Override
    public void onPhoneNumberClick(int position, OrderListTo item) {
        ((ActivityBase) getActivity()).callPhone(item.getCarrier_phone());
    }

    private void initList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(linearLayoutManager);
        // createAdapter returns null for a status outside 0–7, so status must be valid before
        // initList runs. The fragment implements the listener interfaces of several row adapters,
        // so one listener serves whichever adapter was built.
        adapter = createAdapter();
        adapter.setClickListener(this);
        rvList.setAdapter(adapter);

        //初始化列表
        rvList.setSwipeEnable(true);
        rvList.setLoadMoreCount(5);

        com.lhh.ptrrv.library.footer.loadmore.BaseLoadMoreView loadMoreFooter = new FooterTextDecoration(getContext(), rvList.getRecyclerView());
        loadMoreFooter.setLoadmoreString(getString(R.string.loading));
        // Footer padding is 40 dp converted to pixels for the current screen density.
        loadMoreFooter.setLoadMorePadding(DensityUtils.dpToPx(40.0F, getContext()));
        rvList.setLoadMoreFooter(loadMoreFooter);


        //加载更多事件监听
        rvList.setPagingableListener(new PullToRefreshRecyclerView.PagingableListener() {
            @Override
            public void onLoadMoreItems() {
                // Load-more asks for the next page, e.g. page 2 after page 1. Because the page is
                // no longer 1, showOrders appends the result.
                orderPresenter.setPage(orderPresenter.getPage() + 1);
                refreshing = true;
                loadOrders();
            }
        });
        //刷新页面事件监听
        rvList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh goes back to page 1, so showOrders replaces the list instead of
                // appending to it.
                orderPresenter.setPage(1);
                refreshing = true;
                loadOrders();
            }
        });

    }

    /**
     * Builds the row adapter for status. Statuses 0–7 each map to one adapter; any other value
     * gives null.
     */
    private BaseRecyclerAdapter<OrderListTo> createAdapter() {
        BaseRecyclerAdapter<OrderListTo> adapter = null;
        switch (status) {
            case 0:
                adapter = new OrderListUncheckAdapter(getContext());
                break;
            case 1:
                adapter = new OrderListRejectAdapter(getContext());
                break;
            case 2:
                adapter = new OrderListToBeOrderedAdapter(getContext());
                break;
            case 3:
                adapter = new OrderListToBePaiedAdapter(getContext());
                break;
            case 4:
                adapter = new OrderListToBeDeliveredAdapter(getContext());
                break;
            case 5:
                adapter = new OrderListToBeReceivedAdapter(getContext());
                break;
            case 6:
                adapter = new OrderListFinishedAdapter(getContext());
                break;
            case 7:
                adapter = new OrderListReturnedAdapter(getContext());
                break;
            default:
                adapter = null;
        }
        return adapter;
    }

    @Override
    public void onItemClick(int position, Object clicked) {
        // A row tap fetches the order detail first. OrderDetailActivity opens only after that
        // request succeeds.
        final OrderListTo item = (OrderListTo) clicked;
        // A new loader is made for each tap and captures item, so a later tap cannot change the id
        // sent to the detail screen.
        PresenterFactory.create(this, new Action1<DataResponseTo<OrderDetailTo>>() {
            @Override
            public void call(DataResponseTo<OrderDetailTo> data) {
                Intent intent = new Intent();
                intent.putExtra("orderDetail", data.getData());
                intent.putExtra("orderId", item.getOrder_id());
                // Sends this bucket's title resource id, not the title text.
                intent.putExtra("entrace", statusTitles[status]);
                navigate(intent, OrderDetailActivity.class);
            }
        }).execute(ApiServices.getInstance().getOrderService().getOrderDetail(item.getOrder_id()));
    }

    @Override
    public void showOrders(List<OrderListTo> orders) {
        // A null page leaves orders unchanged. The empty text, the adapter and the refresh state
        // below are still updated.
        if (orders != null) {
            rvList.setVisibility(View.VISIBLE);
            // Example: page 1 returns 10 orders, which replace the list. Load-more then sets page
            // 2, and its 10 orders are added, giving 20.
            if (orderPresenter.getPage() == 1) {
                //第一次加载，覆盖列表
                this.orders = orders;
            } else {
                //按照页码进行增量加载
                this.orders.addAll(orders);
            }
        }
        // The empty-state text appears only when no orders are held at all, not when a later page
        // comes back empty.
        if (this.orders.size() > 0) {
            tvLoading.setVisibility(View.GONE);
        } else {
            tvLoading.setVisibility(View.VISIBLE);
            tvLoading.setText(R.string.data_not_found);
        }
        // These steps run on every call, whichever branch ran above.
        adapter.setItems(this.orders);
        adapter.notifyDataSetChanged();
        rvList.setOnRefreshComplete();

        // Here orders is the parameter, not the field. The first argument is false when this page
        // was null or empty, and true when it brought at least one order.
        rvList.onFinishLoading(orders != null && orders.size() > 0, false);
    }

    @Override
    public void onRemindAudit(int position, OrderListTo item) {
        // Asks the server to send an audit reminder for this order. messageLoader shows the reply.
        messageLoader.execute(ApiServices.getInstance().getOrderService().remindAudit(item.getOrder_id()));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so views are bound and status is restored before initList
        // builds the matching adapter. The first load is sent right after that.
        super.onActivityCreated(savedInstanceState);
        //初始化列表
        initList();
        //初始化列表开始加载数据
        loadOrders();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_order_list_child, container, false);
        ButterKnife.bind(this, v);
        // A fragment that the system recreates gets no setStatus call.
        if (savedInstanceState != null) {
            status = savedInstanceState.getInt("status");
        }
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, including right after onActivityCreated has started
        // its first load.
        reload();
    }

    /**
     * Must be called before the fragment's view is created, because createAdapter and loadOrders
     * read status.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreateView under the same key.
        outState.putInt("status", status);
    }

    @Override
    public void onHistoryQuotesClick(int position, OrderListTo item) {
        // Looks up the previous year's plan by the order's car id.
        carPresenter.loadPrevYearPlan(item.getCar_id());
    }

    @Override
    public void onReTransferOutClick(int position, OrderListTo item) {
        // The customer service takes the quote id as a string, so the int is converted first.
        quotesLoader.execute(ApiServices.getInstance().getCustomerService().getQuoteInfo(String.valueOf(item.getQuote_id())));
    }

    @Override
    public void onRemindDelivery(int position, OrderListTo item) {
        messageLoader.execute(ApiServices.getInstance().getOrderService().remindDelivery(item.getOrder_id()));
    }

    @Override
    public void onRemindIssue(int position, OrderListTo item) {
        messageLoader.execute(ApiServices.getInstance().getOrderService().remindIssue(item.getOrder_id()));
    }

    @Override
    public void onGotoPay(int position, OrderListTo item) {
        // Opens the payment screen directly with the order id and getYucheng_amount. No request is
        // made here.
        Intent intent = new Intent();
        intent.putExtra("orderId", item.getOrder_id());
        intent.putExtra("price", item.getYucheng_amount());
        navigate(intent, InsurancePayActivity.class);
    }

    @Override
    public void onDelete(final int position, final OrderListTo item) {
        // The delete request is sent only when the primary button is pressed. The secondary button
        // just closes the dialog.
        AlertMessageWithTwoActionDialog msgDialog = new AlertMessageWithTwoActionDialog(getContext());
        msgDialog.setTitleText(getString(R.string.prompt));
        msgDialog.setContent(getString(R.string.confirm_delete));
        msgDialog.setPrimaryAction(getString(R.string.delete), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteLoader.execute(ApiServices.getInstance().getOrderService().delete(item.getOrder_id()));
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

    @Override
    public void onShowDeliveryInfo(int position, final OrderListTo item) {
        // A new loader is made for each tap and captures item directly. As in onItemClick, the id
        // sent to the detail screen cannot be changed by a later tap.
        PresenterFactory.create(this, new Action1<DataResponseTo<OrderDetailTo>>() {
            @Override
            public void call(DataResponseTo<OrderDetailTo> data) {
                Intent intent = new Intent();
                intent.putExtra("orderDetail", data.getData());
                intent.putExtra("orderId", item.getOrder_id());
                intent.putExtra("entrace", statusTitles[status]);
                // Same as onItemClick, but also asks the detail screen for tab 2.
                intent.putExtra("tabIndex", 2);
                navigate(intent, OrderDetailActivity.class);
            }
        }).execute(ApiServices.getInstance().getOrderService().getOrderDetail(item.getOrder_id()));
    }

    @Override
    public void onConfirmReceive(int position, final OrderListTo item) {
        // Receipt is confirmed only from the primary button. On success, confirmReceivingLoader
        // shows a message and reloads.
        AlertMessageWithTwoActionDialog msgDialog = new AlertMessageWithTwoActionDialog(getContext());
        msgDialog.setTitleText(getString(R.string.prompt));
        msgDialog.setContent(getString(R.string.confirm_receive_prompt));
        msgDialog.setPrimaryAction(getString(R.string.confirm_receive), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        confirmReceivingLoader.execute(ApiServices.getInstance().getOrderService().confirmReceiving(item.getOrder_id()));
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
}
