/*
 * Shows the agent's performance for the current month. onCreate sets up the request, inflates the
 * data-bound layout, then calls loadPerformance. That writes a subtitle into the binding and
 * requests the month's figures, which the success callback stores in the binding for display.
 */
package com.dorrevia.agent.view.activity;

import android.os.Bundle;

import com.dorrevia.agent.R;
import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.databinding.PerformanceDetailBinding;
import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.user.to.PerformanceTo;
import com.dorrevia.agent.net.BasePresenter;
import com.dorrevia.agent.net.PresenterFactory;
import com.dorrevia.agent.util.DateUtils;
import com.dorrevia.core.model.Navigable;
import rx.functions.Action1;

public class PerformanceDetailActivity extends ActivityBase {

    private PerformanceDetailBinding binding;
    private BasePresenter<DataResponseTo<PerformanceTo>, ? extends Navigable> performanceRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback reads the binding field only when a response arrives, and the binding is
        // assigned on the next line, before any request starts.
        initRequest();
        binding = (PerformanceDetailBinding) android.databinding.DataBindingUtil.setContentView(this, R.layout.activity_performance_detail);
        loadPerformance();
    }

    @Override
    public String getPageName() {
        // Names the page by the month subtitle that loadPerformance put into the binding.
        return binding.getSubtitle();
    }

    private void initRequest() {
        performanceRequest = PresenterFactory.create(PerformanceDetailActivity.this, new Action1<DataResponseTo<PerformanceTo>>() {
            @Override
            public void call(DataResponseTo<PerformanceTo> response) {
                binding.setPerformance(response.getData());
            }
        });
    }

    private void loadPerformance() {
        // Month key sent to the server, a four-digit year and two-digit month; the displayed
        // subtitle uses a pattern from string resources instead.
        String month = DateUtils.formatCurrentDate("yyyy-MM");
        String subtitle = DateUtils.formatCurrentDate(getString(R.string.format_performance));

        binding.setSubtitle(subtitle);
        performanceRequest.execute(ApiServices.getInstance().getMineService().getPerformance(month));
    }

}
