/*
 * Binds CustomerImportActivity's views and listeners from a source view and undoes that in unbind.
 * The constructor looks up each required view by id, assigns the activity's fields, routes the
 * confirm click to doImport, and sends the search box's editor actions to onSearch and its text
 * changes to onSearchChanged. The confirm view, the search view and the watcher are kept so unbind
 * can detach exactly those listeners. unbind works once; a second call throws.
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
import com.drabenix.android.widget.FastScrollerView;
import com.drabenix.android.widget.IndexableListView;

public class CustomerImportActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, which is how a repeated unbind is detected.
   */
  private CustomerImportActivity target;

  private View viewConfirmImport;

  private View viewSearch;

  /**
   * Kept because removing a text watcher needs the same instance that was added.
   */
  private TextWatcher searchTextWatcher;

  public CustomerImportActivity_ViewBinding(final CustomerImportActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error ButterKnife raises when the view is
    // missing or of another type.
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_customer_import, "field 'lvList'", IndexableListView.class);
    target.indexer = Utils.findRequiredViewAsType(source, R.id.v_customer_import_indexer, "field 'indexer'", FastScrollerView.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_customer_import_loading, "field 'tvLoading'", TextView.class);
    target.tvPreview = Utils.findRequiredViewAsType(source, R.id.tv_customer_import_preview, "field 'tvPreview'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_customer_import_confirm, "field 'tvConfirmImport' and method 'doImport'");
    target.tvConfirmImport = Utils.castView(view, R.id.tv_customer_import_confirm, "field 'tvConfirmImport'", TextView.class);
    viewConfirmImport = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before they reach doImport.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doImport(p0);
      }
    });
    // One view carries three bindings: the field, the editor action and the text watcher.
    view = Utils.findRequiredView(source, R.id.edit_customer_import_search, "field 'editSearch', method 'onSearch', and method 'onSearchChanged'");
    target.editSearch = Utils.castView(view, R.id.edit_customer_import_search, "field 'editSearch'", EditText.class);
    viewSearch = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The activity's return value tells the text view whether the action was consumed.
        return target.onSearch(p0, p1, p2);
      }
    });
    searchTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged is forwarded; the before and after hooks do nothing.
        target.onSearchChanged(p0, p1, p2, p3);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
  }

  @Override
  public void unbind() {
    CustomerImportActivity target = this.target;
    // Fails on a second call instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvList = null;
    target.indexer = null;
    target.tvLoading = null;
    target.tvPreview = null;
    target.tvConfirmImport = null;
    target.editSearch = null;

    // Listeners are detached from the kept views so they no longer call into the activity.
    viewConfirmImport.setOnClickListener(null);
    viewConfirmImport = null;
    ((TextView) viewSearch).setOnEditorActionListener(null);
    ((TextView) viewSearch).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    viewSearch = null;
  }
}
