/*
 * Loads month names and per-month titles from the yearly calendar databases and works out which
 * month page to show first. The Context constructor lists the years from the asset database names,
 * opens one connection per file through ConnectionManager and then fills engMonth from
 * ENG_MONTH_MASTER. getAllMonths and getEnglishMonthWitYear walk each year's MONTH_DETAILS in
 * calanders order, so a page position is yearIndex * 12 + month. getCurrentPosition and getMonth
 * convert between these positions, today's date and the selection stored in Global.
 */
package com.renvofen.mmc.year2017.months;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvofen.mmc.year2017.DatabaseConn;
import com.renvofen.mmc.year2017.Global;
import com.renvofen.mmc.year2017.dao.Months;
import com.renvofen.mmc.year2017.dbmanager.ConnectionManager;
import com.renvofen.mmc.year2017.dbmanager.DbConector;
import com.renvofen.mmc.year2017.dbmanager.DbManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

public class MonthManager {
    /**
     * Shared by all instances; each query method reassigns it and closes it after use.
     */
    private static SQLiteDatabase db;
    static DatabaseConn con;
    Context context;
    /**
     * Years parsed from the asset database names; year Y maps to connectionMap key "Y.db".
     */
    Integer[] calanders;
    DbManager dbManager;
    ConnectionManager connectionManager;
    HashMap<String, DbConector> connectionMap;
    public Months engMonth;
    /**
     * Static, so the latest getAllMonths result is readable through getEngMonthYear without an
     * instance.
     */
    public static String[] engMonthYear;
    String malMonthYearTitle[];
    String shakaMonthYearTitle[];
    String hijraMonthYearTitle[];

    public MonthManager(Context context) {
        this.context = context;
        dbManager = new DbManager(context);
        // The year list and the connection map must exist before setAllMonths, which looks up a
        // connection by year.
        calanders = dbManager.getAssetsDBList();
        connectionManager = new ConnectionManager(context, dbManager);
        connectionMap = connectionManager.getConnections();

        setAllMonths();
    }

    public MonthManager(DatabaseConn con) {
        this.con = con;
        this.context = context;
        setAllMonths();


    }

