/*
 * Shows a customer's previous-year insurance plan in a card, or a notice and a get-plan link when
 * none is loaded. The customer id comes from setCustomerId or from saved state, and loadPlan and
 * showInsurancePlan send nothing while it is still -1. onCreateView binds the views and installs
 * the tag adapter; onInit then asks planPresenter for the simple plan. The presenters report back
 * through the StatusListView methods below, which toggle the card and fill its title, logo and
 * tags.
 */
package com.dorrevia.agent.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorrevia.agent.R;
import com.dorrevia.agent.net.InsurancePlanPresenter;
import com.dorrevia.agent.net.InsurancePlanSimplePresenter;
import com.dorrevia.agent.util.DateUtils;
import com.dorrevia.agent.view.StatusListView;
import com.dorrevia.agent.view.TitleProvider;
import com.dorrevia.agent.view.adapter.PrevYearSimplePlanAdapter;
import com.dorrevia.agent.view.widget.NonScrollLinearLayoutManager;

import java.util.List;

public class LastYearPlanFragment extends BaseFragment implements StatusListView {
  /**
   * -1 means no customer id has arrived yet.
   */
  private int customerId = -1;
  /**
   * Both presenters receive this during field initialisation, before any view exists, so callbacks
   * that touch views rely on onCreateView having run first.
   */
  private InsurancePlanSimplePresenter planPresenter = new InsurancePlanSimplePresenter(this);
  private InsurancePlanPresenter insurancePresenter = new InsurancePlanPresenter(this);
  /**
   * Created in onCreateView, so showTags needs the view to exist before it is called.
   */
  private PrevYearSimplePlanAdapter adapter;

  @BindView(R.id.tv_customer_detail_prev_year_plan_title)
  TextView tvTitle;
  @BindView(R.id.tv_customer_detail_prev_year_plan_get_plan)
  TextView tvGetPlan;
  @BindView(R.id.cv_customer_detail_prev_year_plan_info)
  View layoutInfo;
  @BindView(R.id.tv_customer_detail_prev_year_plan_message)
  TextView tvMessage;
  @BindView(R.id.img_customer_detail_prev_year_plan_logo)
  ImageView imgLogo;
  @BindView(R.id.rv_customer_detail_prev_year_plan_plans)
  RecyclerView rvPlans;

  private void loadPlan() {
    // With no customer id, loadPlan sends no request.
    if (customerId != -1) {
      planPresenter.loadPrevYearPlanSimple(customerId);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A fragment that the system recreates gets no setCustomerId call.
    if (savedInstanceState != null) {
      // Reads back what onSaveInstanceState stored, falling back to -1 when the key is absent.
      customerId = savedInstanceState.getInt("customerId", -1);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_customer_detail_prev_year_plan, container, false);
    ButterKnife.bind(this, view);

    LinearLayoutManager layoutManager = new NonScrollLinearLayoutManager(getContext());
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    rvPlans.setLayoutManager(layoutManager);

    adapter = new PrevYearSimplePlanAdapter();
    rvPlans.setAdapter(adapter);

    return view;
  }

  @Override
  public void onInit() {
    super.onInit();

    // No request is made while isAttached is false.
    if (isAttached()) {
      loadPlan();
    }
  }

  /*
   * StatusListView 接口实现
   */

  @Override
  public void showLoaded(boolean loaded) {
    // Loaded shows layoutInfo and hides tvGetPlan and tvMessage. Not loaded does the reverse.
    layoutInfo.setVisibility(loaded ? View.VISIBLE : View.GONE);
    tvGetPlan.setVisibility(loaded ? View.GONE : View.VISIBLE);
    tvMessage.setVisibility(loaded ? View.GONE : View.VISIBLE);

    if (!loaded) {
      tvMessage.setText(R.string.cant_find_prev_year_plan);

      // The title names the year before the current one: if formatNow yields N, the string gets N
      // - 1.
      int year = Integer.parseInt(DateUtils.formatNow("yyyy"));
      tvTitle.setText(getString(R.string.prev_year_plan, year - 1));
    }
  }

  @Override
  public void showTags(List<String> items) {
    adapter.setItems(items);
  }

  @Override
  public void setCustomerId(int customerId) {
    this.customerId = customerId;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Stores -1 too when no id was ever set, which onCreate then restores as -1, so loading stays
    // disabled.
    outState.putInt("customerId", customerId);
  }

  @Override
  public void showTitle(String title) {
    // Overwrites the previous-year title that showLoaded(false) sets.
    tvTitle.setText(title);
  }

  @Override
  public String getSubtitle() {
    // The host activity has to implement TitleProvider; any other activity makes this cast throw
    // ClassCastException.
    return ((TitleProvider) getActivity()).getFragmentTitle(this);
  }

  @Override
  public void showLogo(String logoUrl) {
    // The universal image loader fetches logoUrl and puts the image into imgLogo without blocking
    // this call.
    ImageLoader.getInstance().displayImage(logoUrl, imgLogo);
  }

  /**
   * Bound to both the get-plan text and the show-plan link, so either one asks insurancePresenter
   * for the full plan.
   */
  @OnClick({R.id.tv_customer_detail_prev_year_plan_get_plan, R.id.tv_customer_detail_prev_year_plan_show_plan})
  public void showInsurancePlan(View v) {
    // Like loadPlan, this checks for -1 before calling the presenter.
    if (customerId != -1) {
      insurancePresenter.loadPrevYearPlan(customerId);
    }
  }
}
