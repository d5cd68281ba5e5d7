/*
 * A short plan summary made of a logo link, a title and a list of plan strings, stored by
 * reference with no checks.
 */
package com.dorrevia.agent.model.customer.to;

import java.util.List;

public class InsurancePlanSimpleTo {
    private String logo_link;
    private String title;
    /**
     * Null until set; the getter returns the stored list itself, not a copy.
     */
    private List<String> plans;

    public String getLogo_link() {
        return logo_link;
    }

    public List<String> getPlans() {
        return plans;
    }

    public String getTitle() {
        return title;
    }

    public void setLogo_link(String logo_link) {
        this.logo_link = logo_link;
    }

    public void setPlans(List<String> plans) {
        this.plans = plans;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
