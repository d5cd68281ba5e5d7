package com.dorrevia.agent.net;

import android.text.TextUtils;

import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.order.to.OrderDetailTo;
import com.dorrevia.agent.view.CustomerDetailView;

/**
 * Fills the detail screen either from a fetched response or from an OrderDetailTo the caller
 * already has.
 */
public class OrderDetailPresenter extends BasePresenter<DataResponseTo<OrderDetailTo>, CustomerDetailView> {
    public OrderDetailPresenter(CustomerDetailView view) {
        super(view);
    }

    private void fillOrderDetail(OrderDetailTo responseTo) {
        OrderDetailTo.Order order = responseTo.getOrder();

        // Order may be null. The flag tells the view whether order data exists, and the order
        // fields are set only when it is present.
        getView().showFlag(order != null);
        if (order != null) {
            getView().showLabel(order.getOrder_no());
            getView().showNote(order.getOrder_at());
            getView().showTotal(order.getPaid_amt());
            getView().showCode(order.getPaid_type());
            getView().showStatus(order.getTrade_no());
        }

        // Base, vehicle, quote, issue and receiver are dereferenced without null checks, so the
        // data must include them all.
        getView().showDate(responseTo.getBase().getLicense_owner());
        getView().showTime(responseTo.getBase().getLicense_owner());
        getView().showName(responseTo.getBase().getId_number());
        getView().showNumber(responseTo.getVehicle().getLicense_no());
        getView().showContactEmail(responseTo.getVehicle().getCar_vin());
        getView().showContactAddress(responseTo.getVehicle().getModel_name());
        getView().showCityName(responseTo.getVehicle().getEngine_no());
        getView().showZipCode(responseTo.getVehicle().getRegister_date());

        getView().showDetail(responseTo.getQuote().getCompany_name(), responseTo.getQuote().getQuote_at());
        getView().showOwner(responseTo.getQuote().getCity_name());
        getView().showForce(responseTo.getQuote().getForce());
        getView().showDiscount(responseTo.getQuote().getRate_factor());
        getView().showOptions(responseTo.getQuote().getBusiness());
        getView().showPrice(responseTo.getQuote().getBiz_total());
        getView().showTax(responseTo.getQuote().getCommission_rate());
        getView().showFee(responseTo.getQuote().getCommission_amount());
        getView().showRate(responseTo.getQuote().getNet_total());

        // Each flag is true only when that link is neither null nor "".
        getView().showFlags(!TextUtils.isEmpty(responseTo.getIssue().getFront_link()),
                !TextUtils.isEmpty(responseTo.getIssue().getBack_link()),
                !TextUtils.isEmpty(responseTo.getIssue().getOriginal_link()),
                !TextUtils.isEmpty(responseTo.getIssue().getCopy_link()));
        getView().showColor(responseTo.getRemark());

        // Only the presence of the policy is reported to the view; its contents are not shown.
        OrderDetailTo.Policy policy = responseTo.getPolicy();
        getView().showToggle(policy != null);

        getView().showCountry(responseTo.getReceiver().getName());
        getView().showPlate(responseTo.getReceiver().getPhone());
        getView().showModel(responseTo.getReceiver().getAddress());
        getView().showYear(responseTo.getReceiver().getWanted());
        getView().showCharge(responseTo.getReceiver().getFee());
        getView().showEmptyDetail();
    }

    @Override
    protected void onSuccess(DataResponseTo<OrderDetailTo> response) {
        fillOrderDetail(response.getData());
    }

    /**
     * Renders the given object without a network call.
     */
    public void showOrderDetail(OrderDetailTo orderDetail) {
        fillOrderDetail(orderDetail);
    }
}
