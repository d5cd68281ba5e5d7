package com.dorrevia.agent.model.customer.to;

import java.io.Serializable;

/**
 * A company that quotes in a city; commission_rate is a fraction (0.1 = 10%). checked marks the
 * company the plan was last quoted with.
 */
public class InsurancePlanCompanyTo implements Serializable {

    private int id;
    private String name;
    private float commission_rate;
    private boolean checked;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public float getCommission_rate() {
        return commission_rate;
    }

    public boolean isChecked() {
        return checked;
    }
}
