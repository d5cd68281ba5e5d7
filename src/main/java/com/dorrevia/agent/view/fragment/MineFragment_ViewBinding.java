/*
 * Connects MineFragment to its inflated layout. Six views are stored in the fragment's fields, and
 * nine clickable views get listeners that call its @OnClick methods. The customer service button
 * is both a field and a click target, so one lookup serves both. Each clickable view is also kept
 * in a field here so unbind can remove its listener. unbind also clears the fragment's fields and
 * may run only once; a second call throws IllegalStateException.
 */
package com.dorrevia.agent.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;
import com.dorrevia.agent.view.widget.SettingsButton;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MineFragment target;

  /**
   * These nine click targets are held only so unbind can detach their listeners.
   */
  private View viewCustomerService;
  private View viewInfo;
  private View viewSignAgent;
  private View viewStudyCourse;
  private View viewMyTeam;
  private View viewSettings;
  private View viewMyPerformance;
  private View viewInvitation;
  private View viewMyWallet;

  /**
   * Every lookup uses a Required variant, so a layout missing one of these ids, or holding the
   * wrong view type, makes construction throw instead of leaving a null field. target is final so
   * the anonymous listeners can call it.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_mine_avatar, "field 'imgAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_mine_name, "field 'tvName'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_mine_info, "field 'tvInfo'", TextView.class);
    // findRequiredView followed by castView is used here, rather than findRequiredViewAsType,
    // because the same view is also needed as a plain View for the listener.
    view = Utils.findRequiredView(source, R.id.btn_mine_customer_service, "field 'btnCustomerService' and method 'callCustomerService'");
    target.btnCustomerService = Utils.castView(view, R.id.btn_mine_customer_service, "field 'btnCustomerService'", SettingsButton.class);
    viewCustomerService = view;
    // ButterKnife's debouncing listener ignores a click that follows another too closely, so a
    // double tap does not fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callCustomerService(v);
      }
    });
    target.tvSigned = Utils.findRequiredViewAsType(source, R.id.tv_mine_signed, "field 'tvSigned'", TextView.class);
    target.tvNotSign = Utils.findRequiredViewAsType(source, R.id.tv_mine_not_sign, "field 'tvNotSign'", TextView.class);
    // Views bound only for clicks use a "method" description, which appears in the exception
    // message if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_mine_my_wallet, "method 'showWallet'");
    viewMyWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showWallet(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_mine_info, "method 'editInfo'");
    viewInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editInfo(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mine_settings, "method 'showSettings'");
    viewSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showSettings(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mine_invitation, "method 'showInvitation'");
    viewInvitation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showInvitation(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mine_my_team, "method 'showTeam'");
    viewMyTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showTeam(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mine_study_course, "method 'showLessions'");
    viewStudyCourse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showLessions(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mine_sign_agent, "method 'showAgentAgreement'");
    viewSignAgent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showAgentAgreement(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mine_my_performance, "method 'showPerformance'");
    viewMyPerformance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPerformance(v);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws here instead of failing on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding on to the discarded view tree.
    target.imgAvatar = null;
    target.tvName = null;
    target.tvInfo = null;
    target.btnCustomerService = null;
    target.tvSigned = null;
    target.tvNotSign = null;

    // Each listener holds the fragment as its target, so listeners are removed before each view
    // reference is dropped.
    viewCustomerService.setOnClickListener(null);
    viewCustomerService = null;
    viewMyWallet.setOnClickListener(null);
    viewMyWallet = null;
    viewInfo.setOnClickListener(null);
    viewInfo = null;
    viewSettings.setOnClickListener(null);
    viewSettings = null;
    viewInvitation.setOnClickListener(null);
    viewInvitation = null;
    viewMyTeam.setOnClickListener(null);
    viewMyTeam = null;
    viewStudyCourse.setOnClickListener(null);
    viewStudyCourse = null;
    viewSignAgent.setOnClickListener(null);
    viewSignAgent = null;
    viewMyPerformance.setOnClickListener(null);
    viewMyPerformance = null;
  }
}
