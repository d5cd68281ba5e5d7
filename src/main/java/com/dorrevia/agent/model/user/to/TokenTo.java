package com.dorrevia.agent.model.user.to;

/**
 * The session token sent as "Authorization: Bearer token".
 */
public class TokenTo {

    private String token;

    public String getToken() {
        return token;
    }
}
