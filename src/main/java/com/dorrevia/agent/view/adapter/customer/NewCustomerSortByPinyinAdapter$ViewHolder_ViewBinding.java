/*
 * Looks up one row's name text, nested car list, split image and group container by id and stores
 * them in NewCustomerSortByPinyinAdapter.ViewHolder, whose constructor calls this through
 * ButterKnife.bind. Each lookup throws if its id is missing or the view has the wrong type. unbind
 * clears the fields once and throws if it is called again.
 */
package com.dorrevia.agent.view.adapter.customer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class NewCustomerSortByPinyinAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewCustomerSortByPinyinAdapter.ViewHolder target;

  public NewCustomerSortByPinyinAdapter$ViewHolder_ViewBinding(
      NewCustomerSortByPinyinAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_new_customer_item_name, "field 'tvName'", TextView.class);
    target.rvCarInfo = Utils.findRequiredViewAsType(source, R.id.rv_new_customer_car_info, "field 'rvCarInfo'", RecyclerView.class);
    target.imgSplit = Utils.findRequiredViewAsType(source, R.id.img_new_customer_split, "field 'imgSplit'", ImageView.class);
    target.container = Utils.findRequiredView(source, R.id.layout_new_customer_group, "field 'container'");
  }

  @Override
  public void unbind() {
    NewCustomerSortByPinyinAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.rvCarInfo = null;
    target.imgSplit = null;
    target.container = null;
  }
}
