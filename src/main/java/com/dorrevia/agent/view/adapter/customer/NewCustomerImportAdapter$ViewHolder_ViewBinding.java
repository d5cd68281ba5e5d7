/*
 * Binds the fields of NewCustomerImportAdapter.ViewHolder to one row's views: the name text, the
 * nested phone list, the split and check images and the group container, each found by id. That
 * ViewHolder is a plain class, not a RecyclerView holder, and its constructor reaches this code
 * through ButterKnife.bind. unbind clears the fields and throws if it is called twice.
 */
package com.dorrevia.agent.view.adapter.customer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class NewCustomerImportAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewCustomerImportAdapter.ViewHolder target;

  public NewCustomerImportAdapter$ViewHolder_ViewBinding(NewCustomerImportAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_new_customer_item_name, "field 'tvName'", TextView.class);
    target.rvPhoneNumberInfo = Utils.findRequiredViewAsType(source, R.id.rv_new_customer_phone_number_info, "field 'rvPhoneNumberInfo'", RecyclerView.class);
    target.imgSplit = Utils.findRequiredViewAsType(source, R.id.img_new_customer_split, "field 'imgSplit'", ImageView.class);
    target.imgCheck = Utils.findRequiredViewAsType(source, R.id.img_new_customer_import_check, "field 'imgCheck'", ImageView.class);
    // container is looked up with no type check, because only its background is set.
    target.container = Utils.findRequiredView(source, R.id.layout_new_customer_group, "field 'container'");
  }

  @Override
  public void unbind() {
    NewCustomerImportAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.rvPhoneNumberInfo = null;
    target.imgSplit = null;
    target.imgCheck = null;
    target.container = null;
  }
}
