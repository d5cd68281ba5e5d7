/*
 * Holds one finished quote: car and owner details, company name and logo, rates, money totals, a
 * short link and message text, a sign status, and two lists of QuotesItemTo lines called force and
 * business. Every value is stored and returned as given, and no total is computed here from the
 * item lists or the rates. Being Serializable, it carries both lists and their QuotesItemTo
 * elements through Java serialization. isExpanded is the one camelCase field, and only setExpanded
 * changes it.
 */
package com.dorrevia.agent.model.customer.to;

import java.io.Serializable;
import java.util.List;

public class QuotesTo implements Serializable {
    private int quote_id;
    private int car_id;
    private String license_owner;
    /**
     * A raw string with no format check.
     */
    private String id_number;
    private String license_no;
    private String model_name;
    private String city_name;
    private String register_date;
    private String engine_no;
    private String car_vin;
    private String company_name;
    private String company_logo;
    /**
     * Rates and amounts are floats, which hold about seven significant digits: 16777217f is stored
     * as 16777216, and 0.1f is not exact, so round when showing or comparing money.
     */
    private float commission_rate;
    private float discount_rate;
    private String quoted_at;
    private float rate_factor;
    /**
     * biz_total, net_total, discount_amount, commission_amount and sum_total are independent
     * fields. sum_total is never checked against the others, so a caller who needs them to agree
     * must compare them itself.
     */
    private float biz_total;
    private float net_total;
    private float discount_amount;
    private float commission_amount;
    private float sum_total;
    /**
     * short_link and sms are plain strings with no format or length check here.
     */
    private String short_link;
    private String sms;
    /**
     * Free text; nothing here limits it to a fixed set of values.
     */
    private String sign_status;
    /**
     * force and business are null until set and are held and returned by reference, so edits made
     * through a getter change this quote.
     */
    private List<QuotesItemTo> force;
    private List<QuotesItemTo> business;

    /**
     * Starts false and is not transient, so Java serialization writes it along with the quote
     * data.
     */
    private boolean isExpanded;

    public float getBiz_total() {
        return biz_total;
    }

    public List<QuotesItemTo> getBusiness() {
        return business;
    }

    public int getCar_id() {
        return car_id;
    }

    public String getCar_vin() {
        return car_vin;
    }

    public String getCity_name() {
        return city_name;
    }

    public float getCommission_amount() {
        return commission_amount;
    }

    public float getCommission_rate() {
        return commission_rate;
    }

    public String getCompany_logo() {
        return company_logo;
    }

    public String getCompany_name() {
        return company_name;
    }

    public float getDiscount_amount() {
        return discount_amount;
    }

    public float getDiscount_rate() {
        return discount_rate;
    }

    public String getEngine_no() {
        return engine_no;
    }

    public List<QuotesItemTo> getForce() {
        return force;
    }

    public String getId_number() {
        return id_number;
    }

    public String getLicense_no() {
        return license_no;
    }

    public String getLicense_owner() {
        return license_owner;
    }

    public String getModel_name() {
        return model_name;
    }

    public float getNet_total() {
        return net_total;
    }

    public int getQuote_id() {
        return quote_id;
    }

    public String getQuoted_at() {
        return quoted_at;
    }

    public float getRate_factor() {
        return rate_factor;
    }

    public String getRegister_date() {
        return register_date;
    }

    public String getShort_link() {
        return short_link;
    }

    public String getSign_status() {
        return sign_status;
    }

    public String getSms() {
        return sms;
    }

    public float getSum_total() {
        return sum_total;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setBiz_total(float biz_total) {
        this.biz_total = biz_total;
    }

    public void setBusiness(List<QuotesItemTo> business) {
        this.business = business;
    }

    public void setCar_id(int car_id) {
        this.car_id = car_id;
    }

    public void setCar_vin(String car_vin) {
        this.car_vin = car_vin;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setCommission_amount(float commission_amount) {
        this.commission_amount = commission_amount;
    }

    public void setCommission_rate(float commission_rate) {
        this.commission_rate = commission_rate;
    }

    public void setCompany_logo(String company_logo) {
        this.company_logo = company_logo;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setDiscount_amount(float discount_amount) {
        this.discount_amount = discount_amount;
    }

    public void setDiscount_rate(float discount_rate) {
        this.discount_rate = discount_rate;
    }

    public void setEngine_no(String engine_no) {
        this.engine_no = engine_no;
    }

    /**
     * Named without the is prefix, so bean-style tools see the property as expanded.
     */
    public void setExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    public void setForce(List<QuotesItemTo> force) {
        this.force = force;
    }

    public void setId_number(String id_number) {
        this.id_number = id_number;
    }

    public void setLicense_no(String license_no) {
        this.license_no = license_no;
    }

    public void setLicense_owner(String license_owner) {
        this.license_owner = license_owner;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public void setNet_total(float net_total) {
        this.net_total = net_total;
    }

    public void setQuote_id(int quote_id) {
        this.quote_id = quote_id;
    }

    public void setQuoted_at(String quoted_at) {
        this.quoted_at = quoted_at;
    }

    public void setRate_factor(float rate_factor) {
        this.rate_factor = rate_factor;
    }

    public void setRegister_date(String register_date) {
        this.register_date = register_date;
    }

    public void setShort_link(String short_link) {
        this.short_link = short_link;
    }

    public void setSign_status(String sign_status) {
        this.sign_status = sign_status;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }

    public void setSum_total(float sum_total) {
        this.sum_total = sum_total;
    }
}
