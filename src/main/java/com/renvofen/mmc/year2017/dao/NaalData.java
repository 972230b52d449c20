/*
 * Holds two strings, naal_name and naal_naazhika, both null until set, and the setters store
 * values as given with no checks.
 */
package com.renvofen.mmc.year2017.dao;

public class NaalData {

    /**
     * These fields are package-private, so code in the same package can read or write them without
     * going through the accessors.
     */
    String naal_name;
    String naal_naazhika;

    public String getNaal_name() {
        return naal_name;
    }

    public void setNaal_name(String naal_name) {
        this.naal_name = naal_name;
    }

    public String getNaal_naazhika() {
        return naal_naazhika;
    }

    public void setNaal_naazhika(String naal_naazhika) {
        this.naal_naazhika = naal_naazhika;
    }
}
