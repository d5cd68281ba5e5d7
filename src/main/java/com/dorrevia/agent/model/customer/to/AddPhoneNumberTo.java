/*
 * Body for addPhoneNumber: one String new_mobile with a plain getter and setter.
 */
package com.dorrevia.agent.model.customer.to;

public class AddPhoneNumberTo {

    private String new_mobile;

    public String getNew_mobile() {
        return new_mobile;
    }

    public void setNew_mobile(String new_mobile) {
        this.new_mobile = new_mobile;
    }
}
