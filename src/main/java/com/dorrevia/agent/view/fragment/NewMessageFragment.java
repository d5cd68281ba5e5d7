/*
 * Two presenters built in the constructor carry this screen's requests. The stats response goes to
 * showStats, which sets one mark per message kind. The read-all response refreshes the host's
 * badge, then the marks, then the child list. Stats are requested from onInit while attached and
 * again on every onResume. The read-all callback uses listFragment, which exists only after
 * onCreateView, so reading all depends on the view having been built first.
 */
package com.dorrevia.agent.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrevia.agent.R;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.model.BaseResponseTo;
import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.message.to.MessageStatsTo;
import com.dorrevia.agent.net.BasePresenter;
import com.dorrevia.agent.net.PresenterFactory;
import com.dorrevia.agent.view.TitleProvider;
import com.dorrevia.agent.view.activity.MainActivity;
import com.dorrevia.agent.view.activity.NewMessageListActivity;
import com.dorrevia.core.model.Navigable;

import rx.functions.Action1;

/**
 * Message tab: four message kinds, each with an unread mark, above the list of all messages. A
 * kind opens NewMessageListActivity on its tab; "mark as read" marks every message read.
 */
public class NewMessageFragment extends BaseFragment {

    /**
     * Unread marks, one per kind; showStats shows or hides them and never changes their images.
     */
    @BindView(R.id.img_new_message_delivery)
    ImageView imgDelivery;
    @BindView(R.id.img_new_message_performance)
    ImageView imgPerformance;
    @BindView(R.id.img_new_message_promotion)
    ImageView imgPromotion;
    @BindView(R.id.img_new_message_notice)
    ImageView imgNotice;
    @BindView(R.id.layout_new_message_trade_delivery)
    View layoutDelivery;
    @BindView(R.id.layout_new_message_performance)
    View layoutPerformance;
    @BindView(R.id.layout_new_message_promotion)
    View layoutPromotion;
    @BindView(R.id.layout_new_message_notification)
    View layoutNotice;

    /**
     * Tab type 0 lists the messages of every kind.
     */
    private MessageListChildFragment listFragment;

    /**
     * Feeds each stats response to showStats.
     */
    private BasePresenter<DataResponseTo<MessageStatsTo>, ? extends Navigable> statsRequest;

    /**
     * Its callback runs the reload chain after the read request made by readAll.
     */
    private BasePresenter<BaseResponseTo, ? extends Navigable> readAllRequest;

    public NewMessageFragment() {
        // The presenters are created before any view exists, so a response can arrive while the
        // image fields are still null; showStats checks for that.
        statsRequest = PresenterFactory.create(this, new Action1<DataResponseTo<MessageStatsTo>>() {
            @Override
            public void call(DataResponseTo<MessageStatsTo> response) {
                showStats(response.getData());
            }
        });
        readAllRequest = PresenterFactory.create(this, new Action1<BaseResponseTo>() {
            @Override
            public void call(BaseResponseTo response) {
                // The tab badge of the host and the marks here are reloaded, then the list.
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).loadMessageStats();
                }
                loadStats();
                listFragment.refreshData();
            }
        });
    }

    @Override
    public String getSubtitle() {
        // The host activity must implement TitleProvider, or this cast throws ClassCastException.
        return ((TitleProvider) getActivity()).getFragmentTitle(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_new_message, container, false);
        // Fills the @BindView fields and connects the @OnClick methods to views of this layout.
        ButterKnife.bind(this, rootView);

        // A new child is made on each onCreateView; replace swaps out any child left in the
        // container instead of stacking a second one.
        listFragment = new MessageListChildFragment();
        listFragment.setTabType(0);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.layout_new_message_list, listFragment)
                .commit();

        return rootView;
    }

    private void loadStats() {
        statsRequest.execute(ApiServices.getInstance().getMessageService().stats());
    }

    private void showStats(MessageStatsTo stats) {
        // A response can come after the fragment is detached or before binding; imgDelivery stands
        // for all four marks because ButterKnife binds them in one call.
        if (!isAttached() || imgDelivery == null) {
            return;
        }
        // A count above zero shows the mark, so delivery 3 shows it and 0 hides it; INVISIBLE
        // keeps the mark's space so the row does not shift.
        imgDelivery.setVisibility(stats.getDelivery() > 0 ? View.VISIBLE : View.INVISIBLE);
        imgPerformance.setVisibility(stats.getPerformance() > 0 ? View.VISIBLE : View.INVISIBLE);
        // The promotion mark follows the expand count.
        imgPromotion.setVisibility(stats.getExpand() > 0 ? View.VISIBLE : View.INVISIBLE);
        imgNotice.setVisibility(stats.getNotice() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The tab positions of NewMessageListActivity: 0 delivery, 1 performance, 2 promotion, 3
     * notice.
     */
    private void showMessageList(int tab) {
        Intent intent = new Intent();
        intent.putExtra("tab", tab);
        navigate(intent, NewMessageListActivity.class);
    }

    /**
     * Each entry opens the list on its own tab index.
     */
    @OnClick(R.id.layout_new_message_trade_delivery)
    public void showTradeDeliveryMessageList(View view) {
        showMessageList(0);
    }

    @OnClick(R.id.layout_new_message_performance)
    public void showPerformanceMessageList(View view) {
        showMessageList(1);
    }

    @OnClick(R.id.layout_new_message_promotion)
    public void showPromotionMessageList(View view) {
        showMessageList(2);
    }

    @OnClick(R.id.layout_new_message_notification)
    public void showNotificationMessageList(View view) {
        showMessageList(3);
    }

    @OnClick(R.id.tv_new_message_mark_as_read)
    public void readAll(View view) {
        // The response runs the reload chain set up in the constructor.
        readAllRequest.execute(ApiServices.getInstance().getMessageService().read(0));
    }

    @Override
    public void onInit() {
        super.onInit();
        // While detached, no request is made here; onResume requests the stats again later.
        if (isAttached()) {
            loadStats();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each return to this screen, for example after NewMessageListActivity closes, so
        // the marks show reads made there; together with onInit, this can send two stats requests.
        loadStats();
    }
}
