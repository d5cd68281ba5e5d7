package com.dorrevia.agent.model.customer.to;

import java.io.Serializable;
import java.util.List;

/**
 * A city a plan can be quoted in, with the companies that quote there. checked marks the city
 * the plan was last quoted in.
 */
public class CityTo implements Serializable {

    private int id;
    private String name;
    private boolean checked;
    private List<InsurancePlanCompanyTo> companies;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public List<InsurancePlanCompanyTo> getCompanies() {
        return companies;
    }
}
