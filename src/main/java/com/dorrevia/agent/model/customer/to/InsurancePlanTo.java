/*
 * Groups plan data for one car: car_id and plan_id, two date strings, a tip, a list of cities and
 * a nested list of InsuranceTo options. Java serialization writes every InsuranceTo and CityTo
 * reachable from the lists, so those element types and the list classes must be Serializable, or
 * writeObject throws NotSerializableException.
 */
package com.dorrevia.agent.model.customer.to;

import java.io.Serializable;
import java.util.List;

public class InsurancePlanTo implements Serializable {
    private int car_id;
    /**
     * Both dates are raw strings with no parsing here.
     */
    private String biz_date;
    private String force_date;
    private int plan_id;
    /**
     * Two levels, each inner list being one group of InsuranceTo entries; outer or inner lists may
     * be null or empty, so check before iterating.
     */
    private List<List<InsuranceTo>> plans;
    private List<CityTo> cities;
    private String tip;

    public String getBiz_date() {
        return biz_date;
    }

    public int getCar_id() {
        return car_id;
    }

    public List<CityTo> getCities() {
        return cities;
    }

    public String getForce_date() {
        return force_date;
    }

    public int getPlan_id() {
        return plan_id;
    }

    public List<List<InsuranceTo>> getPlans() {
        return plans;
    }

    public String getTip() {
        return tip;
    }

    public void setBiz_date(String biz_date) {
        this.biz_date = biz_date;
    }

    public void setCar_id(int car_id) {
        this.car_id = car_id;
    }

    public void setCities(List<CityTo> cities) {
        this.cities = cities;
    }

    public void setForce_date(String force_date) {
        this.force_date = force_date;
    }

    public void setPlan_id(int plan_id) {
        this.plan_id = plan_id;
    }

    public void setPlans(List<List<InsuranceTo>> plans) {
        this.plans = plans;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
