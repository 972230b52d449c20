/*
 * Stores month names by integer index, where setMonth replaces any earlier name for the same index
 * and getMonth returns null for an index never set.
 */
package com.renvofen.mmc.year2017.dao;

import java.util.HashMap;

public class Months {

    HashMap<Integer,String> month = new HashMap<>();

    public String getMonth(int month_idx) {
       return month.get(month_idx);
    }

    public void setMonth(int month_idx,String month_name) {
        this.month.put(month_idx,month_name);
    }
}
