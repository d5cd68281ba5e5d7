/*
 * Body posted by addCommunicationHistory with three String fields and plain accessors; end_code is
 * a String here but an int in CommunicationHistoryTo, the type getCommunicationHistory returns.
 */
package com.dorrevia.agent.model.customer.to;

public class CommunicationHistoryRequestTo {
    private String end_code;
    private String remark;
    private String book_at;

    public String getBook_at() {
        return book_at;
    }

    public String getEnd_code() {
        return end_code;
    }

    public String getRemark() {
        return remark;
    }

    public void setBook_at(String book_at) {
        this.book_at = book_at;
    }

    public void setEnd_code(String end_code) {
        this.end_code = end_code;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
