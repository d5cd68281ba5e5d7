package com.dorrevia.agent.view;

import com.dorrevia.agent.model.customer.to.CustomerTo;
import com.dorrevia.core.model.Navigable;

/**
 * The customer info page. showCustomerId sets the customer to load; CustomerInfoPresenter fills
 * the other methods with the customer's fields.
 */
public interface CustomerView extends Navigable {
    void showCustomerId(int id);

    void showCustomer(CustomerTo customer);

    void showTitle(String title);

    void showPhone(String phone);

    void showEmail(String email);

    void showAddress(String address);

    void showCity(String city);

    void showGender(String gender);

    void showBirthday(String birthday);

    void showSource(String source);

    void showRemark(String remark);

    void showCompany(String company);
}
