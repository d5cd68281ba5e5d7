/*
 * One entry as listed by getCommunicationHistory: int ids and end_code, a remark and a book_at
 * value, created and updated timestamps as Strings, and a list end_name.
 */
package com.dorrevia.agent.model.customer.to;

import java.util.List;

public class CommunicationHistoryTo {

    private int id;
    private int custom_id;
    /**
     * A primitive int, so it reads 0 when the reply leaves it out, unlike the String end_code sent
     * in CommunicationHistoryRequestTo.
     */
    private int end_code;
    private String remark;
    private String book_at;
    private int seller_id;
    private int seller_custom_id;
    private String created_at;
    private String updated_at;
    /**
     * Stays null when the reply omits it; getEnd_name returns the stored list itself, not a copy,
     * so changes through the returned list show in this object.
     */
    private List<String> end_name;

    public String getBook_at() {
        return book_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getCustom_id() {
        return custom_id;
    }

    public int getEnd_code() {
        return end_code;
    }

    public List<String> getEnd_name() {
        return end_name;
    }

    public int getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }

    public int getSeller_custom_id() {
        return seller_custom_id;
    }

    public int getSeller_id() {
        return seller_id;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setBook_at(String book_at) {
        this.book_at = book_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setCustom_id(int custom_id) {
        this.custom_id = custom_id;
    }

    public void setEnd_code(int end_code) {
        this.end_code = end_code;
    }

    public void setEnd_name(List<String> end_name) {
        this.end_name = end_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSeller_custom_id(int seller_custom_id) {
        this.seller_custom_id = seller_custom_id;
    }

    public void setSeller_id(int seller_id) {
        this.seller_id = seller_id;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
