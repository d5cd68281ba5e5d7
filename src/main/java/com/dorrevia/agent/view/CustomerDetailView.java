package com.dorrevia.agent.view;

import com.dorrevia.agent.model.customer.to.QuotesItemTo;
import com.dorrevia.core.model.Navigable;

import java.util.List;

/**
 * The order detail page, filled by OrderDetailPresenter. The method names do not tell the
 * content; the presenter passes: order (showFlag: present; label, note, total, code, status),
 * policy holder and insured (showDate, showTime), id number (showName), vehicle (showNumber,
 * showContactEmail, showContactAddress, showCityName, showZipCode), quote (showDetail company and
 * time, showOwner city, showForce compulsory lines, showDiscount, showOptions commercial lines,
 * showPrice, showTax, showFee, showRate), uploaded papers (showFlags), remark (showColor),
 * policy present (showToggle), receiver (showCountry, showPlate, showModel, showYear, showCharge)
 * and the end of filling (showEmptyDetail).
 */
public interface CustomerDetailView extends Navigable {
    void showFlag(boolean flag);

    void showLabel(String label);

    void showNote(String note);

    void showTotal(float total);

    void showCode(String code);

    void showStatus(String status);

    void showDate(String date);

    void showTime(String time);

    void showName(String name);

    void showNumber(String number);

    void showContactEmail(String email);

    void showContactAddress(String address);

    void showCityName(String cityName);

    void showZipCode(String zipCode);

    void showDetail(String name, String time);

    void showOwner(String owner);

    void showForce(List<QuotesItemTo> items);

    void showDiscount(float discount);

    void showOptions(List<QuotesItemTo> options);

    void showPrice(float price);

    void showTax(float tax);

    void showFee(float fee);

    void showRate(float rate);

    void showFlags(boolean flag1, boolean flag2, boolean flag3, boolean flag4);

    void showColor(String color);

    void showToggle(boolean toggle);

    void showCountry(String country);

    void showPlate(String plate);

    void showModel(String model);

    void showYear(String year);

    void showCharge(float charge);

    void showEmptyDetail();
}
