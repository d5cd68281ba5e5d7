/*
 * One coverage option made of name strings, an int rate, an SdewTo holding an alias and a checked
 * flag, and its own list of InsurancePlanItemTo entries. It is Serializable and sits inside the
 * nested plans list of InsurancePlanTo.
 */
package com.dorrevia.agent.model.customer.to;

import java.io.Serializable;
import java.util.List;

public class InsuranceTo implements Serializable {
    private String name;
    private String alias;
    private String intro;
    /**
     * An int, so a fractional rate cannot be held here.
     */
    private int rate;
    /**
     * Null until set, so check it before reading isChecked or getAlias.
     */
    private SdewTo sdew;
    private List<InsurancePlanItemTo> plans;

    public String getAlias() {
        return alias;
    }

    public String getIntro() {
        return intro;
    }

    public String getName() {
        return name;
    }

    public List<InsurancePlanItemTo> getPlans() {
        return plans;
    }

    public int getRate() {
        return rate;
    }

    public SdewTo getSdew() {
        return sdew;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlans(List<InsurancePlanItemTo> plans) {
        this.plans = plans;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setSdew(SdewTo sdew) {
        this.sdew = sdew;
    }
}
