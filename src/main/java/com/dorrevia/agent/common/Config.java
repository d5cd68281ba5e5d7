package com.dorrevia.agent.common;

/**
 * The server settings read from assets/config.json: host ends with "/", and the API lives under
 * host + api_version + "/".
 */
public class Config {

    private String host;
    private String api_version;

    public String getHost() {
        return host;
    }

    public String getApi_version() {
        return api_version;
    }

    @Override
    public String toString() {
        return "Config{host=" + host + ", api_version=" + api_version + "}";
    }
}
