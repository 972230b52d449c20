/*
 * Reads one day's row of six time columns from the year's database file and returns them packed
 * into a Schedule. The method builds a zero-padded date key and opens the database through static
 * helper fields. It runs the query once, and if that throws it copies the databases again and runs
 * the same query a second time. It returns null when no row matches or column reading fails,
 * closing the helper, database and cursor on those paths.
 */
package com.renvofen.mmc.notification.almanac;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvofen.mmc.dbhelper.DatabaseManager;
import com.renvofen.mmc.dbhelper.NamedDatabaseHelper;
import com.renvofen.mmc.toast.Schedule;

public final class UdhayaAsthamayamQuery 
{
	private static NamedDatabaseHelper dbHelper = null;
	private static SQLiteDatabase database = null;
	public static Schedule loadUdhayaAsthamayam(Context mContext,int date,int month,int year) {
		dbHelper = new NamedDatabaseHelper(mContext, year+".db");
		// The argument order is date, month, year; for 9, 11, 2017 the key is 2017-11-09.
		String param = year+"-"+String.format("%02d",month)+"-"+String.format("%02d",date);
		
		database = dbHelper.getReadableDatabase();
		String query = "SELECT DATE_ID,THIRU_UDHAYAM,THIRU_ASTHAMAYAM,KOCHI_UDHAYAM,KOCHI_ASTHAMAYAM,KOZHI_UDHAYAM,KOZHI_ASTHAMAYAM FROM UDHAYAASTHAMAYANGAL_TABLE WHERE DATE_ID = '" + param + "';";
		Cursor cursor = null;
		try {
			cursor = database.rawQuery(query, null);
		} catch (Exception e) {
			// Query failed: copy the databases again and retry
			new DatabaseManager(mContext).copyAllDatabases();
			// The retry reuses the handle opened before the copy; if this second query also
			// throws, the exception propagates to the caller.
			cursor = database.rawQuery(query, null);
		}
		Schedule schedule = null;
		if (cursor.moveToFirst()) {
			try {
				schedule = new Schedule();
				// Each column goes into the setter paired with it here, with DATE_ID going into
				// status; code that reads the Schedule must follow this pairing rather than the
				// setter names.
				schedule.setStatus(cursor.getString(cursor
						.getColumnIndex("DATE_ID")));
				schedule.setStartDate(cursor.getString(cursor
						.getColumnIndex("THIRU_UDHAYAM")));
				schedule.setEndDate(cursor.getString(cursor
						.getColumnIndex("THIRU_ASTHAMAYAM")));
				schedule.setLocation(cursor.getString(cursor
						.getColumnIndex("KOCHI_UDHAYAM")));
				schedule.setOrganizer(cursor.getString(cursor
						.getColumnIndex("KOCHI_ASTHAMAYAM")));
				schedule.setAttendees(cursor.getString(cursor
						.getColumnIndex("KOZHI_UDHAYAM")));
				schedule.setAgenda(cursor.getString(cursor
						.getColumnIndex("KOZHI_ASTHAMAYAM")));
				cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
				schedule = null;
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
			dbHelper.close();
			database.close();
		}
		return schedule;
	}
}
