/*
 * Holds two strings, thidhi_name and thidhi_naazhika, both null until set, and the setters store
 * values as given with no checks.
 */
package com.renvofen.mmc.year2017.dao;

public class ThidhiData {

    /**
     * These fields are package-private, so code in the same package can read or write them without
     * going through the accessors.
     */
    String thidhi_name;
    String thidhi_naazhika;

    public String getThidhi_name() {
        return thidhi_name;
    }

    public void setThidhi_name(String thidhi_name) {
        this.thidhi_name = thidhi_name;
    }

    public String getThidhi_naazhika() {
        return thidhi_naazhika;
    }

    public void setThidhi_naazhika(String thidhi_naazhika) {
        this.thidhi_naazhika = thidhi_naazhika;
    }
}
