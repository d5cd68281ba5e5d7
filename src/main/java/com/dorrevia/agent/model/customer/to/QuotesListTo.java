/*
 * Pairs one CustomerTo with its list of QuotesTo, both held by reference with no checks. It is not
 * Serializable itself, although both member types are.
 */
package com.dorrevia.agent.model.customer.to;

import java.util.List;

public class QuotesListTo {
    private CustomerTo custom;
    private List<QuotesTo> quotes;

    public CustomerTo getCustom() {
        return custom;
    }

    public List<QuotesTo> getQuotes() {
        return quotes;
    }

    public void setCustom(CustomerTo custom) {
        this.custom = custom;
    }

    public void setQuotes(List<QuotesTo> quotes) {
        this.quotes = quotes;
    }
}
