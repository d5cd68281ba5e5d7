/*
 * Connects CustomerEditActivity's annotated fields and handlers to the views under a given root.
 * Each required view is looked up by id and cast. The save, delete, info card and add car views
 * get click listeners that call the matching activity methods, and the name field gets a text
 * watcher that forwards changes to onNameChanged. unbind reverses all of this, nulling the
 * activity's fields and detaching every listener, and may run only once.
 */
package com.dorrevia.agent.view.activity;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CustomerEditActivity_ViewBinding implements Unbinder {
  private CustomerEditActivity target;

  /**
   * Views that received listeners are kept so unbind can detach them; views bound only as fields
   * need no entry.
   */
  private View saveView;

  private View deleteView;

  private View nameView;

  private TextWatcher nameTextWatcher;

  private View infoView;

  private View addCarView;

  public CustomerEditActivity_ViewBinding(final CustomerEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is missing from the layout, naming
    // the field and method involved.
    view = Utils.findRequiredView(source, R.id.tv_edit_customer_save, "field 'tvSave' and method 'save'");
    target.tvSave = Utils.castView(view, R.id.tv_edit_customer_save, "field 'tvSave'", TextView.class);
    saveView = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap calls save only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_customer_delete, "field 'tvDelete' and method 'deleteCustomer'");
    target.tvDelete = Utils.castView(view, R.id.tv_edit_customer_delete, "field 'tvDelete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteCustomer(v);
      }
    });
    target.tvLatestQuotesTip = Utils.findRequiredViewAsType(source, R.id.tv_edit_customer_latest_quotes_tip, "field 'tvLatestQuotesTip'", TextView.class);
    target.rvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.rv_edit_customer_phone_number, "field 'rvPhoneNumber'", RecyclerView.class);
    target.rvCars = Utils.findRequiredViewAsType(source, R.id.rv_edit_customer_cars, "field 'rvCars'", RecyclerView.class);
    target.rvQuotes = Utils.findRequiredViewAsType(source, R.id.rv_edit_customer_quote_list, "field 'rvQuotes'", RecyclerView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_edit_customer_avatar, "field 'imgAvatar'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.edit_edit_customer_name, "field 'editName' and method 'onNameChanged'");
    target.editName = Utils.castView(view, R.id.edit_edit_customer_name, "field 'editName'", TextView.class);
    nameView = view;
    // Only onTextChanged forwards; the other two callbacks stay empty because onNameChanged is
    // bound to that one event.
    nameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onNameChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(nameTextWatcher);
    target.layoutLastestQuotes = Utils.findRequiredView(source, R.id.layout_edit_customer_lastest_quotes, "field 'layoutLastestQuotes'");
    view = Utils.findRequiredView(source, R.id.cv_edit_customer_info, "method 'editInfo'");
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editInfo(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_customer_add_car, "method 'addCar'");
    addCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addCar(v);
      }
    });
  }

  @Override
  public void unbind() {
    CustomerEditActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSave = null;
    target.tvDelete = null;
    target.tvLatestQuotesTip = null;
    target.rvPhoneNumber = null;
    target.rvCars = null;
    target.rvQuotes = null;
    target.imgAvatar = null;
    target.editName = null;
    target.layoutLastestQuotes = null;

    saveView.setOnClickListener(null);
    saveView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    ((TextView) nameView).removeTextChangedListener(nameTextWatcher);
    nameTextWatcher = null;
    nameView = null;
    infoView.setOnClickListener(null);
    infoView = null;
    addCarView.setOnClickListener(null);
    addCarView = null;
  }
}
