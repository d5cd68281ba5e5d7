/*
 * Holds a user's profile and account figures: raw values such as gender, decade, nick and avatar
 * sit beside separate String fields like gender_show and decade_show, and balance and commission
 * are floats. Two option lists travel with the profile, genders made of StringItem and decades
 * made of IntItem, each entry carrying an id, a name and an is_checked flag. Every accessor stores
 * or returns its field directly, so nothing keeps a raw value, its display string and the checked
 * option in step; whoever fills the object must set each one.
 */
package com.dorrevia.agent.model.user.to;

import java.util.List;

public class UserTo {

    /**
     * commission and balance default to 0.0f when unset, so a zero here may mean either no value
     * or a real zero.
     */
    private float commission;
    /**
     * decade_show is set independently of the int decade; calling setDecade leaves decade_show as
     * it was.
     */
    private String decade_show;
    private String wechat_id;
    private String phone;
    private String name;
    private String wechat_qrcode;
    private String gender_show;
    /**
     * city_id and prov_id are ints defaulting to 0, while city_name and prov_name default to null,
     * so an unset location reads as 0 with no name.
     */
    private int city_id;
    private String avatar_link;
    private String city_name;
    private String sign_status;
    private String avatar;
    private String gender;
    private String nick;
    private String qrcode_link;
    private float balance;
    private String prov_name;
    private String nick_show;
    private int decade;
    private int prov_id;
    private String dorrevia_contact;

    /**
     * Both option lists are null until set, and getGenders and getDecades return the stored list
     * itself, so entries added or removed through the returned list change this object's list.
     */
    private List<StringItem> genders;

    private List<IntItem> decades;

    public String getAvatar() {
        return avatar;
    }

    public String getAvatar_link() {
        return avatar_link;
    }

    public float getBalance() {
        return balance;
    }

    public int getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public float getCommission() {
        return commission;
    }

    public int getDecade() {
        return decade;
    }

    public String getDecade_show() {
        return decade_show;
    }

    public List<IntItem> getDecades() {
        return decades;
    }

    public String getGender() {
        return gender;
    }

    public String getGender_show() {
        return gender_show;
    }

    public List<StringItem> getGenders() {
        return genders;
    }

    public String getName() {
        return name;
    }

    public String getNick() {
        return nick;
    }

    public String getNick_show() {
        return nick_show;
    }

    public String getPhone() {
        return phone;
    }

    public int getProv_id() {
        return prov_id;
    }

    public String getProv_name() {
        return prov_name;
    }

    public String getQrcode_link() {
        return qrcode_link;
    }

    public String getSign_status() {
        return sign_status;
    }

    public String getDorrevia_contact() {
        return dorrevia_contact;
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

    public void setAvatar_link(String avatar_link) {
        this.avatar_link = avatar_link;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setCommission(float commission) {
        this.commission = commission;
    }

    public void setDecade(int decade) {
        this.decade = decade;
    }

    public void setDecade_show(String decade_show) {
        this.decade_show = decade_show;
    }

    public void setDecades(List<IntItem> decades) {
        this.decades = decades;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGender_show(String gender_show) {
        this.gender_show = gender_show;
    }

    public void setGenders(List<StringItem> genders) {
        this.genders = genders;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setNick_show(String nick_show) {
        this.nick_show = nick_show;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setProv_id(int prov_id) {
        this.prov_id = prov_id;
    }

    public void setProv_name(String prov_name) {
        this.prov_name = prov_name;
    }

    public void setQrcode_link(String qrcode_link) {
        this.qrcode_link = qrcode_link;
    }

    public void setSign_status(String sign_status) {
        this.sign_status = sign_status;
    }

    public void setDorrevia_contact(String dorrevia_contact) {
        this.dorrevia_contact = dorrevia_contact;
    }

    public void setWechat_id(String wechat_id) {
        this.wechat_id = wechat_id;
    }

    public void setWechat_qrcode(String wechat_qrcode) {
        this.wechat_qrcode = wechat_qrcode;
    }

    /**
     * id is a String to match the String gender field, whereas IntItem uses an int id to match the
     * int decade; otherwise the two item classes have the same shape.
     */
    public static class StringItem {
        private boolean is_checked;
        private String name;
        private String id;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * Named isIs_checked because the boolean getter convention prefixes the field name
         * is_checked with is.
         */
        public boolean isIs_checked() {
            return is_checked;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_checked(boolean is_checked) {
            this.is_checked = is_checked;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class IntItem {
        private boolean is_checked;
        private String name;
        private int id;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isIs_checked() {
            return is_checked;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_checked(boolean is_checked) {
            this.is_checked = is_checked;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
