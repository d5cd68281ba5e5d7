package com.dorrevia.agent.model.dict.to;

/**
 * A named value of a dictionary list (age groups).
 */
public class NameValueTo {

    private String name;
    private String value;
}
