/*
 * Holds an insurance item's name, description, boolean flag and integer price list, with no
 * accessors.
 */
package com.dorrevia.agent.model.order.to;

import java.util.List;

public class InsuranceTo {

    private String name;
    private boolean sdew;
    private String desc;
    private List<Integer> prices;
}
