/*
 * Connects the six views of a WithdrawAccountAdapter.Holder to its item view and nulls them again
 * on unbind. ButterKnife.bind in the holder's constructor finds this class by the holder's binary
 * name plus "_ViewBinding". The delete button and the divider are bound as plain View, and the
 * other four are bound as typed views.
 */
package com.dorrevia.agent.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class WithdrawAccountAdapter$Holder_ViewBinding implements Unbinder {
    private WithdrawAccountAdapter.Holder target;

    public WithdrawAccountAdapter$Holder_ViewBinding(WithdrawAccountAdapter.Holder target, View source) {
        this.target = target;
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_account_list_item_name, "field 'tvName'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_account_list_item_account, "field 'tvAccount'", TextView.class);
        // findRequiredView only checks that the id exists, with no type check, which matches the
        // View-typed fields btnDelete and imgSplit.
        target.btnDelete = Utils.findRequiredView(source, R.id.btn_withdraw_account_list_item_delete, "field 'btnDelete'");
        target.imgSplit = Utils.findRequiredView(source, R.id.img_withdraw_account_list_item_split, "field 'imgSplit'");
        target.imgCheck = Utils.findRequiredViewAsType(source, R.id.img_withdraw_account_list_item_check, "field 'imgCheck'", ImageView.class);
        target.imgType = Utils.findRequiredViewAsType(source, R.id.img_withdraw_account_list_item_type, "field 'imgType'", ImageView.class);
    }

    @Override
    public void unbind() {
        WithdrawAccountAdapter.Holder target = this.target;
        // A binding that is already cleared cannot be unbound again; the call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvName = null;
        target.tvAccount = null;
        target.btnDelete = null;
        target.imgSplit = null;
        target.imgCheck = null;
        target.imgType = null;
    }
}
