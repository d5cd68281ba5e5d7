/*
 * Describes one insurance company with its id, name, boolean status, logo fields and two float
 * rates, each stored and returned unchanged. It does not implement Serializable, so it cannot go
 * through Java serialization as is.
 */
package com.dorrevia.agent.model.customer.to;

public class InsuranceCompanyTo {
    private int id;
    private String name;
    private boolean status;
    private String logo;
    private String logo_link;
    /**
     * Rates are floats with no scaling or range check; a value such as 0.1f is not exact in
     * binary, so round before showing or comparing.
     */
    private float commission_rate;
    private float discount_rate;

    /**
     * The only camelCase field here; it reads 0 until setUsableCustoms is called.
     */
    private int usableCustoms;

    public float getCommission_rate() {
        return commission_rate;
    }

    public float getDiscount_rate() {
        return discount_rate;
    }

    public int getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getLogo_link() {
        return logo_link;
    }

    public String getName() {
        return name;
    }

    public int getUsableCustoms() {
        return usableCustoms;
    }

    public boolean isStatus() {
        return status;
    }

    public void setCommission_rate(float commission_rate) {
        this.commission_rate = commission_rate;
    }

    public void setDiscount_rate(float discount_rate) {
        this.discount_rate = discount_rate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setLogo_link(String logo_link) {
        this.logo_link = logo_link;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setUsableCustoms(int usableCustoms) {
        this.usableCustoms = usableCustoms;
    }
}
