/*
 * Carries the phone, captcha, os and reg_id strings of a login request as mutable fields, each
 * null until its setter is called.
 */
package com.dorrevia.agent.model.user.to;

public class LoginRequestTo {
    /**
     * No format or length check is made here, so any string is kept exactly as given.
     */
    private String phone;
    private String captcha;
    private String os;
    private String reg_id;

    public String getCaptcha() {
        return captcha;
    }

    public String getOs() {
        return os;
    }

    public String getPhone() {
        return phone;
    }

    public String getReg_id() {
        return reg_id;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setReg_id(String reg_id) {
        this.reg_id = reg_id;
    }
}
