package com.dorrevia.agent.model.customer.to;

import java.io.Serializable;

/**
 * One insurance line of a quote with its fee.
 */
public class QuotesItemTo implements Serializable {

    private String name;
    private float fee;

    public String getName() {
        return name;
    }

    public float getFee() {
        return fee;
    }
}
