package com.dorrevia.agent.net;

import com.dorrevia.agent.common.ApiServices;
import com.dorrevia.agent.model.DataResponseTo;
import com.dorrevia.agent.model.customer.to.CustomerTo;
import com.dorrevia.agent.view.CustomerView;

/**
 * Loads one customer's details and spreads its fields across the view's setters.
 */
public class CustomerInfoPresenter extends BasePresenter<DataResponseTo<CustomerTo>, CustomerView> {
    public CustomerInfoPresenter(CustomerView view) {
        super(view);
    }

    public void loadCustomerInfo(int id) {
        execute(ApiServices.getInstance().getCustomerService().getCustomerInfo(String.valueOf(id)));
    }

    @Override
    protected void onSuccess(DataResponseTo<CustomerTo> response) {
        // getData() must be non-null on success; every line below dereferences customerTo.
        CustomerTo customerTo = response.getData();
        view.showCustomer(customerTo);
        view.showTitle(customerTo.getLicense_owner());
        view.showPhone(customerTo.getInsured_mobile());
        view.showEmail(customerTo.getNew_mobile());
        view.showAddress(customerTo.getCredentislas_num());
        view.showCity(customerTo.getAddress());
        view.showGender(customerTo.getLicense_no());
        view.showBirthday(customerTo.getCar_vin());
        view.showSource(customerTo.getModel_name());
        view.showRemark(customerTo.getEngine_no());
        view.showCompany(customerTo.getRegister_date());
    }
}
