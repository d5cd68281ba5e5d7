/*
 * Attaches the one text view of a CustomerListEndCodeLevel2Adapter row holder by id and throws if
 * the layout lacks it. unbind nulls that field. A second unbind throws IllegalStateException
 * because the target is already cleared.
 */
package com.dorrevia.agent.view.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class CustomerListEndCodeLevel2Adapter$Holder_ViewBinding implements Unbinder {
  private CustomerListEndCodeLevel2Adapter.Holder target;

  public CustomerListEndCodeLevel2Adapter$Holder_ViewBinding(CustomerListEndCodeLevel2Adapter.Holder target,
      View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_customer_list_end_code_level_2_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomerListEndCodeLevel2Adapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
