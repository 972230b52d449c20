/*
 * Wraps the default SharedPreferences in static setter and getter pairs, one per private key
 * constant. Every value is stored as a string, so numeric data such as the position index must be
 * converted to text before writing and parsed again after reading. Setters use commit(), which
 * writes synchronously on the calling thread and returns a success flag that these methods ignore.
 * Getters return "" when the key has never been written.
 */
package com.renvofen.mmc.year2017;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefUtil {

    /**
     * These key strings name the stored entries; changing one orphans any value already saved
     * under the old key.
     */
    private static final String PREF_FRAG_HEAD_MONTH = "setmonth";
    private static final String PREF_FRAG_HEAD_YEAR = "setyear";
    private static final String PREF_FRAG_HEAD_DAY = "setday";
    private static final String PREF_FRAG_HEAD_Redirect = "redirect";
    private static final String PREF_FRAG_HEAD_position_index = "positionIndex";
    private static final String PREF_FRAG_HEAD_position_index_search = "position_index_search";
    /**
     * Each setter builds a fresh editor, puts one value and commits it, so each call is a separate
     * write.
     */
    public static void setFragMonth(Context cxt, String month) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(cxt);
        sp.edit().putString(PREF_FRAG_HEAD_MONTH, month).commit();
    }

    public static String getFragMonth(Context cxt) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(cxt);
        return sp.getString(PREF_FRAG_HEAD_MONTH, "");
    }

    public static void setFragYear(Context cxt, String year) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(cxt);
        sp.edit().putString(PREF_FRAG_HEAD_YEAR, year).commit();
    }

    public static String getFragYear(Context cxt) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(cxt);
        return sp.getString(PREF_FRAG_HEAD_YEAR, "");
    }

    public static void setFragDay(Context cxt, String day) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(cxt);
        sp.edit().putString(PREF_FRAG_HEAD_DAY, day).commit();
    }

    public static String getFragDay(Context cxt) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(cxt);
        return sp.getString(PREF_FRAG_HEAD_DAY, "");
    }
    /**
     * Stores the given string under the "redirect" key, whatever the parameter name suggests.
     */
    public static void setFragRedirection(Context cxt, String day) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(cxt);
        sp.edit().putString(PREF_FRAG_HEAD_Redirect, day).commit();
    }

    public static String getFragRedirection(Context cxt) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(cxt);
        return sp.getString(PREF_FRAG_HEAD_Redirect, "");
    }
    /**
     * Global.setDateValues writes "1024" through this setter.
     */
    public static void setPositionIndex(Context cxt, String position_index_string) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(cxt);
        sp.edit().putString(PREF_FRAG_HEAD_position_index, position_index_string).commit();
    }

    public static String getPositionIndex(Context cxt) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(cxt);
        return sp.getString(PREF_FRAG_HEAD_position_index, "");
    }
    /**
     * Uses its own key, so this value and the plain position index do not overwrite each other.
     */
    public static void setPositionIndexSearch(Context cxt, String position_index_string) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(cxt);
        sp.edit().putString(PREF_FRAG_HEAD_position_index_search, position_index_string).commit();
    }

    public static String getPositionIndexSerch(Context cxt) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(cxt);
        return sp.getString(PREF_FRAG_HEAD_position_index_search, "");
    }
}
