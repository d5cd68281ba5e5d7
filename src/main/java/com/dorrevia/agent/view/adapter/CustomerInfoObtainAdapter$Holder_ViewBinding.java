/*
 * Connects the five view fields of a CustomerInfoObtainAdapter row holder to views inside the row
 * layout, and later disconnects them. The constructor resolves each field by resource id against
 * source. unbind clears those fields and marks this binding as spent, so it can run only once.
 */
package com.dorrevia.agent.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class CustomerInfoObtainAdapter$Holder_ViewBinding implements Unbinder {
  private CustomerInfoObtainAdapter.Holder target;

  public CustomerInfoObtainAdapter$Holder_ViewBinding(CustomerInfoObtainAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted text names the field in that message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_customer_info_obtain_name, "field 'tvName'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_customer_info_obtain_rate, "field 'tvRate'", TextView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_customer_info_obtain_logo, "field 'imgLogo'", ImageView.class);
    target.tvObtain = Utils.findRequiredViewAsType(source, R.id.tv_customer_info_obtain_obtain, "field 'tvObtain'", TextView.class);
    target.tvValidCount = Utils.findRequiredViewAsType(source, R.id.tv_customer_info_obtain_valid_count, "field 'tvValidCount'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomerInfoObtainAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvRate = null;
    target.imgLogo = null;
    target.tvObtain = null;
    target.tvValidCount = null;
  }
}
