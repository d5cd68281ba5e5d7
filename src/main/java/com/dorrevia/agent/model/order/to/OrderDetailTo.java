/*
 * Models the order detail payload returned by getOrderDetail as one root object holding a
 * free-text remark and seven nested sections, each a static nested class with plain getters and
 * setters. The snake_case field names carry no name annotations, so a name-based JSON mapper such
 * as Gson binds each field only to the key spelled the same way. Every class in the tree
 * implements Serializable, so a whole detail object can be written with Java serialization as long
 * as the QuotesItemTo elements in Quote's lists are serializable too.
 */
package com.dorrevia.agent.model.order.to;

import com.dorrevia.agent.model.customer.to.QuotesItemTo;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so the JVM derives one from each
 * class's structure. Adding or removing a field therefore makes earlier serialized copies fail to
 * read with InvalidClassException.
 */
public class OrderDetailTo implements Serializable{

    /**
     * Object-typed sections stay null when the payload lacks their key, so a chained call like
     * getOrder().getPaid_amt() needs that section to be present.
     */
    private Order order;
    private Issue issue;
    private String remark;
    private Vehicle vehicle;
    private Receiver receiver;
    private Base base;
    private Policy policy;
    private Quote quote;

    /**
     * Getters return the stored reference itself, so changes made to a returned section are
     * visible through this object.
     */
    public Base getBase() {
        return base;
    }

    public Issue getIssue() {
        return issue;
    }

    public Order getOrder() {
        return order;
    }

    public Policy getPolicy() {
        return policy;
    }

    public Quote getQuote() {
        return quote;
    }

    public Receiver getReceiver() {
        return receiver;
    }

