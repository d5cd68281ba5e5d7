/*
 * One row of the paged team member list. It holds an id, name, phone, gender, two avatar strings,
 * an is_in flag and a current premium. Unlike the other team classes, it does not implement
 * Serializable, so it cannot be passed where a Serializable is required.
 */
package com.dorrevia.agent.model.team.to;

/**
 * 团队列表
 */
public class TeamMemberTo {
    /**
     * avatar and avatar_link are separate strings; neither is built from the other.
     */
    private String avatar;
    private String avatar_link;
    private String gender;
    private boolean is_in;
    /**
     * Primitive int, so it defaults to 0 when never set.
     */
    private int member_id;
    private String name;
    private String phone;
    /**
     * Held as a float, unchanged.
     */
    private float premium_cur;

    public String getAvatar() {
        return avatar;
    }

    public String getAvatar_link() {
        return avatar_link;
    }

    public String getGender() {
        return gender;
    }

    public int getMember_id() {
        return member_id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public float getPremium_cur() {
        return premium_cur;
    }

    public boolean isIs_in() {
        return is_in;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatar_link(String avatar_link) {
        this.avatar_link = avatar_link;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIs_in(boolean is_in) {
        this.is_in = is_in;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPremium_cur(float premium_cur) {
        this.premium_cur = premium_cur;
    }
}
