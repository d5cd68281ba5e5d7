/*
 * Fills an order detail screen from an OrderDetailTo, which either comes through the inherited
 * execute path or is handed in by showOrderDetail. Both paths share fillOrderDetail. It shows or
 * hides the order and policy sections by whether those parts are present, writes every other
 * section unconditionally, and finally scrolls to the top.
 */
package com.dorrevia.agent.net;

import android.text.TextUtils;

import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.order.to.OrderDetailTo;
import com.dorrevia.agent.view.CustomerDetailView;

public class OrderDetailPresenter extends BasePresenter<DataResponseTo<OrderDetailTo>, CustomerDetailView> {
    public OrderDetailPresenter(CustomerDetailView view) {
        super(view);
    }

    private void fillOrderDetail(OrderDetailTo responseTo) {
        // Order may be null; then its section is hidden and its fields are not written.
        OrderDetailTo.Order order = responseTo.getOrder();

        getView().showOrderInfo(order != null);
        if (order != null) {
            getView().showOrderNo(order.getOrder_no());
            getView().showOrderTime(order.getOrder_at());
            getView().showPaidAmount(order.getPaid_amt());
            getView().showPaymentType(order.getPaid_type());
            getView().showTradeNo(order.getTrade_no());
        }

        // Base, vehicle, quote, issue and receiver are read without null checks, so the data must
        // carry all of them. Policy holder and insured person both show the license owner.
        getView().showPolicyHolder(responseTo.getBase().getLicense_owner());
        getView().showInsuredPerson(responseTo.getBase().getLicense_owner());
        getView().showIdNumber(responseTo.getBase().getId_number());
        getView().showLicenseNo(responseTo.getVehicle().getLicense_no());
        getView().showCarVin(responseTo.getVehicle().getCar_vin());
        getView().showModelName(responseTo.getVehicle().getModel_name());
        getView().showEngineNo(responseTo.getVehicle().getEngine_no());
        getView().showRegisterDate(responseTo.getVehicle().getRegister_date());

        getView().showCompanyAndQuoteTime(responseTo.getQuote().getCompany_name(), responseTo.getQuote().getQuote_at());
        getView().showQuoteCity(responseTo.getQuote().getCity_name());
        getView().showForce(responseTo.getQuote().getForce());
        getView().showRateFactor(responseTo.getQuote().getRate_factor());
        getView().showBusinessInsurances(responseTo.getQuote().getBusiness());
        getView().showBusinessTotal(responseTo.getQuote().getBiz_total());
        getView().showPlatformDiscountRate(responseTo.getQuote().getCommission_rate());
        getView().showPlatformDiscountAmount(responseTo.getQuote().getCommission_amount());
        getView().showNetTotal(responseTo.getQuote().getNet_total());

        // Each flag is true only for a non-null, non-empty link, because TextUtils.isEmpty treats
        // null and "" alike. The view receives presence only, not the links.
        getView().showUploadedPapers(!TextUtils.isEmpty(responseTo.getIssue().getFront_link()),
                !TextUtils.isEmpty(responseTo.getIssue().getBack_link()),
                !TextUtils.isEmpty(responseTo.getIssue().getOriginal_link()),
                !TextUtils.isEmpty(responseTo.getIssue().getCopy_link()));
        getView().showRemark(responseTo.getRemark());

        OrderDetailTo.Policy policy = responseTo.getPolicy();
        // Only the policy's presence is passed; none of its content is shown here.
        getView().showPolicy(policy != null);

        getView().showReceiverName(responseTo.getReceiver().getName());
        getView().showReceiverPhone(responseTo.getReceiver().getPhone());
        getView().showReceiverAddress(responseTo.getReceiver().getAddress());
        getView().showDeliveryCredentials(responseTo.getReceiver().getWanted());
        getView().showDeliveryFee(responseTo.getReceiver().getFee());
        // Runs last, so the scroll happens after every field has been set.
        getView().scrollToTop();
    }

    @Override
    protected void onSuccess(DataResponseTo<OrderDetailTo> response) {
        fillOrderDetail(response.getData());
    }

    /**
     * Fills the screen from data already in hand, with no request and none of the error hooks.
     */
    public void showOrderDetail(OrderDetailTo orderDetail) {
        fillOrderDetail(orderDetail);
    }
}
