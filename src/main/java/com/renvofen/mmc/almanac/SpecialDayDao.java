/*
 * Reads one month's special days from a per-calendar SQLite file and returns them as Range items,
 * with start set to DATE_ID and end set to the VISHESHAM text. The file name comes from the caller
 * as the name plus .db. The table queried comes from the calendar table in AppPreferences, and
 * that value is written into the shared static field on every call. If the in-app purchase flag is
 * false and a network was connected, one native-ad placeholder is added just before the first row
 * whose date ends in 03.
 */
package com.renvofen.mmc.almanac;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.renvofen.mmc.CalendarUtils;
import com.renvofen.mmc.dbhelper.NamedDatabaseHelper;
import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.toast.Range;

import java.util.ArrayList;

public final class SpecialDayDao {


    private static String tableName = "VISHESHADIVASANGAL_TRAVANCORE_TABLE";


    public SpecialDayDao() {
        super();
    }


    public static ArrayList getSpecialDays(Context context, String month, String tableNameLocal) {
        Cursor crdata = null;
        NamedDatabaseHelper dbHelper = new NamedDatabaseHelper(context, tableNameLocal + ".db");
        SQLiteDatabase db = dbHelper.getReadableDatabase();


        AppPreferences appSettings = new AppPreferences(context);


        tableName = appSettings.getCalendarTable();

        ArrayList specialDays = new ArrayList();
        try {
           SharedPreferences purchase = context.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
            boolean ispurchased =  purchase.getBoolean("INAPPPURCHASE", false);
            // strftime('%m', ...) gives a zero-padded month, so month must have two digits: "04"
            // matches April rows, while "4" matches none.
            String selectQuery = "SELECT DATE_ID,VISHESHAM FROM " + tableName + " WHERE strftime('%m',DATE_ID)= '" + month + "' ;";
            crdata = db.rawQuery(selectQuery, null);
            System.out.println(selectQuery + ".......LENGTH....." + crdata.getCount());

            if (crdata.moveToFirst()) {
                Boolean isSelected = false;
                do {

                    String date = crdata.getString(crdata.getColumnIndex("DATE_ID"));

                    // The network is checked only while the shared flag is still null, so the
                    // first call that reaches a row fixes the flag for later rows and calls.
                    if(CalendarUtils.popupFlag == null ) {
                        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                        CalendarUtils.popupFlag = activeNetwork != null && activeNetwork.isConnected();
                    }

                    // insert a single native ad placeholder before the first entry on the 3rd of the month
                    if (date.substring(date.length() - 2).equals("03") && !isSelected&& !ispurchased && CalendarUtils.popupFlag) {
                        // isSelected limits this to once per call; the placeholder carries
                        // nativead where a description would be.
                        Log.e("Tag","vishama add ispurchased "+ispurchased +" CalendarUtils.popupFlag "+CalendarUtils.popupFlag);
                        Range items = new Range();
                        items.setStart("2017-01-01");
                        items.setEnd("nativead");
                        specialDays.add(items);
                        isSelected = true;

                    }
                    Range items = new Range();
                    items.setStart(crdata.getString(crdata.getColumnIndex("DATE_ID")));
                    items.setEnd(crdata.getString(crdata.getColumnIndex("VISHESHAM")));
                    specialDays.add(items);
                } while (crdata.moveToNext());
            }
        } catch (Exception e) {
            // On failure, the rows gathered so far are returned, after the finally block closes
            // the helper, the database and the cursor.
            Log.e("visheshadivasam", "vishesham Error", e);
            return specialDays;
        } finally {
            dbHelper.close();
            if (db != null) {
                db.close();
            }

            if (crdata != null) {
                crdata.close();
            }
        }
        return specialDays;

    }

}
