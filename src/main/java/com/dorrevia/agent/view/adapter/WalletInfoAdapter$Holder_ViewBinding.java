/*
 * Looks up the title, time, amount and divider views of a WalletInfoAdapter.Holder from its item
 * view, and clears all four on unbind. ButterKnife.bind in the holder's constructor locates this
 * class by the holder's binary name plus "_ViewBinding", so renaming either breaks the binding.
 */
package com.dorrevia.agent.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class WalletInfoAdapter$Holder_ViewBinding implements Unbinder {
    private WalletInfoAdapter.Holder target;

    public WalletInfoAdapter$Holder_ViewBinding(WalletInfoAdapter.Holder target, View source) {
        this.target = target;
        // Each lookup throws, naming the quoted field, if the id is absent or the view is of
        // another type.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_wallet_info_item_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_wallet_info_item_time, "field 'tvTime'", TextView.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_wallet_info_item_amount, "field 'tvAmount'", TextView.class);
        target.imageSplit = Utils.findRequiredViewAsType(source, R.id.img_wallet_item_info_split, "field 'imageSplit'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        WalletInfoAdapter.Holder target = this.target;
        // Guards against a second unbind after target was cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.tvAmount = null;
        target.imageSplit = null;
    }
}
