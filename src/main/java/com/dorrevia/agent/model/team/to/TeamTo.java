/*
 * Serializable description of the team the user belongs to. It holds the id, name, raw image and
 * image link, member count, and two premium figures. It only stores values: premium_net is not
 * computed from premium_cur, and no field is checked.
 */
package com.dorrevia.agent.model.team.to;

import java.io.Serializable;

/**
 * 查询所属团队
 */
public class TeamTo implements Serializable {
    /**
     * A long, while TeamJoinTo keeps team_id as an int, so comparing or copying between them needs
     * a narrowing cast.
     */
    private long id;
    private String image;
    private String image_link;
    private int members_count;
    private String name;
    private float premium_cur;
    private float premium_net;

    public long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getImage_link() {
        return image_link;
    }

    public int getMembers_count() {
        return members_count;
    }

    public String getName() {
        return name;
    }

    public float getPremium_cur() {
        return premium_cur;
    }

    public float getPremium_net() {
        return premium_net;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImage_link(String image_link) {
        this.image_link = image_link;
    }

    public void setMembers_count(int members_count) {
        this.members_count = members_count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPremium_cur(float premium_cur) {
        this.premium_cur = premium_cur;
    }

    public void setPremium_net(float premium_net) {
        this.premium_net = premium_net;
    }
}
