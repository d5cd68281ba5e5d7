package com.dorrevia.agent.model.dict.to;

import java.util.List;

/**
 * One dictionary entry (end codes) with its child entries. selected is kept on the client for
 * the pickers.
 */
public class DictTo {

    private int id;
    private String name;
    private List<DictTo> sons;
    private boolean selected;

    public DictTo() {
    }

    public DictTo(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<DictTo> getSons() {
        return sons;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
