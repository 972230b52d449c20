/*
 * Reads month data from a set of per-year SQLite databases whose helpers are kept in a map keyed
 * "<year>.db", for example "2017.db". The constructor loads the year ids, builds that map, and
 * fills monthMaster from the month-name table of the last listed year's database. loadMonthDetails
 * then uses monthMaster while walking every year's database in the order of years, flattening all
 * rows into parallel label arrays. computeMonthSelection maps today onto a flat month index,
 * twelve per year, and writes the header title into CalendarUtils. The static db field is shared
 * by every method and instance, reopened at the start of each method and closed at its end.
 */
package com.renvofen.mmc.calendar;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvofen.mmc.CalendarUtils;
import com.renvofen.mmc.dbhelper.DatabaseManager;
import com.renvofen.mmc.dbhelper.DatabaseRegistry;
import com.renvofen.mmc.dbhelper.NamedDatabaseHelper;
import com.renvofen.mmc.toast.Lookup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public final class MonthDataLoader {

    Context context;
    Integer[] years;
    DatabaseRegistry dbManager;
    HashMap databases;
    /**
     * Reassigned and closed inside each method, so between calls it holds a closed handle and must
     * not be reused outside them.
     */
    private static SQLiteDatabase db;
    /**
     * Static and filled only by loadMonthDetails, so it stays null until that method has run at
     * least once.
     */
    public static String[] engMonthLabels;
    String[] malayalamMonths;
    String[] shakaMonths;
    String[] hijraMonths;
    DatabaseManager dbHelper;

    public Lookup monthMaster;


    public MonthDataLoader(Context context) {
        this.context = context;
        this.dbHelper = new DatabaseManager(context);
        this.years = dbHelper.loadDbIds();
        this.dbManager = new DatabaseRegistry(context, dbHelper);
        this.databases = dbManager.getDatabases();
        // Must run before loadMonthDetails, which reads monthMaster to turn ENG_MONTH ids into
        // month names.
        loadMonthMaster();

    }

    public final void loadMonthMaster() {
        monthMaster = new Lookup();
        Cursor cursor;
        // Reads the month names from the database of the last entry in years; an empty years array
        // makes this index throw.
        NamedDatabaseHelper helper = (NamedDatabaseHelper) databases.get(years[years.length - 1] + ".db");
        db = helper.getReadableDatabase();
        try {
            cursor = db.rawQuery("SELECT * FROM ENG_MONTH_MASTER", null);
        } catch (Exception ex) {
            // On a failed query, copyAllDatabases runs and the same query is retried once on the
            // same handle; a second failure propagates to the caller.
            new DatabaseManager(context).copyAllDatabases();
            cursor = db.rawQuery("SELECT * FROM ENG_MONTH_MASTER", null);
        }
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {

                    monthMaster.putEntry(cursor.getInt(cursor.getColumnIndex("ID")), cursor.getString(cursor.getColumnIndex("MONTH_NAME")).trim());
                } while (cursor.moveToNext());
            }
        } else {
            System.out.println("Cursor is null");
            cursor.close();
        }
        cursor.close();
        db.close();
    }

    /**
     * Each MONTH_DETAILS row adds one entry to each of the four lists, so index i in all four
     * arrays describes the same row, and the rows of every year follow one another in the order of
     * years. The English label is the name stored for ENG_MONTH, two spaces, then ENG_YEAR; a row
     * with ENG_MONTH 3 and ENG_YEAR 2017 gives the name for id 3 followed by "  2017".
     */
    public final void loadMonthDetails() {
        List<String> engMonthList = new ArrayList<String>();
        List<String> malayalamMonthList = new ArrayList<String>();
        List<String> shakaMonthList = new ArrayList<String>();
        List<String> hijraMonthList = new ArrayList<String>();
        for (int i : years) {
            NamedDatabaseHelper helper = (NamedDatabaseHelper) databases.get(i + ".db");
            db = helper.getReadableDatabase();
            Cursor cursor = db.rawQuery("SELECT * FROM MONTH_DETAILS ", null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        engMonthList.add(monthMaster.getEntry(cursor.getInt(cursor
                                .getColumnIndex("ENG_MONTH")))
                                + "  "
                                + cursor.getString(cursor.getColumnIndex("ENG_YEAR")));
                        malayalamMonthList.add(cursor.getString(cursor.getColumnIndex("MAL_MONTH")).trim());
                        shakaMonthList.add(cursor.getString(cursor.getColumnIndex("SHAKA_MONTH")).trim());
                        hijraMonthList.add(cursor.getString(cursor.getColumnIndex("HIJRA_MONTH")).trim());
                    } while (cursor.moveToNext());
                }
            } else {
                cursor.close();
            }
            cursor.close();
            // Closes the helper as well as the handle for each year, so the next loop turn or
            // method opens a fresh one.
            helper.close();
            db.close();
        }
        // The arrays are replaced as a whole on every call, so a second call does not append to
        // the first result.
        engMonthLabels = engMonthList.toArray(new String[engMonthList.size()]);
        malayalamMonths = malayalamMonthList.toArray(new String[malayalamMonthList.size()]);
        shakaMonths = shakaMonthList.toArray(new String[shakaMonthList.size()]);
        hijraMonths = hijraMonthList.toArray(new String[hijraMonthList.size()]);
    }

    /**
     * Year of the default time zone as a decimal string; computeMonthSelection parses it back to
     * an int.
     */
    public static String currentYear() {
        return Calendar.getInstance(TimeZone.getDefault()).get(Calendar.YEAR) + "";

    }

    public final String[] getMalayalamMonths() {
        return malayalamMonths;
    }

    public final String[] getShakaMonths() {
        return shakaMonths;
    }

    public final String[] getHijraMonths() {
        return hijraMonths;
    }

    /**
     * Builds the same kind of label as loadMonthDetails but inside SQL with a single space,
     * joining each year's own ENG_MONTH_MASTER instead of monthMaster, so only rows whose
     * ENG_MONTH matches an ID in that table are returned.
     */
    public final String[] getYearMonthLabels() {
        List<String> monthData = new ArrayList<String>();
        List<String> days = new ArrayList<String>();
        for (int i : years) {
            NamedDatabaseHelper helper = (NamedDatabaseHelper) databases.get(i + ".db");
            db = helper.getReadableDatabase();

            Cursor cursor = db.rawQuery("SELECT (emm.MONTH_NAME||\" \"|| md.ENG_YEAR)as year FROM MONTH_DETAILS md,ENG_MONTH_MASTER emm where emm.ID=md.ENG_MONTH ", null);
            if (cursor.moveToFirst()) {
                do {

                    monthData.add(cursor.getString(cursor.getColumnIndex("year")));

                } while (cursor.moveToNext());
            }

            if (cursor != null)
                cursor.close();

            if (helper != null)
                helper.close();
            if (db != null)
                db.close();


        }

        return monthData.toArray(new String[monthData.size()]);
    }

    public final Integer[] getYears() {
        return years;
    }

    public final HashMap getDatabases() {
        return databases;
    }


    // Returns the selected month index, 1 if the current year has data (else 0), and the month position within a year.
    public final Integer[] computeMonthSelection() {
        // Taken from currentYear so both this method and the title use the default time zone.
        int year = Integer.parseInt(currentYear().trim());
        int monthPosition = 0;
        int month = 0;
        boolean valid = false;
        // This branch runs only when no header month is chosen and the current year has no
        // database; ll ends as the largest year and gl as the smallest.
        if (CalendarUtils.headerMonth.equals("") && !Arrays.asList(years).contains(year)) {
            int gl = 0, ll = 0;
            for (Integer element : years) {
                if (ll < element) {
                    ll = element;
                }
                if (gl == 0 || gl > element) {
                    gl = element;
                }

            }
            // A current year after every stored year selects month 23, whose position below is 11,
            // under the latest year's title; otherwise month stays 0 under the earliest year's
            // title, and valid stays false in both cases.
            if (year > ll) {
                month = 23;
                CalendarUtils.setHeaderTitle("" + ll);
            } else {
                CalendarUtils.setHeaderTitle(gl + "");
            }
        } else {

            Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
            System.out.println("INSIDE IF");

            // Flat index is the year's place in years times 12 plus the zero-based month; with
            // years {2016, 2017}, year 2017 and March (MONTH 2) this is 1 * 12 + 2 = 14.
            monthPosition = (Arrays.asList(years).indexOf(year)) * 12 + calendar.get(Calendar.MONTH);
            CalendarUtils.setHeaderTitle("" + year);
            // headerMonth holds a one-based flat index, so "15" matches position 14; any other
            // non-empty value such as "5" selects month 4.
            if (CalendarUtils.headerMonth.equals((monthPosition + 1) + "") || CalendarUtils.headerMonth.equals("")) {
                month = monthPosition;
            } else {
                month = Integer.parseInt(CalendarUtils.headerMonth.trim()) - 1;
            }

            valid = true;
        }

        // 23 maps to 11 and 14 maps to 2. Exactly 12 maps to 0.
        int position = (month >= 12) ? month % 12 : month;

        return new Integer[]{month, valid ? 1 : 0, position};
    }

    /**
     * Returns i + 1 wrapped into 1 to 12: 11 gives 12, 12 gives 1, 23 gives 12 and 24 gives 1. Any
     * i of 11 or less, negatives included, returns i + 1 unchanged.
     */
    public static int nextMonth(int i) {
        i = i + 1;
        if (i <= 12) {
            return i;
        } else if (i % 12 == 0) {
            return 12;
        } else {
            return i % 12;
        }
    }
}
