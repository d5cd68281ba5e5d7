/*
 * Connects TransferOutInsuranceActivity to its layout. The constructor looks up each view in
 * source, stores it in the matching activity field, and attaches click listeners that call commit,
 * editDeliveryInfo and editCredentialsInfo. The three clickable views are also kept here so unbind
 * can detach their listeners. unbind nulls every view field and listener, and it works only once:
 * a second call finds target already null and throws.
 */
package com.dorrevia.agent.view.activity;

import android.support.annotation.CallSuper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class TransferOutInsuranceActivity_ViewBinding implements Unbinder
{
  /**
   * Activity whose fields this fills; unbind sets it to null, which marks the bindings as cleared.
   */
  private TransferOutInsuranceActivity target;

  /**
   * Views that were given click listeners, held only so unbind can remove those listeners.
   */
  private View viewCommit;

  private View viewEditDeliveryInfo;

  private View viewEditCredentialsInfo;

  /**
   * source is the root view to search; ButterKnife's findRequiredView calls throw with the quoted
   * description when an id is not found, and the typed calls also throw when the view is of
   * another class.
   */
  public TransferOutInsuranceActivity_ViewBinding(final TransferOutInsuranceActivity target,
      View source)
  {
    this.target = target;

    View view;
    target.tvCarOwner = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_basic_info_car_owner, "field 'tvCarOwner'", TextView.class);
    target.tvAssuredName = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_basic_info_assured_name, "field 'tvAssuredName'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_basic_info_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_basic_info_id_card, "field 'tvIdCard'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_basic_info_address, "field 'tvAddress'", TextView.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_basic_info_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvCarId = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_basic_info_car_id, "field 'tvCarId'", TextView.class);
    target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_basic_info_car_model, "field 'tvCarModel'", TextView.class);
    target.tvEngineNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_basic_info_car_engine_number, "field 'tvEngineNumber'", TextView.class);
    target.tvRegisterDate = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_basic_info_register_date, "field 'tvRegisterDate'", TextView.class);
    target.tvPlanTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_basic_info_plan_time, "field 'tvPlanTime'", TextView.class);
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_history_quotes_insurance_city, "field 'tvCityName'", TextView.class);
    target.rvForceInsurance = Utils.findRequiredViewAsType(source, R.id.rv_order_detail_basic_info_force_insurance, "field 'rvForceInsurance'", RecyclerView.class);
    target.tvDiscountRate = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_basic_info_business_insurance_discount_rate, "field 'tvDiscountRate'", TextView.class);
    target.rvBusinessInsurance = Utils.findRequiredViewAsType(source, R.id.rv_order_detail_basic_info_business_insurance, "field 'rvBusinessInsurance'", RecyclerView.class);
    target.tvBusinessInsuranceTotal = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_basic_info_business_insurance_total, "field 'tvBusinessInsuranceTotal'", TextView.class);
    target.tvPlatformDiscountRate = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_basic_info_platform_discount_rate, "field 'tvPlatformDiscountRate'", TextView.class);
    target.tvDiscountAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_basic_info_platform_discount_price, "field 'tvDiscountAmount'", TextView.class);
    target.tvInsuranceTotal = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_basic_info_insurance_total, "field 'tvInsuranceTotal'", TextView.class);
    target.imgIdCardFront = Utils.findRequiredViewAsType(source, R.id.img_order_detail_basic_info_id_card_front, "field 'imgIdCardFront'", ImageView.class);
    target.imgIdCardBack = Utils.findRequiredViewAsType(source, R.id.img_order_detail_basic_info_id_card_back, "field 'imgIdCardBack'", ImageView.class);
    target.imgLicenseOrigin = Utils.findRequiredViewAsType(source, R.id.img_order_detail_basic_info_license_origin, "field 'imgLicenseOrigin'", ImageView.class);
    target.imgLicenseCopy = Utils.findRequiredViewAsType(source, R.id.img_order_detail_basic_info_license_copy, "field 'imgLicenseCopy'", ImageView.class);
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_basic_info_receiver_name, "field 'tvReceiverName'", TextView.class);
    target.tvReceiverPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_basic_info_receiver_phone_number, "field 'tvReceiverPhoneNumber'", TextView.class);
    target.tvReceiverAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_basic_info_receiver_address, "field 'tvReceiverAddress'", TextView.class);
    target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_basic_info_delivery_time, "field 'tvDeliveryTime'", TextView.class);
    target.tvDeliveryCredentials = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_basic_info_delivery_credentials, "field 'tvDeliveryCredentials'", TextView.class);
    target.tvDeliveryInsurancePrice = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_basic_info_delivery_insurance_price, "field 'tvDeliveryInsurancePrice'", TextView.class);
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_basic_info_remark, "field 'editRemark'", TextView.class);
    // The commit button is both a field and a click target, so a single lookup serves both and its
    // description names both for the error message.
    view = Utils.findRequiredView(source, R.id.btn_transfer_out_insurance_commit, "field 'btnCommit' and method 'commit'");
    target.btnCommit = view;
    viewCommit = view;
    // ButterKnife's debouncing listener drops a click that comes right after another one it has
    // just handled, then forwards to the activity's method.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.commit(v);
      }
    });
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_transfer_out_insurance_container, "field 'svContainer'", ScrollView.class);
    // The two edit links bind only a method: no field is assigned, just the listener.
    view = Utils.findRequiredView(source, R.id.tv_transfer_out_insurance_edit_delivery_info, "method 'editDeliveryInfo'");
    viewEditDeliveryInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.editDeliveryInfo(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_transfer_out_insurance_edit_credentials_info, "method 'editCredentialsInfo'");
    viewEditCredentialsInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.editCredentialsInfo(v);
      }
    });
  }

  /**
   * Releases everything the constructor set up; call it once, after the views are no longer
   * needed.
   */
  @Override
  @CallSuper
  public void unbind()
  {
    TransferOutInsuranceActivity target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references keeps the activity from holding the old view tree.
    target.tvCarOwner = null;
    target.tvAssuredName = null;
    target.tvPhoneNumber = null;
    target.tvIdCard = null;
    target.tvAddress = null;
    target.tvCarNumber = null;
    target.tvCarId = null;
    target.tvCarModel = null;
    target.tvEngineNumber = null;
    target.tvRegisterDate = null;
    target.tvPlanTime = null;
    target.tvCityName = null;
    target.rvForceInsurance = null;
    target.tvDiscountRate = null;
    target.rvBusinessInsurance = null;
    target.tvBusinessInsuranceTotal = null;
    target.tvPlatformDiscountRate = null;
    target.tvDiscountAmount = null;
    target.tvInsuranceTotal = null;
    target.imgIdCardFront = null;
    target.imgIdCardBack = null;
    target.imgLicenseOrigin = null;
    target.imgLicenseCopy = null;
    target.tvReceiverName = null;
    target.tvReceiverPhoneNumber = null;
    target.tvReceiverAddress = null;
    target.tvDeliveryTime = null;
    target.tvDeliveryCredentials = null;
    target.tvDeliveryInsurancePrice = null;
    target.editRemark = null;
    target.btnCommit = null;
    target.svContainer = null;

    // Listeners are removed before the references are dropped, so the views can no longer call
    // into the activity.
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewEditDeliveryInfo.setOnClickListener(null);
    viewEditDeliveryInfo = null;
    viewEditCredentialsInfo.setOnClickListener(null);
    viewEditCredentialsInfo = null;
  }
}
