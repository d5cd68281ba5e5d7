/*
 * Nine String fields with plain getters and setters and no checks: the same set as
 * AddCustomerRequestTo without remark, in a different declaration order. Under a converter that
 * maps by field name, as Gson does by default, that order does not change the key each value is
 * sent under.
 */
package com.dorrevia.agent.model.customer.to;

public class CompleteCustomerInfoRequestTo {

    private String license_no;
    private String license_owner;
    private String engine_no;
    private String car_vin;
    private String model_name;
    /**
     * register_date is plain text with no parsing, as in AddCustomerRequestTo.
     */
    private String register_date;
    /**
     * Spelled letter for letter like the AddCustomerRequestTo field, so values copy across without
     * renaming.
     */
    private String credentislas_num;
    private String insured_mobile;
    private String address;

    public String getAddress() {
        return address;
    }

    public String getCar_vin() {
        return car_vin;
    }

    public String getCredentislas_num() {
        return credentislas_num;
    }

    public String getEngine_no() {
        return engine_no;
    }

    public String getInsured_mobile() {
        return insured_mobile;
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

    public String getRegister_date() {
        return register_date;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCar_vin(String car_vin) {
        this.car_vin = car_vin;
    }

    public void setCredentislas_num(String credentislas_num) {
        this.credentislas_num = credentislas_num;
    }

    public void setEngine_no(String engine_no) {
        this.engine_no = engine_no;
    }

    public void setInsured_mobile(String insured_mobile) {
        this.insured_mobile = insured_mobile;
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

    public void setRegister_date(String register_date) {
        this.register_date = register_date;
    }
}
