package com.dorrevia.agent.model.dict.to;

import java.util.List;

/**
 * A province's short name on plates with the letters that may follow it.
 */
public class CarNumberPrefixTo {

    private String provinceShortName;
    private List<String> letters;

    public String getProvinceShortName() {
        return provinceShortName;
    }

    public List<String> getLetters() {
        return letters;
    }
}
