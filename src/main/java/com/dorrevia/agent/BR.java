package com.dorrevia.agent;

/**
 * Ids of the data-binding variables, as the bindings in com.dorrevia.agent.databinding pass them
 * to notifyPropertyChanged. 0 stands for all properties.
 */
public class BR {
    public static final int _all = 0;
    public static final int todayCustomer = 1;
    public static final int performance = 2;
    public static final int subtitle = 4;
}
