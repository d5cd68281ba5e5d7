/*
 * Collects the inputs for a quote request as int fields plus a type string, with a getter and a
 * setter for each of the 21 fields and no validation. Eight bu_ji_mian_ fields each pair with a
 * base field of the same suffix: che_sun, dao_qiang, san_zhe, si_ji, cheng_ke, zi_ran, she_shui
 * and hua_hen. bo_li and hc_san_fang_te_yue have no such partner. The class is not Serializable.
 */
package com.dorrevia.agent.model.customer.to;

public class QuotesRequestTo {
    /**
     * Every int here defaults to 0, so a mapper that writes all fields emits 0 for any item never
     * set, rather than leaving it out.
     */
    private int hc_san_fang_te_yue;
    private int bo_li;
    private int hua_hen;
    private int she_shui;
    /**
     * Nothing ties a bu_ji_mian_ field to its base field; setting bu_ji_mian_che_sun to 1 while
     * che_sun stays 0 is stored as is.
     */
    private int bu_ji_mian_che_sun;
    private int bu_ji_mian_dao_qiang;
    private int bu_ji_mian_san_zhe;
    private int bu_ji_mian_si_ji;
    private int bu_ji_mian_cheng_ke;
    private int bu_ji_mian_zi_ran;
    private int bu_ji_mian_she_shui;
    private int bu_ji_mian_hua_hen;
    /**
     * 0 is both the default and an accepted value for city_id and company_id, so nothing here
     * tells unset from zero.
     */
    private int city_id;
    private int company_id;
    private int che_sun;
    private int dao_qiang;
    private int san_zhe;
    private int si_ji;
    private int cheng_ke;
    private int zi_ran;
    /**
     * The only String field and the only one that can be null; it stays null until setType is
     * called.
     */
    private String type;

    /**
     * Each getter returns its stored int unchanged; no getter derives one field from another.
     */
    public int getBo_li() {
        return bo_li;
    }

    public int getBu_ji_mian_che_sun() {
        return bu_ji_mian_che_sun;
    }

    public int getBu_ji_mian_cheng_ke() {
        return bu_ji_mian_cheng_ke;
    }

    public int getBu_ji_mian_dao_qiang() {
        return bu_ji_mian_dao_qiang;
    }

    public int getBu_ji_mian_hua_hen() {
        return bu_ji_mian_hua_hen;
    }

    public int getBu_ji_mian_san_zhe() {
        return bu_ji_mian_san_zhe;
    }

    public int getBu_ji_mian_she_shui() {
        return bu_ji_mian_she_shui;
    }

    public int getBu_ji_mian_si_ji() {
        return bu_ji_mian_si_ji;
    }

    public int getBu_ji_mian_zi_ran() {
        return bu_ji_mian_zi_ran;
    }

    public int getChe_sun() {
        return che_sun;
    }

    public int getCheng_ke() {
        return cheng_ke;
    }

    public int getCity_id() {
        return city_id;
    }

    public int getCompany_id() {
        return company_id;
    }

    public int getDao_qiang() {
        return dao_qiang;
    }

    public int getHc_san_fang_te_yue() {
        return hc_san_fang_te_yue;
    }

    public int getHua_hen() {
        return hua_hen;
    }

    public int getSan_zhe() {
        return san_zhe;
    }

    public int getShe_shui() {
        return she_shui;
    }

    public int getSi_ji() {
        return si_ji;
    }

    /**
     * Returns the type string; unlike getType in CustomerTo, this is not an IndexedItem method.
     */
    public String getType() {
        return type;
    }

    public int getZi_ran() {
        return zi_ran;
    }

    public void setBo_li(int bo_li) {
        this.bo_li = bo_li;
    }

    public void setBu_ji_mian_che_sun(int bu_ji_mian_che_sun) {
        this.bu_ji_mian_che_sun = bu_ji_mian_che_sun;
    }

    public void setBu_ji_mian_cheng_ke(int bu_ji_mian_cheng_ke) {
        this.bu_ji_mian_cheng_ke = bu_ji_mian_cheng_ke;
    }

    public void setBu_ji_mian_dao_qiang(int bu_ji_mian_dao_qiang) {
        this.bu_ji_mian_dao_qiang = bu_ji_mian_dao_qiang;
    }

    public void setBu_ji_mian_hua_hen(int bu_ji_mian_hua_hen) {
        this.bu_ji_mian_hua_hen = bu_ji_mian_hua_hen;
    }

    public void setBu_ji_mian_san_zhe(int bu_ji_mian_san_zhe) {
        this.bu_ji_mian_san_zhe = bu_ji_mian_san_zhe;
    }

    public void setBu_ji_mian_she_shui(int bu_ji_mian_she_shui) {
        this.bu_ji_mian_she_shui = bu_ji_mian_she_shui;
    }

    public void setBu_ji_mian_si_ji(int bu_ji_mian_si_ji) {
        this.bu_ji_mian_si_ji = bu_ji_mian_si_ji;
    }

    public void setBu_ji_mian_zi_ran(int bu_ji_mian_zi_ran) {
        this.bu_ji_mian_zi_ran = bu_ji_mian_zi_ran;
    }

    public void setChe_sun(int che_sun) {
        this.che_sun = che_sun;
    }

    public void setCheng_ke(int cheng_ke) {
        this.cheng_ke = cheng_ke;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public void setDao_qiang(int dao_qiang) {
        this.dao_qiang = dao_qiang;
    }

    public void setHc_san_fang_te_yue(int hc_san_fang_te_yue) {
        this.hc_san_fang_te_yue = hc_san_fang_te_yue;
    }

    public void setHua_hen(int hua_hen) {
        this.hua_hen = hua_hen;
    }

    public void setSan_zhe(int san_zhe) {
        this.san_zhe = san_zhe;
    }

    public void setShe_shui(int she_shui) {
        this.she_shui = she_shui;
    }

    public void setSi_ji(int si_ji) {
        this.si_ji = si_ji;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setZi_ran(int zi_ran) {
        this.zi_ran = zi_ran;
    }
}
