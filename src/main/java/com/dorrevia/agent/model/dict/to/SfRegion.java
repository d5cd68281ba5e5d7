package com.dorrevia.agent.model.dict.to;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * One region of the bundled region tree: provinces have pid 0, cities have their province's id,
 * districts their city's id.
 */
@Entity
public class SfRegion {
    @Id
    private long id;
    private long pid;
    private String name;

    public SfRegion(long id, long pid, String name) {
        this.id = id;
        this.pid = pid;
        this.name = name;
    }

    public SfRegion() {
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getPid() {
        return this.pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