    public String getRemark() {
        return remark;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    /**
     * Setters accept null and simply replace the section; nothing else is updated along with it.
     */
    public void setBase(Base base) {
        this.base = base;
    }

    public void setIssue(Issue issue) {
        this.issue = issue;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public void setPolicy(Policy policy) {
        this.policy = policy;
    }

    public void setQuote(Quote quote) {
        this.quote = quote;
    }

    public void setReceiver(Receiver receiver) {
        this.receiver = receiver;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    /**
     * Holds the payment summary of the order. order_at is kept as the raw string from the payload
     * and is not parsed into a date.
     */
    public static class Order implements Serializable{

        private String order_no;
        /**
         * A float defaults to 0.0 when the key is missing, which reads the same as a real zero
         * amount.
         */
        private float paid_amt;
        private String order_at;
        private String trade_no;
        private String paid_type;

        public String getOrder_at() {
            return order_at;
        }

        public String getOrder_no() {
            return order_no;
        }

        public float getPaid_amt() {
            return paid_amt;
        }

        public String getPaid_type() {
            return paid_type;
        }

        public String getTrade_no() {
            return trade_no;
        }

        public void setOrder_at(String order_at) {
            this.order_at = order_at;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public void setPaid_amt(float paid_amt) {
            this.paid_amt = paid_amt;
        }

        public void setPaid_type(String paid_type) {
            this.paid_type = paid_type;
        }

        public void setTrade_no(String trade_no) {
            this.trade_no = trade_no;
        }
    }

    /**
     * Holds four link strings exactly as received; nothing here checks that they are well-formed.
     */
    public static class Issue implements Serializable{

        private String back_link;
        private String original_link;
        private String front_link;
        private String copy_link;

        public String getBack_link() {
            return back_link;
        }

        public String getCopy_link() {
            return copy_link;
        }

        public String getFront_link() {
            return front_link;
        }

        public String getOriginal_link() {
            return original_link;
        }

        public void setBack_link(String back_link) {
            this.back_link = back_link;
        }

        public void setCopy_link(String copy_link) {
            this.copy_link = copy_link;
        }

        public void setFront_link(String front_link) {
            this.front_link = front_link;
        }

        public void setOriginal_link(String original_link) {
            this.original_link = original_link;
        }
    }

    /**
     * register_date stays a string, so any date comparison needs parsing by the caller.
     */
    public static class Vehicle implements Serializable{

        private String model_name;
        private String register_date;
        private String engine_no;
        private String car_vin;
        private String license_no;

        public String getCar_vin() {
            return car_vin;
        }

        public String getEngine_no() {
            return engine_no;
        }

        public String getLicense_no() {
            return license_no;
        }

        public String getModel_name() {
            return model_name;
        }

        public String getRegister_date() {
            return register_date;
        }

        public void setCar_vin(String car_vin) {
            this.car_vin = car_vin;
        }

        public void setEngine_no(String engine_no) {
            this.engine_no = engine_no;
        }

        public void setLicense_no(String license_no) {
            this.license_no = license_no;
        }

        public void setModel_name(String model_name) {
            this.model_name = model_name;
        }

        public void setRegister_date(String register_date) {
            this.register_date = register_date;
        }
    }

    /**
     * fee is a float and is 0.0 when absent, while the text fields are null when absent.
     */
    public static class Receiver implements Serializable{

        private String phone;
        private String wanted;
        private String address;
        private String name;
        private float fee;

        public String getAddress() {
            return address;
        }

        public float getFee() {
            return fee;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getWanted() {
            return wanted;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setFee(float fee) {
            this.fee = fee;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setWanted(String wanted) {
            this.wanted = wanted;
        }
    }

    /**
     * Holds two identity strings, both null when the payload omits them.
     */
    public static class Base implements Serializable{

        private String license_owner;
        private String id_number;

        public String getId_number() {
            return id_number;
        }

        public String getLicense_owner() {
            return license_owner;
        }

        public void setId_number(String id_number) {
            this.id_number = id_number;
        }

        public void setLicense_owner(String license_owner) {
            this.license_owner = license_owner;
        }
    }

    /**
     * Holds a number and an image link for force and another pair for biz. Each pair is
     * independent, so one can be set while the other is null.
     */
    public static class Policy implements Serializable{

        private String force_img_link;
        private String biz_img_link;
        private String force_no;
        private String biz_no;

        public String getBiz_img_link() {
            return biz_img_link;
        }

        public String getBiz_no() {
            return biz_no;
        }

        public String getForce_img_link() {
            return force_img_link;
        }

        public String getForce_no() {
            return force_no;
        }

        public void setBiz_img_link(String biz_img_link) {
            this.biz_img_link = biz_img_link;
        }

        public void setBiz_no(String biz_no) {
            this.biz_no = biz_no;
        }

        public void setForce_img_link(String force_img_link) {
            this.force_img_link = force_img_link;
        }

        public void setForce_no(String force_no) {
            this.force_no = force_no;
        }
    }

    /**
     * Holds the pricing of the quote. The amounts and rates are floats, which keep only about
     * seven significant digits; for example, 12345.67f is stored as 12345.669921875, so format to
     * two decimals before showing a value.
     */
    public static class Quote implements Serializable{

        /**
         * commission_rate, rate_factor and commission_amount are stored independently; nothing in
         * this class derives one from another.
         */
        private float commission_rate;
        private float biz_total;
        private String city_name;
        private String quoted_at;
        private float rate_factor;
        private float commission_amount;
        private float net_total;
        private String company_name;
        private String company_logo;
        /**
         * force and business are null if their keys are missing and empty lists if the payload
         * sends empty arrays, so callers iterating them must handle both cases.
         */
        private List<QuotesItemTo> force;
        private List<QuotesItemTo> business;

        public float getBiz_total() {
            return biz_total;
        }

        /**
         * Returns the list itself, so adding to it changes this quote.
         */
        public List<QuotesItemTo> getBusiness() {
            return business;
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

        public List<QuotesItemTo> getForce() {
            return force;
        }

        public float getNet_total() {
            return net_total;
        }

        /**
         * getQuote_at and getQuoted_at both read quoted_at, so they always return the same value.
         */
        public String getQuote_at() {
            return quoted_at;
        }

        public String getQuoted_at() {
            return quoted_at;
        }

        public float getRate_factor() {
            return rate_factor;
        }

        public void setBiz_total(float biz_total) {
            this.biz_total = biz_total;
        }

        public void setBusiness(List<QuotesItemTo> business) {
            this.business = business;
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

        public void setForce(List<QuotesItemTo> force) {
            this.force = force;
        }

        public void setNet_total(float net_total) {
            this.net_total = net_total;
        }

        /**
         * setQuote_at and setQuoted_at both write quoted_at, and the last call of either setter
         * wins. For example, after setQuote_at("x"), getQuoted_at() returns "x".
         */
        public void setQuote_at(String quoted_at) {
            this.quoted_at = quoted_at;
        }

        public void setQuoted_at(String quoted_at) {
            this.quoted_at = quoted_at;
        }

        public void setRate_factor(float rate_factor) {
            this.rate_factor = rate_factor;
        }
    }
}
