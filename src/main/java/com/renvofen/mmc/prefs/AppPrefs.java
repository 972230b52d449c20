/*
 * Stores and reads string values in the app's default SharedPreferences, one method per key.
 * Writes use commit, which saves to disk synchronously before returning. The setday, setmonth and
 * setyear keys are parsed as integers by CalendarUtils.getWeekDates, so they must hold numeric
 * strings.
 */
package com.renvofen.mmc.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Application-level persistent preferences helper.
 */
@SuppressLint("CommitPrefEdits")
public final class AppPrefs {

    /**
     * The month is stored as given. getWeekDates passes it unchanged to Calendar, where January is
     * 0.
     */
    public static void setMonth(Context context, String month) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("setmonth", month).commit();
    }

    public static void setYear(Context context,String year) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("setyear", year).commit();
    }

    public static void setDay(Context context,String day) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("setday", day).commit();
    }

    public static void setRedirect(Context context,String redirect) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("redirect", redirect).commit();
    }

    public static void setPositionIndex(Context context,String positionArrayIndex) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("positionIndex", positionArrayIndex).commit();
    }

    public static String getRedirect(Context context) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing redirect reads as the empty string.
        String str = prefs.getString("redirect", "");

        return str;
    }

    public static String getPositionIndex(Context context) {
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // When no index was saved, the default is the string "1024", not an empty value.
        String positionArrayIndex = prefs.getString("positionIndex", "1024");

        return positionArrayIndex;
    }

    public static void setPositionIndexSearch(Context context,String positionArrayIndex) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("position_index_search", positionArrayIndex).commit();
    }

}
