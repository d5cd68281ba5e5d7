/*
 * Holds the details of one wallet trade: amount and balance as floats, trade, order and serial
 * numbers, channel and trade type codes with their names, a brief and title, the io string, an
 * account, an invitee phone and a list of Progress steps, each a color and a depict text.
 * Accessors store and return fields unchanged and no field is derived from another, so pairs such
 * as channel and channel_name, or trade_type and trade_type_name, must be set together by the
 * caller.
 */
package com.dorrevia.agent.model.user.to;

import java.util.List;

public class WalletInfoDetailTo {

    private float amount;
    private String trade_no;
    private String trade_at;
    private String trade_type_name;
    private String order_no;
    private String serial_no;
    private String brief;
    private String channel;
    /**
     * trade_type is a String here, whereas WalletInfoTo stores trade_type as an int, so values
     * moved between the two need a conversion.
     */
    private String trade_type;
    private String title;
    /**
     * io is kept as a plain string; nothing here checks or limits its value.
     */
    private String io;
    private String channel_name;
    private String account;
    private float balance;
    private String invitee_phone;

    /**
     * progress is null until set, and getProgress returns the stored list itself, so entries added
     * through it change this object; the steps keep the order the list was filled in.
     */
    private List<Progress> progress;

    public String getAccount() {
        return account;
    }

    public float getAmount() {
        return amount;
    }

    public float getBalance() {
        return balance;
    }

    public String getBrief() {
        return brief;
    }

    public String getChannel() {
        return channel;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public String getInvitee_phone() {
        return invitee_phone;
    }

    public String getIo() {
        return io;
    }

    public String getOrder_no() {
        return order_no;
    }

    public List<Progress> getProgress() {
        return progress;
    }

    public String getSerial_no() {
        return serial_no;
    }

    public String getTitle() {
        return title;
    }

    public String getTrade_at() {
        return trade_at;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public String getTrade_type() {
        return trade_type;
    }

    public String getTrade_type_name() {
        return trade_type_name;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public void setInvitee_phone(String invitee_phone) {
        this.invitee_phone = invitee_phone;
    }

    public void setIo(String io) {
        this.io = io;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public void setProgress(List<Progress> progress) {
        this.progress = progress;
    }

    public void setSerial_no(String serial_no) {
        this.serial_no = serial_no;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTrade_at(String trade_at) {
        this.trade_at = trade_at;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }

    public void setTrade_type_name(String trade_type_name) {
        this.trade_type_name = trade_type_name;
    }

    /**
     * Static nested, so Progress entries are created without a WalletInfoDetailTo; color and
     * depict are free strings that nothing here parses.
     */
    public static class Progress {
        private String color;
        private String depict;

        public String getColor() {
            return color;
        }

        public String getDepict() {
            return depict;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setDepict(String depict) {
            this.depict = depict;
        }
    }
}
