/*
 * Connects CustomerPhoneNumberEditActivity to its layout. The constructor looks up each view by id
 * and stores it in the activity's field. It attaches a click listener to the save view and a
 * TextWatcher to the name field and to each of the five phone fields, each forwarding to the
 * activity's handlers. Every view and watcher is also kept here, so unbind can detach the same
 * listener instances and clear the activity's references. unbind may run only once; a second call
 * throws.
 */
package com.dorrevia.agent.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class CustomerPhoneNumberEditActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then treats null as the sign that the bindings are already gone.
   */
  private CustomerPhoneNumberEditActivity target;

  /**
   * Kept apart from target.tvSave because unbind clears the activity's fields before it detaches
   * the listeners.
   */
  private View viewSave;

  private View viewName;
  /**
   * Held so that removeTextChangedListener receives the same instance that was added; a newly
   * created watcher would not match, and the old one would stay attached.
   */
  private TextWatcher viewNameTextWatcher;

  private View viewPhone1;
  private TextWatcher viewPhone1TextWatcher;

  private View viewPhone2;
  private TextWatcher viewPhone2TextWatcher;

  private View viewPhone3;
  private TextWatcher viewPhone3TextWatcher;

  private View viewPhone4;
  private TextWatcher viewPhone4TextWatcher;

  private View viewPhone5;
  private TextWatcher viewPhone5TextWatcher;

  public CustomerPhoneNumberEditActivity_ViewBinding(CustomerPhoneNumberEditActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, and this text names the field
    // and method in that error. castView likewise fails if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_customer_edit_phone_number_save, "field 'tvSave' and method 'save'");
    target.tvSave = Utils.castView(view, R.id.tv_customer_edit_phone_number_save, "field 'tvSave'", TextView.class);
    viewSave = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so quick taps on save lead to one
    // save call rather than several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_customer_edit_phone_number_name, "field 'editName' and method 'onNameChanged'");
    target.editName = Utils.castView(view, R.id.edit_customer_edit_phone_number_name, "field 'editName'", EditText.class);
    viewName = view;
    // Only onTextChanged is forwarded, with its arguments unchanged; beforeTextChanged and
    // afterTextChanged do nothing.
    viewNameTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onNameChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.edit_customer_edit_phone_number_1, "field 'editPhone1' and method 'onPhoneNumberChange'");
    target.editPhone1 = Utils.castView(view, R.id.edit_customer_edit_phone_number_1, "field 'editPhone1'", EditText.class);
    viewPhone1 = view;
    // All five phone watchers call the same onPhoneNumberChange, so the handler receives the
    // changed text but not which field it came from.
    viewPhone1TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPhoneNumberChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewPhone1TextWatcher);
    view = Utils.findRequiredView(source, R.id.edit_customer_edit_phone_number_2, "field 'editPhone2' and method 'onPhoneNumberChange'");
    target.editPhone2 = Utils.castView(view, R.id.edit_customer_edit_phone_number_2, "field 'editPhone2'", EditText.class);
    viewPhone2 = view;
    viewPhone2TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPhoneNumberChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewPhone2TextWatcher);
    view = Utils.findRequiredView(source, R.id.edit_customer_edit_phone_number_3, "field 'editPhone3' and method 'onPhoneNumberChange'");
    target.editPhone3 = Utils.castView(view, R.id.edit_customer_edit_phone_number_3, "field 'editPhone3'", EditText.class);
    viewPhone3 = view;
    viewPhone3TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPhoneNumberChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewPhone3TextWatcher);
    view = Utils.findRequiredView(source, R.id.edit_customer_edit_phone_number_4, "field 'editPhone4' and method 'onPhoneNumberChange'");
    target.editPhone4 = Utils.castView(view, R.id.edit_customer_edit_phone_number_4, "field 'editPhone4'", EditText.class);
    viewPhone4 = view;
    viewPhone4TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPhoneNumberChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewPhone4TextWatcher);
    view = Utils.findRequiredView(source, R.id.edit_customer_edit_phone_number_5, "field 'editPhone5' and method 'onPhoneNumberChange'");
    target.editPhone5 = Utils.castView(view, R.id.edit_customer_edit_phone_number_5, "field 'editPhone5'", EditText.class);
    viewPhone5 = view;
    viewPhone5TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onPhoneNumberChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewPhone5TextWatcher);
  }

  @Override
  public void unbind() {
    CustomerPhoneNumberEditActivity target = this.target;
    // This covers both a repeated unbind and any call made after the target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining work, so any later unbind reaches the throw above.
    this.target = null;

    // Nulls the activity's bound fields so the activity holds no view references after unbind; any
    // code that touches them afterwards gets null.
    target.tvSave = null;
    target.editName = null;
    target.editPhone1 = null;
    target.editPhone2 = null;
    target.editPhone3 = null;
    target.editPhone4 = null;
    target.editPhone5 = null;

    // Listeners are removed through the copies kept in this class, because the target's fields
    // were just nulled.
    viewSave.setOnClickListener(null);
    viewSave = null;
    ((TextView) viewName).removeTextChangedListener(viewNameTextWatcher);
    viewNameTextWatcher = null;
    viewName = null;
    ((TextView) viewPhone1).removeTextChangedListener(viewPhone1TextWatcher);
    viewPhone1TextWatcher = null;
    viewPhone1 = null;
    ((TextView) viewPhone2).removeTextChangedListener(viewPhone2TextWatcher);
    viewPhone2TextWatcher = null;
    viewPhone2 = null;
    ((TextView) viewPhone3).removeTextChangedListener(viewPhone3TextWatcher);
    viewPhone3TextWatcher = null;
    viewPhone3 = null;
    ((TextView) viewPhone4).removeTextChangedListener(viewPhone4TextWatcher);
    viewPhone4TextWatcher = null;
    viewPhone4 = null;
    ((TextView) viewPhone5).removeTextChangedListener(viewPhone5TextWatcher);
    viewPhone5TextWatcher = null;
    viewPhone5 = null;
  }
}
