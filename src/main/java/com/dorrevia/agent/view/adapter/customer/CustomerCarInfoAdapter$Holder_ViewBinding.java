/*
 * Connects a CustomerCarInfoAdapter.Holder to its cell view. The constructor finds the three text
 * views by id and writes them into the holder's fields, and unbind clears those fields again. The
 * constructor has to run before the holder's fields are read, and unbind can succeed only once.
 */
package com.dorrevia.agent.view.adapter.customer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class CustomerCarInfoAdapter$Holder_ViewBinding implements Unbinder {
  private CustomerCarInfoAdapter.Holder target;

  /**
   * Utils.findRequiredViewAsType throws if an id is missing or the view has the wrong type, so a
   * bad layout fails when the holder is built, not later when it is bound.
   */
  public CustomerCarInfoAdapter$Holder_ViewBinding(CustomerCarInfoAdapter.Holder target,
      View source) {
    this.target = target;

    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_new_customer_car_info_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvExpireDate = Utils.findRequiredViewAsType(source, R.id.tv_new_customer_car_info_expire_date, "field 'tvExpireDate'", TextView.class);
    target.tvSplit = Utils.findRequiredViewAsType(source, R.id.tv_new_customer_car_info_split, "field 'tvSplit'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomerCarInfoAdapter.Holder target = this.target;
    // A second call hits this check, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCarNumber = null;
    target.tvExpireDate = null;
    target.tvSplit = null;
  }
}
