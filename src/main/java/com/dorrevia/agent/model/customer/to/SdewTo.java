/*
 * An alias string plus a checked flag, Serializable, with plain accessors; checked starts false
 * and alias is null until set.
 */
package com.dorrevia.agent.model.customer.to;

import java.io.Serializable;

public class SdewTo implements Serializable {

    private String alias;
    private boolean checked;

    public String getAlias() {
        return alias;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
