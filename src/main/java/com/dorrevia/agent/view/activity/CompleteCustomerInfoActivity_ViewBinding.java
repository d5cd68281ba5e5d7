/*
 * Connects the completion form's views to CompleteCustomerInfoActivity. It looks up each view by
 * id in source, stores it into the activity's fields, and attaches listeners that forward clicks,
 * focus changes, text changes and the address field's editor action to the activity's handlers.
 * The views and TextWatcher instances are kept in fields so unbind can detach those same listener
 * objects. The constructor does all the wiring up front. unbind clears the activity's fields and
 * listeners, and a second call throws because target is already null.
 */
package com.dorrevia.agent.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;
import com.dorrevia.agent.view.widget.SettingsButton;

public class CompleteCustomerInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, which is how a second unbind is detected.
   */
  private com.dorrevia.agent.view.activity.CompleteCustomerInfoActivity target;

  private View viewCarOwner;

  /**
   * Held so unbind can remove exactly this instance, since removeTextChangedListener matches the
   * listener object that was added.
   */
  private TextWatcher watcherCarOwner;

  private View viewPersonId;

  private TextWatcher watcherPersonId;

  private View viewPhoneNumber;

  private TextWatcher watcherPhoneNumber;

  private View viewAddress;

  private TextWatcher watcherCarNumber;

  private TextWatcher watcherCarId;

  private TextWatcher watcherCarBrandType;

  private TextWatcher watcherCarEngineId;

  private View viewCarNumber;

  private View viewCarId;

  private View viewCarBrandType;

  private View viewCarEngineId;

  private View viewRegDate;

  private View viewSave;

  public CompleteCustomerInfoActivity_ViewBinding(
      final com.dorrevia.agent.view.activity.CompleteCustomerInfoActivity target, View source) {
    this.target = target;

    View view;
    TextWatcher watcher;
    // The description string is what ButterKnife reports if the id is not found in source.
    view = Utils.findRequiredView(source, R.id.btn_car_info_edit_reg_date, "field 'btnRegDate' and method 'showDatePicker'");
    target.btnRegDate = Utils.castView(view, R.id.btn_car_info_edit_reg_date, "field 'btnRegDate'", SettingsButton.class);
    viewRegDate = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap opens the picker once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.showDatePicker(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_car_info_edit_car_owner, "field 'editCarOwner' and method 'onInfoChange'");
    target.editCarOwner = Utils.castView(view, R.id.edit_car_info_edit_car_owner, "field 'editCarOwner'", EditText.class);
    viewCarOwner = view;
    // Only onTextChanged forwards. The before and after callbacks are left empty.
    watcher = new TextWatcher() {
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
    watcherCarOwner = watcher;
    ((TextView) view).addTextChangedListener(watcher);
    // The ID field gets three hookups: a focus listener and one watcher that calls two handlers.
    view = Utils.findRequiredView(source, R.id.edit_car_info_edit_person_id, "field 'editPersonId', method 'onPersonIdFocusChange', method 'changeToUpperCase', and method 'onInfoChange'");
    target.editPersonId = Utils.castView(view, R.id.edit_car_info_edit_person_id, "field 'editPersonId'", EditText.class);
    viewPersonId = view;
    // Forwards both focus gain and loss. The activity sets its edited flag on either one.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focusedView, boolean hasFocus) {
        target.onPersonIdFocusChange(focusedView, hasFocus);
      }
    });

    watcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable s) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Uppercasing runs before the save check. When it rewrites the text, the nested watcher
        // pass runs the check on the uppercase text.
        target.changeToUpperCase(s, start, before, count);
        target.onInfoChange(s, start, before, count);
      }
    };
    watcherPersonId = watcher;
    ((TextView) view).addTextChangedListener(watcher);
    // The phone field is wired like the ID field but without case conversion.
    view = Utils.findRequiredView(source, R.id.edit_car_info_edit_phone_number, "field 'editPhoneNumber', method 'onPhoneNumberFocusChange', and method 'onInfoChange'");
    target.editPhoneNumber = Utils.castView(view, R.id.edit_car_info_edit_phone_number, "field 'editPhoneNumber'", EditText.class);
    viewPhoneNumber = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focusedView, boolean hasFocus) {
        target.onPhoneNumberFocusChange(focusedView, hasFocus);
      }
    });

    watcher = new TextWatcher() {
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
    watcherPhoneNumber = watcher;
    ((TextView) view).addTextChangedListener(watcher);
    // The address field gets only an editor-action listener and no text watcher, so its content
    // never affects the save state.
    view = Utils.findRequiredView(source, R.id.edit_car_info_edit_address, "field 'editAddress' and method 'onNext'");
    target.editAddress = Utils.castView(view, R.id.edit_car_info_edit_address, "field 'editAddress'", EditText.class);
    viewAddress = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The handler's boolean goes back to the framework, where true consumes the action.
        return target.onNext(textView, actionId, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_car_info_edit_car_number, "field 'editCarNumber' and method 'onInfoChange'");
    target.editCarNumber = Utils.castView(view, R.id.edit_car_info_edit_car_number, "field 'editCarNumber'", EditText.class);
    viewCarNumber = view;
    // The plate, VIN, model and engine fields each get their own watcher that only reruns the
    // save-state check.
    watcher = new TextWatcher() {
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
    watcherCarNumber = watcher;
    ((TextView) view).addTextChangedListener(watcher);
    view = Utils.findRequiredView(source, R.id.edit_car_info_edit_car_id, "field 'editCarId' and method 'onInfoChange'");
    target.editCarId = Utils.castView(view, R.id.edit_car_info_edit_car_id, "field 'editCarId'", EditText.class);
    viewCarId = view;
    watcher = new TextWatcher() {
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
    watcherCarId = watcher;
    ((TextView) view).addTextChangedListener(watcher);
    view = Utils.findRequiredView(source, R.id.edit_car_info_edit_car_brand_type, "field 'editCarBrandType' and method 'onInfoChange'");
    target.editCarBrandType = Utils.castView(view, R.id.edit_car_info_edit_car_brand_type, "field 'editCarBrandType'", EditText.class);
    viewCarBrandType = view;
    watcher = new TextWatcher() {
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
    watcherCarBrandType = watcher;
    ((TextView) view).addTextChangedListener(watcher);
    view = Utils.findRequiredView(source, R.id.edit_car_info_edit_engine_id, "field 'editCarEngineId' and method 'onInfoChange'");
    target.editCarEngineId = Utils.castView(view, R.id.edit_car_info_edit_engine_id, "field 'editCarEngineId'", EditText.class);
    viewCarEngineId = view;
    watcher = new TextWatcher() {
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
    watcherCarEngineId = watcher;
    ((TextView) view).addTextChangedListener(watcher);
    // btnSave is typed as a plain View, so no cast is needed.
    target.btnSave = Utils.findRequiredView(source, R.id.tv_car_info_edit_save, "field 'btnSave' and method 'save'");
    viewSave = target.btnSave;
    // A debounced click. Together with the activity disabling the button at once, this guards
    // against duplicate save requests.
    viewSave.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.save(clickedView);
      }
    });
    // The clickable area for save-and-quote is the whole layout, not its inner text view.
    target.layoutSaveAndQuote = Utils.findRequiredView(source, R.id.layout_car_info_edit_save_and_quote, "field 'layoutSaveAndQuote' and method 'saveAndQuote'");
    view = target.layoutSaveAndQuote;
    viewSaveAndQuote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.saveAndQuote(clickedView);
      }
    });
    // These two views have no listeners, so unbind only clears the activity's fields.
    target.tvSaveAndQuote = Utils.findRequiredViewAsType(source, R.id.tv_car_info_edit_save_and_quote, "field 'tvSaveAndQuote'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_car_info_edit_title, "field 'tvTitle'", TextView.class);
  }

  /**
   * Assigned in the constructor. Its position after the constructor has no effect because it has
   * no initializer.
   */
  private View viewSaveAndQuote;

  @Override
  public void unbind() {
    com.dorrevia.agent.view.activity.CompleteCustomerInfoActivity target = this.target;
    // A second unbind fails here instead of dereferencing views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so the guard above holds even if a later step throws.
    this.target = null;

    target.btnRegDate = null;
    ((TextView) viewCarOwner).removeTextChangedListener(watcherCarOwner);
    watcherCarOwner = null;
    target.editCarOwner = null;
    // Focus listeners are removed only from the two views that were given one.
    viewPersonId.setOnFocusChangeListener(null);
    ((TextView) viewPersonId).removeTextChangedListener(watcherPersonId);
    watcherPersonId = null;
    target.editPersonId = null;
    viewPhoneNumber.setOnFocusChangeListener(null);
    ((TextView) viewPhoneNumber).removeTextChangedListener(watcherPhoneNumber);
    watcherPhoneNumber = null;
    target.editPhoneNumber = null;
    ((TextView) viewAddress).setOnEditorActionListener(null);
    target.editAddress = null;
    ((TextView) viewCarNumber).removeTextChangedListener(watcherCarNumber);
    watcherCarNumber = null;
    target.editCarNumber = null;
    ((TextView) viewCarId).removeTextChangedListener(watcherCarId);
    watcherCarId = null;
    target.editCarId = null;
    ((TextView) viewCarBrandType).removeTextChangedListener(watcherCarBrandType);
    watcherCarBrandType = null;
    target.editCarBrandType = null;
    ((TextView) viewCarEngineId).removeTextChangedListener(watcherCarEngineId);
    watcherCarEngineId = null;
    target.editCarEngineId = null;
    target.btnSave = null;
    target.layoutSaveAndQuote = null;
    target.tvSaveAndQuote = null;
    target.tvTitle = null;

    // Listener removal uses the stored view fields, because the activity's own view fields were
    // already nulled above.
    viewRegDate.setOnClickListener(null);
    viewRegDate = null;
    viewCarOwner = null;
    viewPersonId = null;
    viewPhoneNumber = null;
    viewAddress = null;
    viewCarNumber = null;
    viewCarId = null;
    viewCarBrandType = null;
    viewCarEngineId = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewSaveAndQuote.setOnClickListener(null);
    viewSaveAndQuote = null;
  }
}
