/*
 * Groups quote records under one day string, with plain accessors and no checks.
 */
package com.dorrevia.agent.model.quote.to;

import com.dorrevia.agent.model.customer.to.QuotesTo;

import java.util.List;

/**
 * 报价历史
 */
public class HistoryQuoteTo {
    private String day;

    /**
     * The setter stores the list it is given and the getter returns it, so callers share one list.
     */
    private List<QuotesTo> quotes;

    public String getDay() {
        return day;
    }

    public List<QuotesTo> getQuotes() {
        return quotes;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setQuotes(List<QuotesTo> quotes) {
        this.quotes = quotes;
    }
}