    public void setAllMonths() {
        engMonth = new Months();
        String query = "SELECT * FROM ENG_MONTH_MASTER";

        // Month names come from the last year's database only, e.g. calanders [2016, 2017] reads
        // "2017.db".
        DbConector con = connectionMap.get(calanders[calanders.length-1]+".db");

        db = con.getReadableDatabase();

        Cursor c;
        try {
            c = db.rawQuery(query, null);
        } catch (Exception e) {
            DbManager dbManager = new DbManager(context);
            dbManager.copyAllAssetDb();
            c = db.rawQuery(query, null);
        }

        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    // Maps each row's ID to its trimmed MONTH_NAME, which getAllMonths later uses
                    // to turn ENG_MONTH numbers into names.
                    engMonth.setMonth(c.getInt(c
                                    .getColumnIndex("ID")),
                            c.getString(c
                                    .getColumnIndex("MONTH_NAME")).trim());

                } while (c.moveToNext());
            }

        } else {
            System.out.println("Cursor is null");
            c.close();
        }
        c.close();
        db.close();
    }

    public void getAllMonths() {
        String query = "SELECT * FROM MONTH_DETAILS ";
        ArrayList<String> engDateTitleList = new ArrayList<String>();
        ArrayList<String> malDateTitleList = new ArrayList<String>();
        ArrayList<String> shakaDatesTitleList = new ArrayList<String>();
        ArrayList<String> hijaraDatesTitleList = new ArrayList<String>();

        // The four lists grow in step, one entry per MONTH_DETAILS row, so index i in each array
        // describes the same month; two years of 12 rows give 24 entries each.
        for (int calandar : calanders) {
            DbConector con = connectionMap.get(calandar+".db");
            db = con.getReadableDatabase();
            Cursor cursor = db.rawQuery(query, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        // The English title is the month name from engMonth, two spaces, then
                        // ENG_YEAR, so setAllMonths must have filled engMonth first.
                        engDateTitleList.add(engMonth.getMonth(cursor.getInt(cursor
                                .getColumnIndex("ENG_MONTH")))+ "  "
                                + cursor.getString(cursor
                                .getColumnIndex("ENG_YEAR")));

                        malDateTitleList.add(cursor.getString(cursor
                                .getColumnIndex("MAL_MONTH")).trim());
                        shakaDatesTitleList.add(cursor.getString(cursor
                                .getColumnIndex("SHAKA_MONTH")).trim());
                        hijaraDatesTitleList.add(cursor.getString(cursor
                                .getColumnIndex("HIJRA_MONTH")).trim());

                    } while (cursor.moveToNext());
                }
            } else {
                cursor.close();
            }
            cursor.close();
            // The connection and database are closed after each year.
            con.close();
            db.close();
        }
        engMonthYear = engDateTitleList.toArray(new String[engDateTitleList.size()]);
        malMonthYearTitle = malDateTitleList.toArray(new String[malDateTitleList.size()]);
        shakaMonthYearTitle = shakaDatesTitleList.toArray(new String[shakaDatesTitleList.size()]);
        hijraMonthYearTitle = hijaraDatesTitleList.toArray(new String[hijaraDatesTitleList.size()]);

    }





    /**
     * Year from a calendar in the default time zone, as a decimal string such as "2017".
     */
    public static String getCurrentyear() {
        Calendar cal = Calendar.getInstance(TimeZone.getDefault());


        return "" + cal.get(Calendar.YEAR);

    }

    public Months getEnglishMonths() {
        return engMonth;
    }

    public static String[] getEngMonthYear() {

        return engMonthYear;
    }

    public void setEngMonthYear(String[] engMonthYear) {
        MonthManager.engMonthYear = engMonthYear;
    }

    public String[] getMalMonthYearTitle() {
        return malMonthYearTitle;
    }

    public void setMalMonthYearTitle(String[] malMonthYearTitle) {
        this.malMonthYearTitle = malMonthYearTitle;
    }

    public String[] getShakaMonthYearTitle() {
        return shakaMonthYearTitle;
    }

    public void setShakaMonthYearTitle(String[] shakaMonthYearTitle) {
        this.shakaMonthYearTitle = shakaMonthYearTitle;
    }

    public String[] getHijraMonthYearTitle() {
        return hijraMonthYearTitle;
    }

    public void setHijraMonthYearTitle(String[] hijraMonthYearTitle) {
        this.hijraMonthYearTitle = hijraMonthYearTitle;
    }

    public String[] getEnglishMonthWitYear() {
        // Builds the same name-and-year title as getAllMonths, but in SQL and with one space, by
        // matching ENG_MONTH to the master ID inside each year's own database.
        String query = "SELECT (emm.MONTH_NAME||\" \"|| md.ENG_YEAR)as year FROM MONTH_DETAILS md,ENG_MONTH_MASTER emm where emm.ID=md.ENG_MONTH ";
        ArrayList<String> strMonthList = new ArrayList<String>();
        String strMonth[];
        ArrayList<String> rows = new ArrayList<String>();
        for (int calandar : calanders) {
            DbConector con = connectionMap.get(calandar+".db");
            db = con.getReadableDatabase();

            Cursor cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    strMonthList.add(cursor.getString(cursor
                            .getColumnIndex("year")));

                } while (cursor.moveToNext());
            }

            if (cursor != null) {
                cursor.close();
            }
            if (con != null) {
                con.close();
            }
            if (db != null) {
                db.close();
            }

        }

        // convert to String array
        strMonth = strMonthList.toArray(new String[strMonthList.size()]);
        return strMonth;
    }

    public Integer[] getCalandarList() {
        return calanders;
    }

    public Integer[] getcalanderYears() {
        return calanders;
    }

    public HashMap<String, DbConector> getConnectionMap() {
        return connectionMap;
    }

    /**
     * Returns three values: the page position (year index * 12 + 0-based month), a flag that is 1
     * unless the position was clamped to an end year, and the 0-based month within its year.
     */
    public Integer[] getCurrentPosition() {
        int currentpos = 0;
        int todayFlag_i = 0;

        Integer[] values = new Integer[3];

        int currrentYear = Integer.parseInt(getCurrentyear().trim());

        // With no stored selection and the current year absent from the calendars, the position is
        // clamped to one end of the range.
        if (Global.SelectedMonth.equals("")
                && !Arrays.asList(calanders).contains(currrentYear)) {

            int highest = 0;
            int lowest = 0;
            for (int cal_i : calanders) {
                if (highest < cal_i) {
                    highest = cal_i;
                }
                if (lowest == 0 || lowest > cal_i) {
                    lowest = cal_i;
                }
            }

            // Later than every calendar gives the highest year at fixed position 23, otherwise the
            // lowest year at 0; e.g. calanders [2016, 2017] in 2019 selects 2017 at 23, and in
            // 2015 selects 2016 at 0.
            if (currrentYear > highest) {
                Global.setSelectedYear("" + highest);
                currentpos = 23;
            } else {
                Global.setSelectedYear("" + lowest);
                currentpos = 0;
            }

        } else {

            Calendar cal2 = Calendar.getInstance(TimeZone.getDefault());
            System.out.println("INSIDE IF");
            // indexOf compares boxed Integers by value, so 2017 in [2016, 2017] gives 1; with
            // March today the position is 2 + 1 * 12 = 14.
            int yearNumber = Arrays.asList(calanders).indexOf(currrentYear);
            currentpos = cal2.get(Calendar.MONTH);
            currentpos = currentpos + (yearNumber * 12);

            String currentYear_s = "" + currrentYear;

            Global.setSelectedYear( currentYear_s );
            todayFlag_i = 1;

            // A stored SelectedMonth is a 1-based position; when it differs from today's it wins,
            // e.g. "5" gives position 4.
            if (!Global.SelectedMonth.equals("" + (currentpos + 1))
                    && !Global.SelectedMonth.equals("")) {
                currentpos = (Integer.parseInt(Global.SelectedMonth
                        .trim())) - 1;
            }
        }

        int selectedMonth = currentpos;
        // 14 gives 2 (March). Position 12 gives 0 (January).
        if (currentpos >= 12) {
            selectedMonth = currentpos % 12;
        }

        values[0] = currentpos;
        values[1] = todayFlag_i;
        values[2] = selectedMonth;
        return values;
    }

    /**
     * Converts a 0-based page position to a month number from 1 to 12: position 13 gives 14 % 12 =
     * 2, and position 23 gives 24 % 12 = 0, which becomes 12.
     */
    public int getMonth( int selectedPosition ) {
        int monthIndex = selectedPosition + 1;
        if (monthIndex > 12) {
            int mi = (monthIndex % 12);
            if(mi == 0)mi =12;
            monthIndex = mi;
        }
        return monthIndex;
    }

}
