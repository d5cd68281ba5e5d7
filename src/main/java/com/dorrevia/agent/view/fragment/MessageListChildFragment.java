/*
 * Shows one tab of the message list, paging results from MessagePresenter into a pull-to-refresh
 * RecyclerView. tabType picks both the presenter load call in loadData and the adapter class in
 * setupList, so the two switches must use the same keys. refreshData, pull-to-refresh and
 * load-more all set the presenter page and then call loadData. showMessages either replaces or
 * extends the shared messages list depending on that page. Tapping an item sends a read call
 * through request, whose callback reloads the host activity's counts and then the list.
 */
package com.dorrevia.agent.view.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.dorrevia.agent.R;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.model.BaseResponseTo;
import com.dorrevia.agent.model.message.to.MessageTo;
import com.dorrevia.agent.model.push.to.PushMessageTo;
import com.dorrevia.agent.net.BasePresenter;
import com.dorrevia.agent.net.MessagePresenter;
import com.dorrevia.agent.net.PresenterFactory;
import com.dorrevia.agent.view.activity.MainActivity;
import com.dorrevia.agent.view.activity.NewMessageListActivity;
import com.dorrevia.agent.view.adapter.message.DeliveryMessageAdapter;
import com.dorrevia.agent.view.adapter.message.GeneralMessageAdapter;
import com.dorrevia.agent.view.adapter.message.NotificationMessageAdapter;
import com.dorrevia.agent.view.adapter.message.PromotionMessageAdapter;
import com.dorrevia.agent.view.adapter.message.ResultMessageAdapter;
import com.dorrevia.agent.view.MessageListView;
import com.dorrevia.agent.view.receiver.DorreviaPushReceiver;
import com.dorrevia.agent.view.widget.FooterTextDecoration;
import com.dorrevia.core.model.Navigable;
import com.dorrevia.ui.adapter.BaseRecyclerAdapter;
import com.dorrevia.core.util.DensityUtils;

import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;

public class MessageListChildFragment extends BaseFragment implements MessageListView {

    @BindView(R.id.rv_pull_to_refresh_list)
    PullToRefreshRecyclerView rvList;
    @BindView(R.id.tv_pull_to_refresh_list_loading)
    TextView tvLoading;

    /**
     * Either 0 for the combined tab or one of the string resource ids performance, notification,
     * promotion or trade_delivery, used as a key in the switches of loadData and setupList.
     */
    private int tabType;
    private BaseRecyclerAdapter<MessageTo> adapter;
    private MessagePresenter messagePresenter;
    /**
     * Holds every loaded page in order: page 1 replaces it and later pages are appended to it.
     */
    private List<MessageTo> messages = new ArrayList<>();
    // Set when the user pages or pulls, so that load keeps the list shown; refreshData clears it
    private boolean isRefreshing;
    /**
     * Sends the mark-as-read call; its callback ignores the response it receives.
     */
    private BasePresenter<BaseResponseTo, ? extends Navigable> request;

    /**
     * Presenters are built here, before any view exists, so loadData must not run before
     * onCreateView has bound tvLoading and rvList.
     */
    public MessageListChildFragment() {
        initPresenter();
    }

    private void initPresenter() {
        messagePresenter = new MessagePresenter(this);
        request = PresenterFactory.create(this, new Action1<BaseResponseTo>() {
            @Override
            public void call(BaseResponseTo baseResponseTo) {
                // Only a MainActivity or NewMessageListActivity host gets its counts reloaded; any
                // other host, or null, fails both checks.
                FragmentActivity context = getActivity();

                if (context instanceof MainActivity) {
                    ((MainActivity)getActivity()).loadMessageStats();
                } else if (context instanceof NewMessageListActivity) {
                    ((NewMessageListActivity)getActivity()).loadStats();
                }
                // Reloads from page 1 with the placeholder shown, so the list reflects the read
                // call.
                refreshData();
            }
        });
    }

    private void loadData() {
        // The placeholder replaces the list except for a page or pull, during which the current
        // items stay visible.
        if (!isRefreshing) {
            tvLoading.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
            tvLoading.setText(R.string.loading);
        }

        // A tabType matching no case starts no request.
        switch (tabType) {
            case 0:
                messagePresenter.loadAll();
                break;
            case R.string.performance:
                messagePresenter.loadPerformance();
                break;
            case R.string.notification:
                //公告信息
                messagePresenter.loadNotice();
                break;
            case R.string.promotion:
                messagePresenter.loadExpand();
                //促销信息
                break;
            case R.string.trade_delivery:
                //投保发货
                messagePresenter.loadDelivery();
                break;
        }
    }

