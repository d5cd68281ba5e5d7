package com.dorrevia.agent.view;

import com.dorrevia.agent.model.customer.to.CustomerTo;
import com.dorrevia.core.model.Navigable;

/**
 * The customer info page. setCustomerId sets the customer to load; CustomerInfoPresenter fills
 * the other methods with the customer's fields.
 */
public interface CustomerView extends Navigable {
    void setCustomerId(int customerId);

    void showCustomer(CustomerTo customer);

    void showCarOwner(String carOwner);

    void showPhone(String phone);

    void showNewPhone(String newPhone);

    void showIdNumber(String idNumber);

    void showAddress(String address);

    void showLicenseNo(String licenseNo);

    void showCarVin(String carVin);

    void showModelName(String modelName);

    void showEngineNo(String engineNo);

    void showRegisterDate(String registerDate);
}
