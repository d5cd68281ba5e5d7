/*
 * Binds the FilterCheckButton of a CustomerListFilterCompanyAdapter row holder to the filter check
 * view inside source, and throws if that view is missing or of another class. unbind releases the
 * reference and can run only once; a second call throws IllegalStateException.
 */
package com.dorrevia.agent.view.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;
import com.dorrevia.agent.view.widget.FilterCheckButton;

public class CustomerListFilterCompanyAdapter$Holder_ViewBinding implements Unbinder {
  private CustomerListFilterCompanyAdapter.Holder target;

  public CustomerListFilterCompanyAdapter$Holder_ViewBinding(CustomerListFilterCompanyAdapter.Holder target,
      View source) {
    this.target = target;

    target.check = Utils.findRequiredViewAsType(source, R.id.v_customer_list_filter_check, "field 'check'", FilterCheckButton.class);
  }

  @Override
  public void unbind() {
    CustomerListFilterCompanyAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.check = null;
  }
}
