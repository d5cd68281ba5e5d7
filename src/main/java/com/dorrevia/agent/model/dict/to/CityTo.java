package com.dorrevia.agent.model.dict.to;

import com.drabenix.android.IndexedItem;

/**
 * A city of the city list; listed by name in the alphabet-sectioned city picker.
 */
public class CityTo implements IndexedItem {

    private int id;
    private String name;
    private boolean checked;

    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Always 0, the item view type of the sectioned list.
     */
    @Override
    public int getType() {
        return 0;
    }
}
