/*
 * Holds one customer-and-vehicle record as plain fields behind matching getters and setters, with
 * no checks or conversion. It joins IndexedItem lists by answering getName with the license owner
 * and getType with a constant 0. Being Serializable, it can travel through Java serialization, for
 * example as the custom field of QuotesListTo. Besides position, isFirstCall is the one field not
 * read back from the record data: it starts false and only setFirstCall changes it.
 */
package com.dorrevia.agent.model.customer.to;

import com.drabenix.android.IndexedItem;

import java.io.Serializable;
import java.util.List;

public class CustomerTo implements IndexedItem,Serializable {
    /**
     * Compare gender against these two with equals; setGender stores any string, so null or any
     * other text matches neither.
     */
    public static final String GENDER_MALE = "male";
    public static final String GENDER_FEMALE = "female";

    /**
     * Renaming any field changes the key a reflection-based mapper such as Gson matches. With no
     * serialVersionUID declared, it also breaks Java deserialization of instances saved before the
     * change.
     */
    private int id;
    private int version;
    private int company_id;
    private int seller_id;
    private String license_owner;
    private String address;
    private String gender;
    private String credentislas_num;
    private String new_mobile;
    private String insured_mobile;
    private String model_name;
    private String car_level;
    private String engine_no;
    /**
     * purchase_price and the date fields are kept as raw strings; nothing here parses them, so
     * readers must cope with null, empty or malformed text.
     */
    private String purchase_price;
    private String car_vin;
    private String license_no;
    private String register_date;
    private String business_expire_date;
    /**
     * status, id_type and yucheng are bare ints with no named constants here, and they read 0
     * until set.
     */
    private int status;
    private int id_type;
    private String exhaust_scale;
    private int yucheng;
    private String book_at;
    private String created_at;
    private String updated_at;
    /**
     * Starts at 0 here, while NewCustomerTo starts its position at 2.
     */
    private int position;
    private String company_name;
    /**
     * Held by reference: the setter stores the caller's list and the getter returns that same
     * list, so changes on either side show through.
     */
    private List<String> end_name;

    /**
     * Starts false and is not transient, so Java serialization carries it along with the record.
     */
    private boolean isFirstCall;

    public String getAddress() {
        return address;
    }

    public String getBook_at() {
        return book_at;
    }

    public String getBusiness_expire_date() {
        return business_expire_date;
    }

    public String getCar_level() {
        return car_level;
    }

    public String getCar_vin() {
        return car_vin;
    }

    public int getCompany_id() {
        return company_id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getCredentislas_num() {
        return credentislas_num;
    }

    public List<String> getEnd_name() {
        return end_name;
    }

    public String getEngine_no() {
        return engine_no;
    }

    public String getExhaust_scale() {
        return exhaust_scale;
    }

    public String getGender() {
        return gender;
    }

    public int getId() {
        return id;
    }

    public int getId_type() {
        return id_type;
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

    @Override
    public String getName() {
        return getLicense_owner();
    }

    public String getNew_mobile() {
        return new_mobile;
    }

    public int getPosition() {
        return position;
    }

    public String getPurchase_price() {
        return purchase_price;
    }

    public String getRegister_date() {
        return register_date;
    }

    public int getSeller_id() {
        return seller_id;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public int getType() {
        return 0;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public int getVersion() {
        return version;
    }

    public int getYucheng() {
        return yucheng;
    }

    public boolean isFirstCall() {
        return isFirstCall;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBook_at(String book_at) {
        this.book_at = book_at;
    }

    public void setBusiness_expire_date(String business_expire_date) {
        this.business_expire_date = business_expire_date;
    }

    public void setCar_level(String car_level) {
        this.car_level = car_level;
    }

    public void setCar_vin(String car_vin) {
        this.car_vin = car_vin;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setCredentislas_num(String credentislas_num) {
        this.credentislas_num = credentislas_num;
    }

    public void setEnd_name(List<String> end_name) {
        this.end_name = end_name;
    }

    public void setEngine_no(String engine_no) {
        this.engine_no = engine_no;
    }

    public void setExhaust_scale(String exhaust_scale) {
        this.exhaust_scale = exhaust_scale;
    }

    /**
     * The setter drops the is prefix, so bean-style tools see this property as firstCall.
     */
    public void setFirstCall(boolean isFirstCall) {
        this.isFirstCall = isFirstCall;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setId_type(int id_type) {
        this.id_type = id_type;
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

    public void setNew_mobile(String new_mobile) {
        this.new_mobile = new_mobile;
    }

    /**
     * Stored as given; nothing keeps it in range or unique across a list.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public void setPurchase_price(String purchase_price) {
        this.purchase_price = purchase_price;
    }

    public void setRegister_date(String register_date) {
        this.register_date = register_date;
    }

    public void setSeller_id(int seller_id) {
        this.seller_id = seller_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setYucheng(int yucheng) {
        this.yucheng = yucheng;
    }
}
