package com.dorrevia.agent.common;

import com.qiniu.android.common.AutoZone;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.Zone;

/**
 * The server settings read from assets/config.json: host ends with "/", and the API lives under
 * host + api_version + "/". An optional upload_host ("host:port", plain http) takes the Qiniu
 * uploads in place of Qiniu's own zones.
 */
public class Config {

    /** The zone the upload screens hand to Qiniu, set from upload_host at the app's start. */
    public static Zone uploadZone = AutoZone.autoZone;

    private String host;
    private String api_version;
    private String upload_host;

    public Zone getUploadZone() {
        return upload_host == null ? AutoZone.autoZone : new FixedZone(new String[]{upload_host});
    }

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
