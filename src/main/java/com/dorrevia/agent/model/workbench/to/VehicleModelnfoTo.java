package com.dorrevia.agent.model.workbench.to;

/**
 * One vehicle model a car may be quoted as. purchase_price is a number as text. checked is kept
 * on the client.
 */
public class VehicleModelnfoTo {

    private String vehicle_no;
    private String vehicle_name;
    private String vehicle_alias;
    private String vehicle_exhaust;
    private String purchase_price;
    private boolean checked;

    public String getVehicle_no() {
        return vehicle_no;
    }

    public String getVehicle_name() {
        return vehicle_name;
    }

    public String getVehicle_alias() {
        return vehicle_alias;
    }

    public String getVehicle_exhaust() {
        return vehicle_exhaust;
    }

    public String getPurchase_price() {
        return purchase_price;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
