/*
 * Callbacks through which a presenter fills the order detail page one field at a time: order and
 * payment facts, the people and the car, the quote with its compulsory items, business items and
 * totals, the uploaded papers, the policy and the delivery details.
 */
package com.dorrevia.agent.view;

import com.dorrevia.agent.model.customer.to.QuotesItemTo;
import com.dorrevia.core.model.Navigable;

import java.util.List;

/**
 * The order detail page, filled by OrderDetailPresenter.
 */
public interface CustomerDetailView extends Navigable {
    /**
     * hasOrder tells the page whether there is order information to show.
     */
    void showOrderInfo(boolean hasOrder);

    void showOrderNo(String orderNo);

    void showOrderTime(String orderTime);

    void showPaidAmount(float paidAmount);

    void showPaymentType(String paymentType);

    void showTradeNo(String tradeNo);

    void showPolicyHolder(String policyHolder);

    void showInsuredPerson(String insuredPerson);

    void showIdNumber(String idNumber);

    void showLicenseNo(String licenseNo);

    void showCarVin(String carVin);

    void showModelName(String modelName);

    void showEngineNo(String engineNo);

    void showRegisterDate(String registerDate);

    /**
     * The insurer's name and the quote time arrive together in one call.
     */
    void showCompanyAndQuoteTime(String companyName, String quoteAt);

    void showQuoteCity(String cityName);

    /**
     * Compulsory-insurance items of the quote, as QuotesItemTo entries.
     */
    void showForce(List<QuotesItemTo> items);

    void showRateFactor(float rateFactor);

    void showBusinessInsurances(List<QuotesItemTo> insurances);

    void showBusinessTotal(float businessTotal);

    void showPlatformDiscountRate(float platformDiscountRate);

    void showPlatformDiscountAmount(float platformDiscountAmount);

    void showNetTotal(float netTotal);

    /**
     * One flag for each of the four papers, telling whether it was uploaded.
     */
    void showUploadedPapers(boolean idCardFront, boolean idCardBack, boolean licenseOriginal, boolean licenseCopy);

    void showRemark(String remark);

    /**
     * hasPolicy tells the page whether there is a policy to show.
     */
    void showPolicy(boolean hasPolicy);

    void showReceiverName(String receiverName);

    void showReceiverPhone(String receiverPhone);

    void showReceiverAddress(String receiverAddress);

    void showDeliveryCredentials(String deliveryCredentials);

    void showDeliveryFee(float deliveryFee);

    void scrollToTop();
}
