/*
 * Lists one category of messages, chosen by the int "title" extra. That extra is a string resource
 * id used as the screen title and to pick both the presenter's load method and the row adapter.
 * Loads go through MessagePresenter, which reports back through showMessages; page 1 replaces the
 * list and later pages append to it. Each batch shown is also reported to the server as read, by
 * id. onResume reloads page 1 behind a loading label, while swipe-to-refresh and load-more set
 * refreshing so the list stays on screen.
 */
package com.dorrevia.agent.view.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.dorrevia.agent.R;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.model.BaseResponseTo;
import com.dorrevia.agent.model.message.to.MessageTo;
import com.dorrevia.agent.model.message.to.ReadMessageRequestTo;
import com.dorrevia.agent.net.BasePresenter;
import com.dorrevia.agent.net.MessagePresenter;
import com.dorrevia.agent.net.PresenterFactory;
import com.dorrevia.agent.view.MessageListView;
import com.dorrevia.agent.view.adapter.message.BookingMessageAdapter;
import com.dorrevia.agent.view.adapter.message.DeliveryMessageAdapter;
import com.dorrevia.agent.view.adapter.message.PromotionMessageAdapter;
import com.dorrevia.agent.view.adapter.message.ReservationMessageAdapter;
import com.dorrevia.agent.view.adapter.message.ResultMessageAdapter;
import com.dorrevia.agent.view.adapter.message.TransactionMessageAdapter;
import com.dorrevia.agent.view.widget.FooterTextDecoration;
import com.dorrevia.core.model.Navigable;
import com.dorrevia.ui.adapter.BaseRecyclerAdapter;
import com.dorrevia.core.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import com.lhh.ptrrv.library.footer.loadmore.BaseLoadMoreView;

public class MessageListActivity extends PermissionBaseActivity implements MessageListView {

    @BindView(R.id.rv_message_list_content)
    PullToRefreshRecyclerView rvList;
    @BindView(R.id.tv_message_list_loading)
    TextView tvLoading;

    private BaseRecyclerAdapter<MessageTo> adapter;
    /**
     * The "title" extra, or 0 when it is absent. 0 matches no case below, so no load starts and no
     * adapter is set.
     */
    private int titleRes;
    /**
     * The items shown; page 1 results replace it and later pages append to it.
     */
    private List<MessageTo> messages = new ArrayList<>();
    private MessagePresenter presenter;
    /**
     * True for loads started by swipe or load-more, which keep the list visible; onResume sets it
     * back to false.
     */
    private boolean refreshing;

    private void initArgs() {
        titleRes = getIntent().getIntExtra("title", 0);
        presenter = new MessagePresenter(this);

        // The read-mark request ignores its result, since its success handler is empty.
        statsRequest = PresenterFactory.create(this, new Action1<BaseResponseTo>() {
            @Override
            public void call(BaseResponseTo baseResponseTo) {

            }
        });
    }

