package com.dorrevia.agent.model.dict.to;

/**
 * The date string the server returns for the time sent; used as the CDN path.
 */
public class DateTo {

    private String date;

    public String getDate() {
        return date;
    }
}
