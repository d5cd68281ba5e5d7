/*
 * Wires CarInfoEditActivity to its layout: the constructor finds each required view in source,
 * stores it in the activity's field, and attaches listeners that pass clicks, focus changes and
 * text edits to activity methods. Each view that gets a listener is also kept in a private field
 * here, together with every TextWatcher, so that unbind can detach exactly those listeners later.
 * The binding has to be built after the layout is inflated, because findRequiredView throws when
 * an id is not found in source. unbind clears the activity's fields and these private ones, and
 * calling it a second time throws IllegalStateException.
 */
package com.dorrevia.agent.view.activity;

import android.support.annotation.CallSuper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class CarInfoEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private CarInfoEditActivity target;

  /**
   * Kept only so that unbind can remove the click listener added to this view.
   */
  private View viewRegDate;

  private View viewCarOwner;

  /**
   * The same watcher instance is kept because removeTextChangedListener only removes the object
   * that was added; a new instance would leave the original attached.
   */
  private TextWatcher viewCarOwnerTextWatcher;

  private View viewPersonId;

  private TextWatcher viewPersonIdTextWatcher;

  private View viewCarNumber;

  private TextWatcher viewCarNumberTextWatcher;

  private View viewCarId;

  private TextWatcher viewCarIdTextWatcher;

  private View viewCarBrandType;

  private TextWatcher viewCarBrandTypeTextWatcher;

  private View viewEngineId;

  private TextWatcher viewEngineIdTextWatcher;

  private View viewSave;

  private View viewDelete;

  /**
   * target is final because the anonymous listeners capture it, and they keep calling into the
   * activity until unbind removes them.
   */
  public CarInfoEditActivity_ViewBinding(final CarInfoEditActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and the method that need this view, so a missing id reports
    // both in the exception.
    view = Utils.findRequiredView(source, R.id.btn_car_info_edit_reg_date, "field 'btnRegDate' and method 'showDatePicker'");
    // castView checks that the view is a SettingsButton; the id is passed again for its error
    // message.
    target.btnRegDate = Utils.castView(view, R.id.btn_car_info_edit_reg_date, "field 'btnRegDate'", com.dorrevia.agent.view.widget.SettingsButton.class);
    viewRegDate = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap opens the date picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDatePicker(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_car_info_edit_car_owner, "field 'editCarOwner' and method 'onInfoChange'");
    target.editCarOwner = Utils.castView(view, R.id.edit_car_info_edit_car_owner, "field 'editCarOwner'", EditText.class);
    viewCarOwner = view;
    // Only onTextChanged forwards; the other two callbacks are empty. For example, typing one
    // character at index 3 reaches onInfoChange with start 3, before 0, count 1.
    viewCarOwnerTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onInfoChange(s, start, before, count);
      }
    };
    ((TextView) view).addTextChangedListener(viewCarOwnerTextWatcher);
    // This field carries four bindings: a click, a focus change, and one text watcher that calls
    // two methods.
    view = Utils.findRequiredView(source, R.id.edit_car_info_edit_person_id, "field 'editPersonId', method 'resetPersonId', method 'onPersonIdFocusChange', method 'changeToUpperCase', and method 'onInfoChange'");
    target.editPersonId = Utils.castView(view, R.id.edit_car_info_edit_person_id, "field 'editPersonId'", EditText.class);
    viewPersonId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.resetPersonId(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onPersonIdFocusChange(v, hasFocus);
      }
    });
    viewPersonIdTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both methods get the same arguments for each edit, and changeToUpperCase is always
        // called before onInfoChange, so keep that order if either one depends on the other.
        target.changeToUpperCase(s, start, before, count);
        target.onInfoChange(s, start, before, count);
      }
    };
    ((TextView) view).addTextChangedListener(viewPersonIdTextWatcher);
    view = Utils.findRequiredView(source, R.id.edit_car_info_edit_car_number, "field 'editCarNumber' and method 'onInfoChange'");
    target.editCarNumber = Utils.castView(view, R.id.edit_car_info_edit_car_number, "field 'editCarNumber'", EditText.class);
    viewCarNumber = view;
    viewCarNumberTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onInfoChange(s, start, before, count);
      }
    };
    ((TextView) view).addTextChangedListener(viewCarNumberTextWatcher);
    view = Utils.findRequiredView(source, R.id.edit_car_info_edit_car_id, "field 'editCarId' and method 'onInfoChange'");
    target.editCarId = Utils.castView(view, R.id.edit_car_info_edit_car_id, "field 'editCarId'", EditText.class);
    viewCarId = view;
    viewCarIdTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onInfoChange(s, start, before, count);
      }
    };
    ((TextView) view).addTextChangedListener(viewCarIdTextWatcher);
    view = Utils.findRequiredView(source, R.id.edit_car_info_edit_car_brand_type, "field 'editCarBrandType' and method 'onInfoChange'");
    target.editCarBrandType = Utils.castView(view, R.id.edit_car_info_edit_car_brand_type, "field 'editCarBrandType'", EditText.class);
    viewCarBrandType = view;
    viewCarBrandTypeTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onInfoChange(s, start, before, count);
      }
    };
    ((TextView) view).addTextChangedListener(viewCarBrandTypeTextWatcher);
    view = Utils.findRequiredView(source, R.id.edit_car_info_edit_engine_id, "field 'editCarEngineId' and method 'onInfoChange'");
    target.editCarEngineId = Utils.castView(view, R.id.edit_car_info_edit_engine_id, "field 'editCarEngineId'", EditText.class);
    viewEngineId = view;
    viewEngineIdTextWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onInfoChange(s, start, before, count);
      }
    };
    ((TextView) view).addTextChangedListener(viewEngineIdTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_car_info_edit_save, "field 'btnSave' and method 'save'");
    // btnSave is declared as a plain View, so no cast check is done.
    target.btnSave = view;
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save(v);
      }
    });
    // tvTitle has no listener, so it is bound without keeping a private reference.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_car_info_edit_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_car_info_edit_delete, "field 'tvDelete' and method 'deleteCar'");
    target.tvDelete = Utils.castView(view, R.id.tv_car_info_edit_delete, "field 'tvDelete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteCar(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarInfoEditActivity target = this.target;
    // The first unbind sets target to null, so any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each text watcher is removed before its view reference is dropped, because the removal needs
    // both the view and the watcher.
    target.btnRegDate = null;
    ((TextView) viewCarOwner).removeTextChangedListener(viewCarOwnerTextWatcher);
    viewCarOwnerTextWatcher = null;
    viewCarOwner = null;
    target.editCarOwner = null;
    ((TextView) viewPersonId).removeTextChangedListener(viewPersonIdTextWatcher);
    viewPersonIdTextWatcher = null;
    // viewPersonId is not cleared here, because its click and focus listeners still have to be
    // removed below.
    target.editPersonId = null;
    ((TextView) viewCarNumber).removeTextChangedListener(viewCarNumberTextWatcher);
    viewCarNumberTextWatcher = null;
    viewCarNumber = null;
    target.editCarNumber = null;
    ((TextView) viewCarId).removeTextChangedListener(viewCarIdTextWatcher);
    viewCarIdTextWatcher = null;
    viewCarId = null;
    target.editCarId = null;
    ((TextView) viewCarBrandType).removeTextChangedListener(viewCarBrandTypeTextWatcher);
    viewCarBrandTypeTextWatcher = null;
    viewCarBrandType = null;
    target.editCarBrandType = null;
    ((TextView) viewEngineId).removeTextChangedListener(viewEngineIdTextWatcher);
    viewEngineIdTextWatcher = null;
    viewEngineId = null;
    target.editCarEngineId = null;
    target.btnSave = null;
    target.tvTitle = null;
    target.tvDelete = null;

    // Click and focus listeners are removed only from the views that received them; the other text
    // fields had only watchers, and those were removed above.
    viewRegDate.setOnClickListener(null);
    viewRegDate = null;
    viewPersonId.setOnClickListener(null);
    viewPersonId.setOnFocusChangeListener(null);
    viewPersonId = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
  }
}