    private void loadData() {
        // Skipped while refreshing is set by the swipe or load-more listener (onResume clears it),
        // so those loads keep the list on screen.
        if (!refreshing) {
            tvLoading.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
            tvLoading.setText(R.string.loading);
        }
        // The cases here must match those in initRecyclerView, so each category that loads also
        // has its adapter.
        switch (titleRes) {
            case R.string.notification_commission:
                presenter.loadCommission();
                break;
            case R.string.notification_delivery:
                presenter.loadDelivery();
                break;
            case R.string.notification_promotion:
                presenter.loadExpand();
                break;
            case R.string.notification_reservation:
                presenter.loadBook();
                break;
            case R.string.notification_result:
                presenter.loadPerformance();
                break;
            case R.string.notification_transaction:
                presenter.loadTrade();
                break;
            default:
                break;
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layoutManager);

        switch (titleRes) {
            case R.string.notification_commission:
                adapter = new ReservationMessageAdapter();
                rvList.setAdapter(adapter);
                break;
            case R.string.notification_delivery:
                adapter = new DeliveryMessageAdapter();
                rvList.setAdapter(adapter);
                break;
            case R.string.notification_promotion:
                adapter = new PromotionMessageAdapter();
                rvList.setAdapter(adapter);
                break;
            case R.string.notification_reservation:
                adapter = new BookingMessageAdapter();
                rvList.setAdapter(adapter);
                break;
            case R.string.notification_result:
                adapter = new ResultMessageAdapter();
                rvList.setAdapter(adapter);
                break;
            case R.string.notification_transaction:
                adapter = new TransactionMessageAdapter();
                rvList.setAdapter(adapter);
                break;
            default:
                break;
        }

        rvList.setSwipeEnable(true);
        rvList.setLoadMoreCount(5);

        // The load-more footer shows the loading text, with 40dp of padding converted to pixels.
        BaseLoadMoreView footer = new FooterTextDecoration(this, rvList.getRecyclerView());
        footer.setLoadmoreString(getString(R.string.loading));
        footer.setLoadMorePadding(DensityUtils.dpToPx(40, this));
        rvList.setLoadMoreFooter(footer);
        rvList.setPagingableListener(new PullToRefreshRecyclerView.PagingableListener() {
            @Override
            public void onLoadMoreItems() {
                // Load more asks for the page after presenter.getPage()'s value; showMessages
                // appends while that value is not 1.
                presenter.setPage(presenter.getPage() + 1);
                refreshing = true;
                loadData();
            }
        });
        rvList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.setPage(1);
                // A pull-to-refresh restarts from page 1, so showMessages replaces the list.
                refreshing = true;
                loadData();
            }
        });
    }

    @Override
    public void showMessages(List<MessageTo> messages) {
        // A null batch skips the read request and the list update, but the code below still
        // updates the empty label and ends the refresh and load-more states.
        if (messages != null) {
            List<Integer> ids = new ArrayList<>();
            for (MessageTo messageTo : messages) {
                ids.add(messageTo.getId());
            }
            ReadMessageRequestTo readMessageRequestTo = new ReadMessageRequestTo();
            readMessageRequestTo.setIds(ids);
            // Every non-null batch, even an empty one, sends a read request with its ids.
            statsRequest.execute(ApiServices.getInstance().getMessageService().read(readMessageRequestTo));

            rvList.setVisibility(View.VISIBLE);
            if (presenter.getPage() == 1) {
                // Page 1 keeps the received list object itself, and later pages are added into it.
                // For example, if page 1 gives 10 items and load-more then gets 10 from page 2,
                // the list holds 20.
                this.messages = messages;
            } else {
                this.messages.addAll(messages);
            }
        }
        // The not-found label appears only when nothing at all has been loaded, not when a later
        // page comes back empty.
        if (this.messages.size() > 0) {
            tvLoading.setVisibility(View.GONE);
        } else {
            tvLoading.setVisibility(View.VISIBLE);
            tvLoading.setText(R.string.data_not_found);
        }
        adapter.setItems(this.messages);
        adapter.notifyDataSetChanged();
        rvList.setOnRefreshComplete();
        // The first argument is true only when this batch had items; empty or null batches pass
        // false.
        rvList.onFinishLoading(messages != null && messages.size() > 0, false);
    }

    private BasePresenter<BaseResponseTo, ? extends Navigable> statsRequest;

    @Override
    public void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setNavigationIcon(R.mipmap.btn_back);
    }

    @Override
    protected boolean shouldTrackPage() {
        // Returns false to the base class's page-tracking check for this screen.
        return false;
    }

    @Override
    protected String getTitleText() {
        return getString(titleRes);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initArgs runs first, so titleRes and presenter exist before initRecyclerView picks the
        // adapter and before the first loadData in onResume.
        initArgs();
        setContentView(R.layout.activity_message_list);
        ButterKnife.bind(this);
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume from page 1, so the list is replaced rather than appended.
        presenter.setPage(1);
        refreshing = false;
        loadData();
    }
}
