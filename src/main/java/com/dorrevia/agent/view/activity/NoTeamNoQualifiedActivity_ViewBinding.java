/*
 * Binds NoTeamNoQualifiedActivity's three texts to views with required id lookups, and sends
 * clicks on the invite text to invite. A missing id or a view of the wrong type fails while
 * binding. The invite view is kept so unbind can detach its listener, which captures the activity;
 * unbind clears every field and throws if it is repeated.
 */
package com.dorrevia.agent.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class NoTeamNoQualifiedActivity_ViewBinding implements Unbinder {
  private NoTeamNoQualifiedActivity target;

  private View inviteView;

  public NoTeamNoQualifiedActivity_ViewBinding(final NoTeamNoQualifiedActivity target, View source) {
    this.target = target;

    target.tvBonus = Utils.findRequiredViewAsType(source, R.id.tv_team_bonus, "field 'tvBonus'", TextView.class);
    target.tvMinCount = Utils.findRequiredViewAsType(source, R.id.tv_team_min_invitation_count, "field 'tvMinCount'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_team_invited_count, "field 'tvCount'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_team_invite, "method 'invite'");
    inviteView = view;
    // Debounced, so a quick double tap opens the share dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.invite(view);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading and then nulling the target first makes any second call fail at once.
    NoTeamNoQualifiedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBonus = null;
    target.tvMinCount = null;
    target.tvCount = null;

    inviteView.setOnClickListener(null);
    inviteView = null;
  }
}
