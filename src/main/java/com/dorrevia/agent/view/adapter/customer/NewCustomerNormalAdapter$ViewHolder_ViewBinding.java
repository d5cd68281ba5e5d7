/*
 * Fills the name text and the nested car list of NewCustomerNormalAdapter.ViewHolder from a row
 * view by id, and throws if either one is missing or has the wrong type. unbind nulls both fields
 * and the target, and a second call throws IllegalStateException.
 */
package com.dorrevia.agent.view.adapter.customer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class NewCustomerNormalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewCustomerNormalAdapter.ViewHolder target;

  public NewCustomerNormalAdapter$ViewHolder_ViewBinding(NewCustomerNormalAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_new_customer_item_name, "field 'tvName'", TextView.class);
    target.rvCarInfo = Utils.findRequiredViewAsType(source, R.id.rv_new_customer_car_info, "field 'rvCarInfo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewCustomerNormalAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.rvCarInfo = null;
  }
}
