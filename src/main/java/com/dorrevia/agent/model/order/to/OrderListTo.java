/*
 * Flat row of order-list data decoded by Gson. Each field binds by its own snake_case name except
 * two: the payload keys net_total and biz_total are read into yucheng_amount and biz_amount
 * through @SerializedName. The accessors only read and write fields, so the class carries no rules
 * beyond these names and Java defaults. Unlike OrderDetailTo, it does not implement Serializable.
 */
package com.dorrevia.agent.model.order.to;

import com.google.gson.annotations.SerializedName;

/**
 * One row returned by getOrderList.
 */

public class OrderListTo {

    /**
     * quote_id, order_id and car_id are ints and default to 0 when absent, so 0 cannot be told
     * apart from a missing id. order_id has the int type that OrderService's orderId path
     * parameters take.
     */
    private int quote_id;
    private int order_id;
    /**
     * order_status is a String, the same type as the status query parameter of getOrderList.
     */
    private String order_status;
    private String order_no;
    private String tip;
    private String return_no;
    private String return_type;
    private String company_name;
    @SerializedName("net_total")
    private float yucheng_amount;
    private float force_tax;
    /**
     * The same mapping applies to biz_total, the key that OrderDetailTo.Quote reads into its own
     * biz_total field.
     */
    @SerializedName("biz_total")
    private float biz_amount;
    private String license_no;
    private String wanted;
    private int car_id;
    private String audit_at;
    /**
     * This is an int, so a value sent with a fractional part fails Gson decoding rather than being
     * rounded.
     */
    private int remaining_time;
    private String wanted_rate;
    private String reason;
    private String failure_reason;
    /**
     * paid_amt, paid_type and trade_no mirror the fields with the same names in
     * OrderDetailTo.Order.
     */
    private float paid_amt;
    private String paid_type;
    private String trade_no;
    /**
     * custom_id and the carrier fields are plain values; the String fields stay null when absent.
     */
    private int custom_id;
    private String carrier_name;
    private String carrier_phone;



    public String getAudit_at() {
        return audit_at;
    }

    public float getBiz_amount() {
        return biz_amount;
    }

    public int getCar_id() {
        return car_id;
    }

    public String getCarrier_name() {
        return carrier_name;
    }

    public String getCarrier_phone() {
        return carrier_phone;
    }

    public String getCompany_name() {
        return company_name;
    }

    public int getCustom_id() {
        return custom_id;
    }

    public String getFailure_reason() {
        return failure_reason;
    }

    public float getForce_tax() {
        return force_tax;
    }

    public String getLicense_no() {
        return license_no;
    }

    public int getOrder_id() {
        return order_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getOrder_status() {
        return order_status;
    }

    public float getPaid_amt() {
        return paid_amt;
    }

    public String getPaid_type() {
        return paid_type;
    }

    public int getQuote_id() {
        return quote_id;
    }

    public String getReason() {
        return reason;
    }

    public int getRemaining_time() {
        return remaining_time;
    }

    public String getReturn_no() {
        return return_no;
    }

    public String getReturn_type() {
        return return_type;
    }

    public String getTip() {
        return tip;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public String getWanted() {
        return wanted;
    }

    public String getWanted_rate() {
        return wanted_rate;
    }

    /**
     * Returns the value that arrived under the key net_total.
     */
    public float getYucheng_amount() {
        return yucheng_amount;
    }

    public void setAudit_at(String audit_at) {
        this.audit_at = audit_at;
    }

    /**
     * Returns the value that arrived under the key biz_total.
     */
    public void setBiz_amount(float biz_amount) {
        this.biz_amount = biz_amount;
    }

    public void setCar_id(int car_id) {
        this.car_id = car_id;
    }

    public void setCarrier_name(String carrier_name) {
        this.carrier_name = carrier_name;
    }

    public void setCarrier_phone(String carrier_phone) {
        this.carrier_phone = carrier_phone;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setCustom_id(int custom_id) {
        this.custom_id = custom_id;
    }

    public void setFailure_reason(String failure_reason) {
        this.failure_reason = failure_reason;
    }

    public void setForce_tax(float force_tax) {
        this.force_tax = force_tax;
    }

    public void setLicense_no(String license_no) {
        this.license_no = license_no;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public void setPaid_amt(float paid_amt) {
        this.paid_amt = paid_amt;
    }

    public void setPaid_type(String paid_type) {
        this.paid_type = paid_type;
    }

    public void setQuote_id(int quote_id) {
        this.quote_id = quote_id;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRemaining_time(int remaining_time) {
        this.remaining_time = remaining_time;
    }

    public void setReturn_no(String return_no) {
        this.return_no = return_no;
    }

    public void setReturn_type(String return_type) {
        this.return_type = return_type;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public void setWanted(String wanted) {
        this.wanted = wanted;
    }

    public void setWanted_rate(String wanted_rate) {
        this.wanted_rate = wanted_rate;
    }

    public void setYucheng_amount(float yucheng_amount) {
        this.yucheng_amount = yucheng_amount;
    }
}
