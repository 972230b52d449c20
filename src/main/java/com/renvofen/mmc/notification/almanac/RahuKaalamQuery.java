/*
 * Builds a reminder for today's Rahu period by reading its start and end times from the year's
 * database file, keyed by the current month and weekday. The helper and database are kept in
 * static fields, so each call overwrites them. They are closed before the method returns, and null
 * is returned when no row matches.
 */
package com.renvofen.mmc.notification.almanac;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvofen.mmc.dbhelper.NamedDatabaseHelper;
import com.renvofen.mmc.notification.ReminderItem;
import com.renvofen.mmc.notification.TimeParser;

import java.util.Calendar;

public final class RahuKaalamQuery 
{
	private static SQLiteDatabase database = null;
	private static NamedDatabaseHelper dbHelper = null;
	public static ReminderItem loadRahuKaalam(Context mContext,int year) {
		dbHelper = new NamedDatabaseHelper(mContext, year + ".db");
		database = dbHelper.getReadableDatabase();

		// Month and weekday come from the device clock, not from the year argument, so the year
		// only selects the database file.
		Calendar calendar = Calendar.getInstance();
		// Calendar.MONTH is zero-based, so adding one gives 1 to 12; DAY_OF_WEEK runs from 1 for
		// Sunday to 7 for Saturday; both are compared as text against the table ids.
		int month = calendar.get(Calendar.MONTH) + 1;
		int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);

		String sql = "SELECT RAAHU_FROM,RAAHU_TO FROM KAALAM_TABLE WHERE ENG_MONTH_ID='"
				+ month + "' AND WEEK_NAME_ID='" + dayOfWeek + "';";
		Cursor cursor = database.rawQuery(sql, null);

		cursor.moveToFirst();
		ReminderItem obj = null;
		if (cursor.getCount() > 0) {
			obj = new ReminderItem();
			try {

				// Every matching row overwrites the same item, so the last row wins. Time millis
				// gets the parsed start and alarm millis the parsed end, while the title and time
				// text hold the raw start and end strings.
				do {
					String rahuFrom = cursor.getString(cursor
							.getColumnIndex("RAAHU_FROM"));
					String rahuTo = cursor.getString(cursor
							.getColumnIndex("RAAHU_TO"));
					
					TimeParser timeParser = new TimeParser();
					obj.setTimeMillis(timeParser
							.parseTimeToMillis(rahuFrom));
					obj.setTitle(rahuFrom);
					obj.setTimeText(rahuTo);
					obj.setAlarmMillis(timeParser.parseTimeToMillis(rahuTo));

				} while (cursor.moveToNext());

				cursor.close();
			} catch (Exception e) {
				// An exception here still returns the item, holding whatever fields were set
				// before the failure.
				e.printStackTrace();
			} finally {
				if (dbHelper != null)
					dbHelper.close();
				if (database != null)
					database.close();
				if (cursor != null)
					cursor.close();

			}
		} else {
			cursor.close();
			if (dbHelper != null)
				dbHelper.close();
			if (database != null)
				database.close();
		}
		return obj;

	}
}
