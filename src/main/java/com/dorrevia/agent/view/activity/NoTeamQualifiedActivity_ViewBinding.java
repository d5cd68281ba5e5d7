/*
 * Binds NoTeamQualifiedActivity's bonus text and routes clicks on the create-team text to
 * createTeam, using required lookups that fail while binding on a missing id or a wrong view type.
 * unbind nulls the field, detaches the listener and throws if called twice.
 */
package com.dorrevia.agent.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class NoTeamQualifiedActivity_ViewBinding implements Unbinder {
  private NoTeamQualifiedActivity target;

  private View createTeamView;

  public NoTeamQualifiedActivity_ViewBinding(final NoTeamQualifiedActivity target, View source) {
    this.target = target;

    target.tvBonus = Utils.findRequiredViewAsType(source, R.id.tv_team_bonus, "field 'tvBonus'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_team_create, "method 'createTeam'");
    createTeamView = view;
    // Debounced, so a quick double tap starts TeamCreateActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.createTeam(view);
      }
    });
  }

  @Override
  public void unbind() {
    NoTeamQualifiedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBonus = null;

    createTeamView.setOnClickListener(null);
    createTeamView = null;
  }
}
