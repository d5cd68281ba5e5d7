/*
 * Connects OrderListFragment's tabLayout, pager and imgTabMask fields to the views with those ids
 * in the inflated layout, failing if any is missing or has the wrong type. unbind sets all three
 * fields to null and throws IllegalStateException if the bindings were already cleared.
 */
package com.dorrevia.agent.view.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class OrderListFragment_ViewBinding implements Unbinder {
  private OrderListFragment target;

  public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_order_list, "field 'tabLayout'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager_order_list, "field 'pager'", ViewPager.class);
    target.imgTabMask = Utils.findRequiredViewAsType(source, R.id.img_order_list_tab_mask, "field 'imgTabMask'", ImageView.class);
  }

  @Override
  public void unbind() {
    OrderListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.pager = null;
    target.imgTabMask = null;
  }
}
