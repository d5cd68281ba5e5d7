/*
 * Pairs a single end_name string with a custom_id as a Serializable bean with plain accessors and
 * no checks; custom_id reads 0 until set.
 */
package com.dorrevia.agent.model.customer.to;

import java.io.Serializable;

public class EndCodeTo implements Serializable {
    private String end_name;
    private int custom_id;

    public int getCustom_id() {
        return custom_id;
    }

    public String getEnd_name() {
        return end_name;
    }

    public void setCustom_id(int custom_id) {
        this.custom_id = custom_id;
    }

    public void setEnd_name(String end_name) {
        this.end_name = end_name;
    }
}
