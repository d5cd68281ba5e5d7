package com.dorrevia.agent.model.customer.to;

import java.io.Serializable;

/**
 * One choice of an insurance (a cover amount or option). insured is the value sent for it in a
 * quote, 0 meaning not insured.
 */
public class InsurancePlanItemTo implements Serializable {

    private String name;
    private int insured;
    private boolean checked;

    public String getName() {
        return name;
    }

    public int getInsured() {
        return insured;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
