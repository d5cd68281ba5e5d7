/*
 * Serializable holder of one car record: int ids, an insured flag, text fields such as license_no
 * and car_vin, dates kept as Strings and several int counters, each behind a plain getter and
 * setter. Besides the no-arg constructor it has a copy constructor that duplicates every field, so
 * callers can edit a copy through setters without touching the source.
 */
package com.dorrevia.agent.model.customer.to;

import java.io.Serializable;

/**
 * All eighteen fields are primitives or Strings, so default Java serialization writes the whole
 * object with no custom code.
 */
public class CarInfoTo implements Serializable {

    private int id;
    private int custom_id;
    private boolean is_insured;
    private int plan_id;
    private String license_no;
    private String license_owner;
    private String model_name;
    private String car_vin;
    private String engine_no;
    private String register_date;
    /**
     * force_expire_date, business_expire_date and quoted_at are plain text; nothing here parses
     * them, so ordering or date arithmetic needs a parse first.
     */
    private String force_expire_date;
    private String business_expire_date;
    private String quoted_at;
    private String id_number;
    /**
     * quoted_time and the three int fields below stay 0 when never set, which reads the same as a
     * real 0.
     */
    private int quoted_time;
    private int business_time;
    private int business_day;
    private int force_day;

    /**
     * Needed because declaring the copy constructor removes Java's implicit one; new CarInfoTo()
     * and reflection that instantiates through a no-arg constructor depend on it.
     */
    public CarInfoTo() {
    }

    /**
     * Copies all eighteen fields one by one; Strings are immutable, so e.g. setLicense_no on the
     * copy leaves carInfo.getLicense_no() unchanged. A null carInfo throws NullPointerException on
     * the first read. A field added to the class must also be copied here, or copies will carry
     * its default.
     */
    public CarInfoTo(CarInfoTo carInfo) {
        this.id = carInfo.id;
        this.custom_id = carInfo.custom_id;
        this.is_insured = carInfo.is_insured;
        this.plan_id = carInfo.plan_id;
        this.license_no = carInfo.license_no;
        this.license_owner = carInfo.license_owner;
        this.model_name = carInfo.model_name;
        this.car_vin = carInfo.car_vin;
        this.engine_no = carInfo.engine_no;
        this.register_date = carInfo.register_date;
        this.force_expire_date = carInfo.force_expire_date;
        this.business_expire_date = carInfo.business_expire_date;
        this.quoted_at = carInfo.quoted_at;
        this.id_number = carInfo.id_number;
        this.quoted_time = carInfo.quoted_time;
        this.business_time = carInfo.business_time;
        this.business_day = carInfo.business_day;
        this.force_day = carInfo.force_day;
    }

    public int getBusiness_day() {
        return business_day;
    }

    public String getBusiness_expire_date() {
        return business_expire_date;
    }

    public int getBusiness_time() {
        return business_time;
    }

    public String getCar_vin() {
        return car_vin;
    }

    public int getCustom_id() {
        return custom_id;
    }

    public String getEngine_no() {
        return engine_no;
    }

    public int getForce_day() {
        return force_day;
    }

    public String getForce_expire_date() {
        return force_expire_date;
    }

    public int getId() {
        return id;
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

    public int getPlan_id() {
        return plan_id;
    }

    public String getQuoted_at() {
        return quoted_at;
    }

    public int getQuoted_time() {
        return quoted_time;
    }

    public String getRegister_date() {
        return register_date;
    }

    /**
     * is_insured is a primitive boolean, so it reads false unless set.
     */
    public boolean isIs_insured() {
        return is_insured;
    }

    public void setBusiness_day(int business_day) {
        this.business_day = business_day;
    }

    public void setBusiness_expire_date(String business_expire_date) {
        this.business_expire_date = business_expire_date;
    }

    public void setBusiness_time(int business_time) {
        this.business_time = business_time;
    }

    public void setCar_vin(String car_vin) {
        this.car_vin = car_vin;
    }

    public void setCustom_id(int custom_id) {
        this.custom_id = custom_id;
    }

    public void setEngine_no(String engine_no) {
        this.engine_no = engine_no;
    }

    public void setForce_day(int force_day) {
        this.force_day = force_day;
    }

    public void setForce_expire_date(String force_expire_date) {
        this.force_expire_date = force_expire_date;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setId_number(String id_number) {
        this.id_number = id_number;
    }

    public void setIs_insured(boolean is_insured) {
        this.is_insured = is_insured;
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

    public void setPlan_id(int plan_id) {
        this.plan_id = plan_id;
    }

    public void setQuoted_at(String quoted_at) {
        this.quoted_at = quoted_at;
    }

    public void setQuoted_time(int quoted_time) {
        this.quoted_time = quoted_time;
    }

    public void setRegister_date(String register_date) {
        this.register_date = register_date;
    }


}
