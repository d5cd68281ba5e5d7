/*
 * Holds profile edits (decade, city id, WeChat id and QR code, name, gender, nick and avatar) as
 * mutable fields whose accessors store and return values unchanged.
 */
package com.dorrevia.agent.model.user.to;

public class ModifyUserInfoRequest {

    /**
     * decade and city_id are ints, so a request whose setters were never called for them still
     * carries 0, the same as an explicit 0; the String fields stay null instead.
     */
    private int decade;
    private int city_id;
    private String wechat_qrcode;
    private String wechat_id;
    private String name;
    /**
     * gender is a String here, the same type as UserTo.gender and the id of UserTo.StringItem, so
     * a chosen option's id fits setGender directly.
     */
    private String gender;
    private String nick;
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public int getCity_id() {
        return city_id;
    }

    public int getDecade() {
        return decade;
    }

    public String getGender() {
        return gender;
    }

    public String getName() {
        return name;
    }

    public String getNick() {
        return nick;
    }

    public String getWechat_id() {
        return wechat_id;
    }

    public String getWechat_qrcode() {
        return wechat_qrcode;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public void setDecade(int decade) {
        this.decade = decade;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setWechat_id(String wechat_id) {
        this.wechat_id = wechat_id;
    }

    public void setWechat_qrcode(String wechat_qrcode) {
        this.wechat_qrcode = wechat_qrcode;
    }
}
