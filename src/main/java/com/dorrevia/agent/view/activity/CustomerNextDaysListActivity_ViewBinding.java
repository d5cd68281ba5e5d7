/*
 * Finds the tab strip and the pager by id and stores them on the activity; a missing view, or one
 * of the wrong type, throws during construction. unbind nulls both fields, and because it clears
 * its own target first, a second call throws instead of running again.
 */
package com.dorrevia.agent.view.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class CustomerNextDaysListActivity_ViewBinding implements Unbinder {
  private CustomerNextDaysListActivity target;

  public CustomerNextDaysListActivity_ViewBinding(CustomerNextDaysListActivity target,
      View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_customer_list_next_days, "field 'tabLayout'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager_customer_list_next_days, "field 'pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CustomerNextDaysListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.pager = null;
  }
}
