/*
 * Describes a released version with intro text, release_at and version strings, a download link
 * and a force flag.
 */
package com.dorrevia.agent.model.user.to;

import com.google.gson.annotations.SerializedName;

public class VersionTo {

    private String intro;
    private String release_at;

    /**
     * Gson reads and writes this field under the key is_force; the other fields use their own
     * names as keys under Gson's default naming.
     */
    @SerializedName("is_force")
    private boolean isForce;
    private String link;
    private String version;

    public String getIntro() {
        return intro;
    }

    public String getLink() {
        return link;
    }

    public String getRelease_at() {
        return release_at;
    }

    public String getVersion() {
        return version;
    }

    /**
     * The accessors are isForce and setForce, named for the flag rather than following the field
     * name directly.
     */
    public boolean isForce() {
        return isForce;
    }

    public void setForce(boolean force) {
        isForce = force;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setRelease_at(String release_at) {
        this.release_at = release_at;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