    private void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layoutManager);

        // Uses the same keys as loadData; each tab gets its own adapter class for MessageTo rows.
        switch (tabType) {
            case 0:
                adapter = new GeneralMessageAdapter();
                break;
            case R.string.performance:
                adapter = new ResultMessageAdapter();
                break;
            case R.string.notification:
                //公告信息
                adapter = new NotificationMessageAdapter();
                break;
            case R.string.promotion:
                adapter = new PromotionMessageAdapter();
                break;
            case R.string.trade_delivery:
                //投保发货
                adapter = new DeliveryMessageAdapter();
                break;
        }

        adapter.setClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                // The cast holds because the adapter is typed on MessageTo.
                MessageTo messageTo = (MessageTo) data;
                // Mark the message as read, then open its target like a push would
                request.execute(ApiServices.getInstance().getMessageService().read(messageTo.getId()));
                // Only the three routing fields are copied into a fresh PushMessageTo, so
                // dispatchPush gets the same fields a pushed message would carry.
                PushMessageTo message = new PushMessageTo();
                message.setIndex_type(messageTo.getIndex_type());
                message.setItem_id(messageTo.getItem_id());
                message.setJump_type(messageTo.getJump_type());
                DorreviaPushReceiver.dispatchPush(getContext(), message, false);
            }
        });

        rvList.setAdapter(adapter);
        rvList.setSwipeEnable(true);
        rvList.setLoadMoreCount(5);

        com.lhh.ptrrv.library.footer.loadmore.BaseLoadMoreView footerTextDecoration = new FooterTextDecoration(getContext(), rvList.getRecyclerView());
        footerTextDecoration.setLoadmoreString(getString(R.string.loading));
        footerTextDecoration.setLoadMorePadding(DensityUtils.dpToPx(40.0F, getContext()));
        rvList.setLoadMoreFooter(footerTextDecoration);
        // Load-more advances the page and keeps the current rows on screen; at page 2 this asks
        // for page 3, which showMessages appends.
        rvList.setPagingableListener(new PullToRefreshRecyclerView.PagingableListener() {
            @Override
            public void onLoadMoreItems() {
                messagePresenter.setPage(messagePresenter.getPage() + 1);
                isRefreshing = true;
                loadData();
            }
        });
        // Pull-to-refresh goes back to page 1 like refreshData, but with isRefreshing set so the
        // current list stays visible during the reload.
        rvList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                messagePresenter.setPage(1);
                isRefreshing = true;
                loadData();
            }
        });
    }

    @Override
    public void onInit() {
        super.onInit();
        // Skips the load when the fragment is not attached.
        if (isAttached()) {
            refreshData();
        }
    }

    @Override
    protected boolean shouldTrackPage() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_pull_to_refresh_list, container, false);

        ButterKnife.bind(this, rootView);

        // A fragment that the system recreates gets no setTabType call.
        if (savedInstanceState != null) {
            // This has to run before setupList, which picks the adapter from tabType.
            tabType = savedInstanceState.getInt("tabType");
        }

        setupList();

        return rootView;
    }

    /**
     * Call before the view is created; setupList reads tabType once in onCreateView, so a later
     * change only affects loadData.
     */
    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read back in onCreateView.
        outState.putInt("tabType", tabType);
    }

    /**
     * A full reload: page 1, with the placeholder covering the list until showMessages runs.
     */
    public void refreshData() {
        messagePresenter.setPage(1);
        isRefreshing = false;
        loadData();
    }

    @Override
    public void showMessages(List<MessageTo> list) {
        // A null list leaves messages and the list's visibility as they were, but the placeholder,
        // adapter and loading state below are still updated.
        if (list != null) {
            rvList.setVisibility(View.VISIBLE);

            if (messagePresenter.getPage() == 1) {
                // Page 1 keeps the given list object itself, so later pages are appended to that
                // same list.
                messages = list;
            } else {
                messages.addAll(list);
            }
        }

        // The placeholder depends on the total, not this page: 10 items on page 1 and an empty
        // page 2 leave 10 and the placeholder hidden, while an empty page 1 shows data_not_found.
        if (messages.size() > 0) {
            tvLoading.setVisibility(View.GONE);
        } else {
            tvLoading.setVisibility(View.VISIBLE);
            tvLoading.setText(R.string.data_not_found);
        }

        adapter.setItems(messages);
        adapter.notifyDataSetChanged();
        rvList.setOnRefreshComplete();
        // The first argument is true only if this call brought at least one item, so it is false
        // for an empty or null page.
        rvList.onFinishLoading(list != null && list.size() > 0, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1, replacing any further pages loaded earlier.
        refreshData();
    }
}
