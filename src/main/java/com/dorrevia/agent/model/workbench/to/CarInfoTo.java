/*
 * Mutable car-and-owner bean: received from cars/info or ocr, editable through its setters, and
 * posted back as the fast-custom body. Being Serializable, it can be put in a Bundle or Intent
 * extra whole. No serialVersionUID is declared, so the JVM derives one from the class shape, and
 * adding or removing members makes older serialized copies fail to deserialize.
 */
package com.dorrevia.agent.model.workbench.to;

import java.io.Serializable;

/**
 * A car with its owner as found by plate or OCR, and as sent back to complete a customer
 * (fast-custom). plan_id is the plan the car was found with.
 */
public class CarInfoTo implements Serializable {

    /**
     * An int, so it is never null; an object without a plan holds 0.
     */
    private int plan_id;
    private String license_no;
    private String license_owner;
    private String credentislas_num;
    /**
     * Kept as text, so leading zeros or a plus sign survive.
     */
    private String insured_mobile;
    private String car_vin;
    private String model_name;
    private String engine_no;
    /**
     * Kept as the server's string and not parsed here, so its format is whatever the server sends.
     */
    private String register_date;

    public int getPlan_id() {
        return plan_id;
    }

    /**
     * The setters let a caller change the same instance it read and post it back, without building
     * a new object.
     */
    public void setPlan_id(int plan_id) {
        this.plan_id = plan_id;
    }

    public String getLicense_no() {
        return license_no;
    }

    public void setLicense_no(String license_no) {
        this.license_no = license_no;
    }

    public String getLicense_owner() {
        return license_owner;
    }

    public void setLicense_owner(String license_owner) {
        this.license_owner = license_owner;
    }

    public String getCredentislas_num() {
        return credentislas_num;
    }

    public void setCredentislas_num(String credentislas_num) {
        this.credentislas_num = credentislas_num;
    }

    public String getInsured_mobile() {
        return insured_mobile;
    }

    public void setInsured_mobile(String insured_mobile) {
        this.insured_mobile = insured_mobile;
    }

    public String getCar_vin() {
        return car_vin;
    }

    public void setCar_vin(String car_vin) {
        this.car_vin = car_vin;
    }

    public String getModel_name() {
        return model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public String getEngine_no() {
        return engine_no;
    }

    public void setEngine_no(String engine_no) {
        this.engine_no = engine_no;
    }

    public String getRegister_date() {
        return register_date;
    }

    public void setRegister_date(String register_date) {
        this.register_date = register_date;
    }
}
