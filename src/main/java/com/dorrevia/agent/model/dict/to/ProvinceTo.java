/*
 * A province from the regions list with its cities nested in sons. The nested CityTo holds only id
 * and name and is a different class from the dict-package CityTo that the city picker uses.
 */
package com.dorrevia.agent.model.dict.to;

import java.util.List;

/**
 * A province with its cities.
 */
public class ProvinceTo {

    private int id;
    private String name;
    private List<CityTo> sons;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CityTo> getSons() {
        return sons;
    }

    public static class CityTo {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
