/*
 * Binds the trade list's pull-to-refresh list and its loading text view from the layout into the
 * activity, and clears both again on unbind.
 */
package com.dorrevia.agent.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lhh.ptrrv.library.PullToRefreshRecyclerView;
import com.dorrevia.agent.R;

public class WalletTradeListActivity_ViewBinding implements Unbinder {
    private WalletTradeListActivity target;

    /**
     * Both lookups are required, so a layout without either id fails when the activity binds.
     */
    public WalletTradeListActivity_ViewBinding(WalletTradeListActivity target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_wallet_trade_list, "field 'rvList'", PullToRefreshRecyclerView.class);
        target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_wallet_trade_list_loading, "field 'tvLoading'", TextView.class);
    }

    /**
     * Clears the two fields; calling it a second time throws because target is already null.
     */
    @Override
    public void unbind() {
        WalletTradeListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.rvList = null;
            target.tvLoading = null;
        }
    }
}
