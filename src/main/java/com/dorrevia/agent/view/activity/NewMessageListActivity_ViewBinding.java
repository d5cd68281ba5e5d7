/*
 * Binds NewMessageListActivity's tab layout, pager and tab mask with required id lookups, and
 * routes clicks on the mark-as-read text to readAll. Lookups fail while binding if an id is
 * missing or has the wrong view type. unbind nulls every bound field and throws if called a second
 * time.
 */
package com.dorrevia.agent.view.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class NewMessageListActivity_ViewBinding implements Unbinder {
  private NewMessageListActivity target;

  /**
   * Kept only so unbind can detach the listener, which captures the activity.
   */
  private View readAllView;

  public NewMessageListActivity_ViewBinding(final NewMessageListActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_message_list, "field 'tabLayout'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager_message_list, "field 'pager'", ViewPager.class);
    target.imgTabMask = Utils.findRequiredViewAsType(source, R.id.img_message_list_tab_mask, "field 'imgTabMask'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_new_message_list_mark_as_read, "method 'readAll'");
    readAllView = view;
    // Debouncing ignores rapid repeat clicks, so one quick double tap sends one read request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.readAll(view);
      }
    });
  }

  @Override
  public void unbind() {
    NewMessageListActivity target = this.target;
    // The target is checked and cleared before anything else, so a repeated unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.pager = null;
    target.imgTabMask = null;

    readAllView.setOnClickListener(null);
    readAllView = null;
  }
}
