/*
 * Stores the app's settings in Android SharedPreferences. The "mmcal_preferences" file holds the
 * region flag, theme, city and any boolean or string the caller names. A separate
 * "mmcal_lcns_preferences" file holds the license flag, and static helpers use the default
 * preferences file. Getters read the file afresh on each call, so a value written through another
 * instance is seen at once. Setters write synchronously with commit(). The travancore and licensed
 * fields only keep the last value read or written, and no getter returns them without reading the
 * file first. getCalendarTable builds on getTravancore to pick a table name.
 */
package com.renvofen.mmc.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

public final class AppPreferences {

    private boolean travancore = true;
    /**
     * Must be non-null before any method runs, since every instance method dereferences it to open
     * a preferences file.
     */
    private Context context = null;
    private boolean licensed = false;

    public AppPreferences(final Context context) {
        this.context = context;
    }

    /**
     * Reads "isTravancore" and falls back to true when it was never saved, so a fresh install is
     * in Travancore mode. It also refreshes the cached field.
     */
    public final boolean getTravancore() {
        final SharedPreferences preferences = context.getSharedPreferences("mmcal_preferences", Context.MODE_PRIVATE);
        travancore = preferences.getBoolean("isTravancore", true);
        return travancore;
    }

    public final void setTravancore(final boolean value) {
        travancore = value;
        final SharedPreferences preferences = context.getSharedPreferences("mmcal_preferences", Context.MODE_PRIVATE);
        final Editor editor = preferences.edit();
        editor.putBoolean("isTravancore", value);
        // commit() blocks the calling thread until the file is written; its boolean success result
        // is ignored.
        editor.commit();
    }

    /**
     * The table name follows the stored flag: the default true gives the Travancore table, and
     * after setTravancore(false) the Malabar table is returned.
     */
    public final String getCalendarTable() {
        if (getTravancore()) {
            return "VISHESHADIVASANGAL_TRAVANCORE_TABLE";
        } else {
            return "VISHESHADIVASANGAL_MALABAR_TABLE";
        }
    }

    /**
     * Reads from the license file, not the main one; an absent key counts as not licensed.
     */
    public final boolean isLicensed() {
        final SharedPreferences preferences = context.getSharedPreferences("mmcal_lcns_preferences", Context.MODE_PRIVATE);
        licensed = preferences.getBoolean("isLicenced", false);
        return licensed;
    }

    /**
     * No method in this class writes false back to this key.
     */
    public final void activateLicense() {
        licensed = true;
        final SharedPreferences preferences = context.getSharedPreferences("mmcal_lcns_preferences", Context.MODE_PRIVATE);
        final Editor editor = preferences.edit();
        editor.putBoolean("isLicenced", licensed);
        editor.commit();
    }

    public final void setTheme(int theme) {
        SharedPreferences preferences = context.getSharedPreferences("mmcal_preferences", Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putInt("theme", theme);
        editor.commit();
    }

    /**
     * Reads the same file name that setTheme writes, and returns 1 when no theme has been saved.
     */
    public final int getTheme() {
        SharedPreferences preferences = context.getSharedPreferences("mmcal_preferences", Context.MODE_WORLD_READABLE);
        return preferences.getInt("theme", 1);

    }

    /**
     * The caller's key shares the main file with "isTravancore", "theme" and "city". Saving a
     * boolean under "theme" or "city" would make getInt on that key throw ClassCastException.
     */
    public final void saveBoolean(final String boolKey, final boolean setValue) {
        System.out.println(boolKey + ":" + setValue);
        final SharedPreferences shPref = context.getSharedPreferences("mmcal_preferences", Context.MODE_PRIVATE);
        final Editor editor = shPref.edit();
        editor.putBoolean(boolKey, setValue);
        editor.commit();

    }

    public final boolean loadBoolean(final String boolKey) {
        final SharedPreferences shPref = context.getSharedPreferences("mmcal_preferences", Context.MODE_PRIVATE);
        // An absent key yields false.
        return shPref.getBoolean(boolKey, false);
    }

    /**
     * save a string key value pair to shared preference
     * 
     * @param verifyKey
     *            value of key
     * @param setValue
     *            string to save against verifyKey
     */
    public final void saveString(final String verifyKey, final String setValue) {
        System.out.println(verifyKey + ":" + setValue);
        final SharedPreferences shPref = context.getSharedPreferences("mmcal_preferences", Context.MODE_PRIVATE);
        final Editor editor = shPref.edit();
        editor.putString(verifyKey, setValue);
        editor.commit();

    }

    /**
     * load a string from shared preference
     * 
     * @param verifyKey
     * @return the saved value, "1" if none is saved
     */
    public final String loadString(final String verifyKey) {
        final SharedPreferences shPref = context.getSharedPreferences("mmcal_preferences", Context.MODE_PRIVATE);
        // An absent key yields "1", not null.
        return shPref.getString(verifyKey, "1");
    }

    public final int getCity() {
        final SharedPreferences preferences = context.getSharedPreferences("mmcal_preferences", Context.MODE_PRIVATE);
        // Returns 1 until setCity has stored a value.
        return preferences.getInt("city", 1);
    }

    public final void setCity(final int city) {
        final SharedPreferences preferences = context.getSharedPreferences("mmcal_preferences", Context.MODE_PRIVATE);
        final Editor editor = preferences.edit();
        editor.putInt("city", city);
        editor.commit();
    }

    /**
     * load a string from the default shared preferences, "medium" if none is saved
     * 
     * @param verifyKey
     * @param context
     */

    public static String loadDefaultString(final String verifyKey, final Context context) {

        // Uses the default preferences file, which is separate from "mmcal_preferences", so these
        // values are not visible to the instance methods.
        final SharedPreferences shPref = PreferenceManager.getDefaultSharedPreferences(context);

        final String s = shPref.getString(verifyKey, "medium");

        return s;
    }

    public static void saveDefaultInt(final String verifyKey, final int setValue, final Context context) {

        final SharedPreferences shPref = PreferenceManager.getDefaultSharedPreferences(context);

        System.out.println(verifyKey + "----------------------SAVE Int:---------------------" + setValue);

        final Editor editor = shPref.edit();
        editor.putInt(verifyKey, setValue);
        editor.commit();

    }

    public static int loadDefaultInt(final String verifyKey, final Context context) {

        final SharedPreferences shPref = PreferenceManager.getDefaultSharedPreferences(context);

        // An absent key yields 0.
        final int i = shPref.getInt(verifyKey, 0);

        return i;
    }

}
