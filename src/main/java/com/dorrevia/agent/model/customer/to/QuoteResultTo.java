/*
 * Carries a single quote_id, which reads 0 until setQuote_id stores a value.
 */
package com.dorrevia.agent.model.customer.to;

public class QuoteResultTo {
    private int quote_id;

    public int getQuote_id() {
        return quote_id;
    }

    public void setQuote_id(int quote_id) {
        this.quote_id = quote_id;
    }
}
