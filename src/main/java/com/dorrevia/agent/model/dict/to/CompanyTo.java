package com.dorrevia.agent.model.dict.to;

/**
 * An insurance company of the filter list. selected is kept on the client.
 */
public class CompanyTo {

    private int id;
    private String name;
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
