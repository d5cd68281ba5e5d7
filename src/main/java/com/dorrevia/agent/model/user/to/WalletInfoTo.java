/*
 * Holds one wallet record as a flat set of fields: id, seller_id and trade_type as ints, amount
 * and balance as floats, and the rest (timestamps, trade and serial numbers, channel, title,
 * brief, io, page_type, account and seller phone) as strings. Accessors store and return values
 * unchanged, with no validation and no derived fields.
 */
package com.dorrevia.agent.model.user.to;

public class WalletInfoTo {

    private String account;
    /**
     * created_at, updated_at and trade_at stay as strings; nothing here parses them, so their
     * format is whatever was set.
     */
    private String created_at;
    private String seller_phone;
    private String serial_no;
    private String brief;
    private String page_type;
    private String channel;
    /**
     * trade_type, seller_id and id default to 0 when unset; trade_type is an int here but a String
     * in WalletInfoDetailTo.
     */
    private int trade_type;
    private int seller_id;
    private String updated_at;
    private String title;
    private String trade_at;
    private String trade_no;
    /**
     * amount and balance are each 0.0f when unset, and no method relates balance to amount.
     */
    private float amount;
    private int id;
    private float balance;
    private String io;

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

    public String getCreated_at() {
        return created_at;
    }

    public int getId() {
        return id;
    }

    public String getIo() {
        return io;
    }

    public String getPage_type() {
        return page_type;
    }

    public int getSeller_id() {
        return seller_id;
    }

    public String getSeller_phone() {
        return seller_phone;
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

    public int getTrade_type() {
        return trade_type;
    }

    public String getUpdated_at() {
        return updated_at;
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

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIo(String io) {
        this.io = io;
    }

    public void setPage_type(String page_type) {
        this.page_type = page_type;
    }

    public void setSeller_id(int seller_id) {
        this.seller_id = seller_id;
    }

    public void setSeller_phone(String seller_phone) {
        this.seller_phone = seller_phone;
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

    public void setTrade_type(int trade_type) {
        this.trade_type = trade_type;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
