/*
 * Body object sent by OrderService.transferOut. The caller fills it through the setters, and the
 * converter serializes its fields under their own names, since none are annotated.
 */
package com.dorrevia.agent.model.order.to;

public class TransferOutRequestTo {

    private String receiver_street;
    private String receiver_name;
    /**
     * receiver_area is an int, so it is always present in the body and is 0 if never set. With
     * Gson's default settings, null String fields are left out of the JSON instead.
     */
    private int receiver_area;
    private String remark;
    private String receiver_phone;
    /**
     * id_front, id_back, license_copy and license_original are plain strings, and nothing in this
     * class checks that they are set before the request is sent.
     */
    private String id_front;
    private String license_copy;
    private String license_original;
    private String id_back;

    public String getId_back() {
        return id_back;
    }

    public String getId_front() {
        return id_front;
    }

    public String getLicense_copy() {
        return license_copy;
    }

    public String getLicense_original() {
        return license_original;
    }

    public int getReceiver_area() {
        return receiver_area;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public String getReceiver_phone() {
        return receiver_phone;
    }

    public String getReceiver_street() {
        return receiver_street;
    }

    public String getRemark() {
        return remark;
    }

    public void setId_back(String id_back) {
        this.id_back = id_back;
    }

    public void setId_front(String id_front) {
        this.id_front = id_front;
    }

    public void setLicense_copy(String license_copy) {
        this.license_copy = license_copy;
    }

    public void setLicense_original(String license_original) {
        this.license_original = license_original;
    }

    public void setReceiver_area(int receiver_area) {
        this.receiver_area = receiver_area;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public void setReceiver_phone(String receiver_phone) {
        this.receiver_phone = receiver_phone;
    }

    public void setReceiver_street(String receiver_street) {
        this.receiver_street = receiver_street;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
