package com.dorrevia.agent.model.qiniu.to;

/**
 * An upload token for the cloud storage.
 */
public class TokenTo {

    private String token;

    public String getToken() {
        return token;
    }
}
