/*
 * Record of six fields (id, custom_id, an int end_code, seller_id and created and updated
 * timestamps as Strings), the same names as in CommunicationHistoryTo without remark, book_at,
 * seller_custom_id and end_name.
 */
package com.dorrevia.agent.model.customer.to;

public class CustomerItemTo {

    private int id;
    private int custom_id;
    /**
     * Primitive, so an absent end_code reads as 0.
     */
    private int end_code;
    private int seller_id;
    private String created_at;
    private String updated_at;

    public String getCreated_at() {
        return created_at;
    }

    public int getCustom_id() {
        return custom_id;
    }

    public int getEnd_code() {
        return end_code;
    }

    public int getId() {
        return id;
    }

    public int getSeller_id() {
        return seller_id;
    }

    public String getUpdated_at() {
        return updated_at;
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

    public void setId(int id) {
        this.id = id;
    }

    public void setSeller_id(int seller_id) {
        this.seller_id = seller_id;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
