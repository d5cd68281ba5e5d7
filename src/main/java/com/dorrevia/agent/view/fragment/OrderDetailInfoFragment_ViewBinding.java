/*
 * Connects an OrderDetailInfoFragment to the widgets of its inflated layout. The constructor looks
 * up each id in the source view and assigns the result to the matching fragment field, and only
 * then can the fragment's show methods write to them. unbind sets every one of those fields back
 * to null, so it must come last, and a second call throws. No click listeners are attached, so
 * unbind has nothing to remove.
 */
package com.dorrevia.agent.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrevia.agent.R;

public class OrderDetailInfoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being filled. It is null after unbind, which is what the guard in unbind checks.
   */
  private OrderDetailInfoFragment target;

  /**
   * source is the root view the fragment inflated in onCreateView and passed to ButterKnife.bind.
   * Every lookup is required, so the first missing id stops the constructor and leaves the later
   * fields unset.
   */
  public OrderDetailInfoFragment_ViewBinding(OrderDetailInfoFragment target, View source) {
    this.target = target;

    // findRequiredView returns a plain View, so these two containers need no type check. A missing
    // id fails the binding, and the message carries the quoted field name.
    target.viewOrder = Utils.findRequiredView(source, R.id.cv_order_detail_basic_info_order_info, "field 'viewOrder'");
    // This card uses a customer detail id, and it must also exist in this layout. showOrderInfo
    // changes its top margin.
    target.viewBasicInfo = Utils.findRequiredView(source, R.id.cv_customer_detail_customer_info_basic_info, "field 'viewBasicInfo'");
    // Typed lookups also fail when the view found under the id is not of the given class, so
    // changing a widget's type in the layout also means changing the field's type.
    target.tvOrderSerialNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_basic_info_order_serial_number, "field 'tvOrderSerialNumber'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_basic_info_order_time, "field 'tvOrderTime'", TextView.class);
    target.tvOrderPaiedAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_basic_info_order_paied_amount, "field 'tvOrderPaiedAmount'", TextView.class);
    target.tvOrderPaymentType = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_basic_info_order_payment_type, "field 'tvOrderPaymentType'", TextView.class);
    target.tvOrderTransactionNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_basic_info_order_transaction_number, "field 'tvOrderTransactionNumber'", TextView.class);
    // This label receives the policy holder text from showPolicyHolder.
    target.tvCarOwner = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_basic_info_car_owner, "field 'tvCarOwner'", TextView.class);
    target.tvAssuredName = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_basic_info_assured_name, "field 'tvAssuredName'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_basic_info_phone_number, "field 'tvPhoneNumber'", TextView.class);
    // This label receives the masked number from showIdNumber.
    target.tvIdCard = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_basic_info_id_card, "field 'tvIdCard'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_basic_info_address, "field 'tvAddress'", TextView.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_basic_info_car_number, "field 'tvCarNumber'", TextView.class);
    target.tvCarId = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_basic_info_car_id, "field 'tvCarId'", TextView.class);
    target.tvCarModel = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_basic_info_car_model, "field 'tvCarModel'", TextView.class);
    target.tvEngineNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_basic_info_car_engine_number, "field 'tvEngineNumber'", TextView.class);
    target.tvRegisterDate = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_basic_info_register_date, "field 'tvRegisterDate'", TextView.class);
    target.tvPlanTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_basic_info_plan_time, "field 'tvPlanTime'", TextView.class);
    // The city label is found under a customer-detail id, so the order layout must contain that id
    // as well.
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_customer_detail_history_quotes_insurance_city, "field 'tvCityName'", TextView.class);
    // The two item lists are bound as RecyclerView. The fragment attaches their layout managers
    // and adapters only after this binding has finished.
    target.rvForceInsurance = Utils.findRequiredViewAsType(source, R.id.rv_order_detail_basic_info_force_insurance, "field 'rvForceInsurance'", RecyclerView.class);
    target.tvDiscountRate = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_basic_info_business_insurance_discount_rate, "field 'tvDiscountRate'", TextView.class);
    target.rvBusinessInsurance = Utils.findRequiredViewAsType(source, R.id.rv_order_detail_basic_info_business_insurance, "field 'rvBusinessInsurance'", RecyclerView.class);
    target.tvBusinessInsuranceTotal = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_basic_info_business_insurance_total, "field 'tvBusinessInsuranceTotal'", TextView.class);
    target.tvPlatformDiscountRate = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_basic_info_platform_discount_rate, "field 'tvPlatformDiscountRate'", TextView.class);
    target.tvDiscountAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_basic_info_platform_discount_price, "field 'tvDiscountAmount'", TextView.class);
    target.tvInsuranceTotal = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_basic_info_insurance_total, "field 'tvInsuranceTotal'", TextView.class);
    // showUploadedPapers only changes the background resource of these four images; nothing here
    // loads an image into them.
    target.imgIdCardFront = Utils.findRequiredViewAsType(source, R.id.img_order_detail_basic_info_id_card_front, "field 'imgIdCardFront'", ImageView.class);
    target.imgIdCardBack = Utils.findRequiredViewAsType(source, R.id.img_order_detail_basic_info_id_card_back, "field 'imgIdCardBack'", ImageView.class);
    target.imgLicenseOrigin = Utils.findRequiredViewAsType(source, R.id.img_order_detail_basic_info_license_origin, "field 'imgLicenseOrigin'", ImageView.class);
    target.imgLicenseCopy = Utils.findRequiredViewAsType(source, R.id.img_order_detail_basic_info_license_copy, "field 'imgLicenseCopy'", ImageView.class);
    // The receiver labels are filled by showReceiverName, showReceiverPhone and
    // showReceiverAddress.
    target.tvReceiverName = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_basic_info_receiver_name, "field 'tvReceiverName'", TextView.class);
    target.tvReceiverPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_basic_info_receiver_phone_number, "field 'tvReceiverPhoneNumber'", TextView.class);
    target.tvReceiverAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_basic_info_receiver_address, "field 'tvReceiverAddress'", TextView.class);
    target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_basic_info_delivery_time, "field 'tvDeliveryTime'", TextView.class);
    target.tvDeliveryCredentials = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_basic_info_delivery_credentials, "field 'tvDeliveryCredentials'", TextView.class);
    target.tvDeliveryInsurancePrice = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_basic_info_delivery_insurance_price, "field 'tvDeliveryInsurancePrice'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_basic_info_remark, "field 'tvRemark'", TextView.class);
    // This is the scroll view that scrollToTop moves.
    target.svContainer = Utils.findRequiredViewAsType(source, R.id.sv_order_detail_basic_info, "field 'svContainer'", ScrollView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the fragment's fields are.
    OrderDetailInfoFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments every show method of the fragment would hit a null widget, so
    // presenter callbacks must not arrive after unbind.
    target.viewOrder = null;
    target.viewBasicInfo = null;
    target.tvOrderSerialNumber = null;
    target.tvOrderTime = null;
    target.tvOrderPaiedAmount = null;
    target.tvOrderPaymentType = null;
    target.tvOrderTransactionNumber = null;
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
    target.tvRemark = null;
    target.svContainer = null;
  }
}
