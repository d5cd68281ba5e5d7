/*
 * Loads one customer's details and pushes each field of that single object to the customer view;
 * errors and failures use the base presenter's default handling.
 */
package com.dorrevia.agent.net;

import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.customer.to.CustomerTo;
import com.dorrevia.agent.view.CustomerView;

public class CustomerInfoPresenter extends BasePresenter<DataResponseTo<CustomerTo>, CustomerView> {
    public CustomerInfoPresenter(CustomerView view) {
        super(view);
    }

    public void loadCustomerInfo(int id) {
        // The id is converted to its decimal string before the call.
        execute(ApiServices.getInstance().getCustomerService().getCustomerInfo(String.valueOf(id)));
    }

    @Override
    protected void onSuccess(DataResponseTo<CustomerTo> response) {
        // customerTo is dereferenced for every field below, so a successful response must carry
        // data.
        CustomerTo customerTo = response.getData();
        // The whole object goes to the view first, then each field is pushed separately in a fixed
        // order.
        view.showCustomer(customerTo);
        view.showCarOwner(customerTo.getLicense_owner());
        view.showPhone(customerTo.getInsured_mobile());
        view.showNewPhone(customerTo.getNew_mobile());
        view.showIdNumber(customerTo.getCredentislas_num());
        view.showAddress(customerTo.getAddress());
        view.showLicenseNo(customerTo.getLicense_no());
        view.showCarVin(customerTo.getCar_vin());
        view.showModelName(customerTo.getModel_name());
        view.showEngineNo(customerTo.getEngine_no());
        view.showRegisterDate(customerTo.getRegister_date());
    }
}
