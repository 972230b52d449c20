/*
 * Builds one Banner per row of HOLIDAY_TABLE in the bundled "2017.db" database, in cursor order.
 * Each Banner gets a display label built from the row's date, the raw date string, and a
 * comma-separated holiday list in which names matching the saved calendar filters are marked. The
 * first row of each month is flagged sticky and given the month index as priority; later rows of
 * that month are not sticky.
 */
package com.renvofen.mmc.export;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvofen.mmc.almanac.CalendarFilterPrefs;
import com.renvofen.mmc.dbhelper.NamedDatabaseHelper;
import com.renvofen.mmc.toast.Banner;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Loads the holidays from the bundled holiday table.
 */
public final class HolidayLoader {

    /**
     * Weekday names, indexed by day of week minus one
     */
    final static String[] weekdayNames = new String[]{
            "\u00be\u00de-\u00cfV-", "\u00c4\u00df-CZ-", "\u00e6\u00ba\u00de-\u0152-",
            "\u00cc\u00e1-\u00c7X-", "\u00d5c\u00de-\u00dd\u00a2-", "\u00e6\u00d5-U\u00df-",
            "\u00d6-\u00c8\u00df-"};

    /**
     * Month names.
     * Numbered from 0 to 11
     */

    final String[] monthNames = new String[]{
            "\u00bc-\u00c8\u00e1-\u00d5-\u00f8\u00df", "\u00e6\u00cb-d\u00cc\u00e1-\u00d5\u00f8\u00df",
            "\u00ce\u00deV-\u201a\u00ed", "\u00af-d\u00c9\u00dfW-",
            "\u00e7\u00ce-\u00cf\u00ed-", "\u00bc\u00e2Y-", "\u00bc\u00e2-\u00e8\u00dc-",
            "\u00b3-\u00b7-\u00d8\u00edx\u00ed-", "\u00e6\u00d8-\u00c9\u00edx\u00a2-\u00ccV-",
            "\u00b2-\u00b5\u00ed\u00e7\u00bf\u00de-\u00ccV-",
            "\u00c8-\u00d5-\u00a2-\u00ccV-", "\u00c1\u00df-\u00d8\u00a2-\u00ccV"};


    public ArrayList loadHolidays(Context context) {

        // Filter names from CalendarFilterPrefs. A holiday whose name equals one of them, with '-'
        // removed from and whitespace trimmed off both sides, gets " 1" appended.
        String[] al_typeArray = new CalendarFilterPrefs().loadFilters(context);
        ArrayList newHolidays = new ArrayList();

        NamedDatabaseHelper dbHelper = new NamedDatabaseHelper(context, "2017.db");
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
        SimpleDateFormat date_format = new SimpleDateFormat("yyyy-MM-dd");
        String selectQuery = "SELECT  DATE_ID, HOLIDAY FROM HOLIDAY_TABLE ";
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        System.out.println(selectQuery);
        Cursor cursor = db.rawQuery(selectQuery, null);
        // looping through all rows and adding to list
        String str_dbDate;
        // lastMonth starts at -1, which matches no month, so the first row is always sticky.
        int lastMonth = -1;
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                str_dbDate = cursor.getString(0);
                String str_holidays = cursor.getString(1);
                String[] commaArray = str_holidays.split(",");
                Banner temp = new Banner();
                try {
                    // If parsing fails, calendar keeps the previous row's date, or the current
                    // time on the first row, and the label and month are built from that.
                    calendar.setTime(date_format.parse(str_dbDate));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Calendar.MONTH counts from 0, matching monthNames, while DAY_OF_WEEK counts from
                // 1 (Sunday), hence the minus one for weekdayNames.
                temp.link = calendar.get(Calendar.DAY_OF_MONTH) + " " + monthNames[calendar.get(Calendar.MONTH)] + " " + " \u00ea " + weekdayNames[calendar.get(Calendar.DAY_OF_WEEK) - 1];

                temp.caption = str_dbDate;
                String str_holidayList = "";
                // For example, a HOLIDAY value "A-,B" with filter "B" gives "A, B 1". Each name
                // has '-' removed and is trimmed, and ", " goes between names but not after the
                // last.
                for (int i = 0; i < commaArray.length; i++) {
                    str_holidayList = str_holidayList + commaArray[i].replaceAll("-", "").trim();
                    for (String str_typeArray : al_typeArray) {
                        if (commaArray[i].replaceAll("-", "").trim().equals(str_typeArray.replaceAll("-", "").trim())) {
                            str_holidayList = str_holidayList + " " + 1;
                        }
                    }
                    if (i != commaArray.length - 1) {
                        str_holidayList = str_holidayList + ", ";
                    }
                }

                temp.title = str_holidayList;
                // A month change is detected against the previous row only, so sticky marks where
                // a new month starts in the table's row order.
                if (lastMonth != calendar.get(Calendar.MONTH)) {
                    temp.setSticky(true);
                    temp.setPriority(calendar.get(Calendar.MONTH));
                    lastMonth = calendar.get(Calendar.MONTH);
                } else {
                    temp.setSticky(false);
                }
                newHolidays.add(temp);
            }
        }

        // Closing connection
        cursor.close();
        db.close();

        return newHolidays;
    }

}
