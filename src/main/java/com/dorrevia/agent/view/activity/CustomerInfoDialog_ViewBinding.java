/*
 * Binds CustomerInfoDialog's seven display text views and its two buttons from a source view, and
 * clears them in unbind. The constructor looks up each view by id and assigns the dialog's fields,
 * then routes the save view's clicks to save and the quotes view's clicks to showPlan. The two
 * button views are kept so unbind can remove exactly those click listeners. unbind works once; a
 * second call throws.
 */
package com.dorrevia.agent.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class CustomerInfoDialog_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, which is how a repeated unbind is detected.
   */
  private CustomerInfoDialog target;

  private View viewQuotes;

  private View viewSave;

  public CustomerInfoDialog_ViewBinding(final CustomerInfoDialog target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error ButterKnife raises when the view is
    // missing or of another type.
    target.tvCarOwnerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_info_obtain_car_owner_name, "field 'tvCarOwnerName'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_customer_info_obtain_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvExpireDate = Utils.findRequiredViewAsType(source, R.id.tv_customer_info_obtain_expire_date, "field 'tvExpireDate'", TextView.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_customer_info_obtain_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvCarId = Utils.findRequiredViewAsType(source, R.id.tv_customer_info_obtain_car_id, "field 'tvCarId'", TextView.class);
    target.tvBrandType = Utils.findRequiredViewAsType(source, R.id.tv_customer_info_obtain_brand_type, "field 'tvBrandType'", TextView.class);
    target.tvEngineId = Utils.findRequiredViewAsType(source, R.id.tv_customer_info_obtain_engine_id, "field 'tvEngineId'", TextView.class);
    // The same view supplies both the field and the click target, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_customer_info_obtain_save, "field 'tvSave' and method 'save'");
    target.tvSave = Utils.castView(view, R.id.tv_customer_info_obtain_save, "field 'tvSave'", TextView.class);
    viewSave = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before they reach save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_info_obtain_quotes, "field 'tvQuotes' and method 'showPlan'");
    target.tvQuotes = Utils.castView(view, R.id.tv_customer_info_obtain_quotes, "field 'tvQuotes'", TextView.class);
    viewQuotes = view;
    // Debounced in the same way and forwarded to showPlan.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPlan(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerInfoDialog target = this.target;
    // Fails on a second call instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCarOwnerName = null;
    target.tvPhoneNumber = null;
    target.tvExpireDate = null;
    target.tvCarNumber = null;
    target.tvCarId = null;
    target.tvBrandType = null;
    target.tvEngineId = null;
    target.tvSave = null;
    target.tvQuotes = null;

    // Listeners are removed from the kept button views so a released dialog is no longer called.
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewQuotes.setOnClickListener(null);
    viewQuotes = null;
  }
}
