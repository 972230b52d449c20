/*
 * Looks up one day's prayer-time row in a per-year SQLite file named after the year, such as
 * 2017.db, and copies its seven text columns into an Almanac. The single static method opens the
 * database, runs one query keyed by a zero-padded date string, then closes the helper, database
 * and cursor before returning. It returns null when no row matches or when reading a column
 * throws.
 */
package com.renvofen.mmc.notification.almanac;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvofen.mmc.dbhelper.NamedDatabaseHelper;
import com.renvofen.mmc.toast.Almanac;

public final class NamaskaraTimesQuery 
{
	public static Almanac loadNamaskaraTimes(Context mContext,int year, int month,
			int day) {
		SQLiteDatabase mDb = null;
		Cursor cursor = null;
		Almanac almanac = null;
		NamedDatabaseHelper mDbHelper = new NamedDatabaseHelper(mContext,
				year+ ".db");
		mDb = mDbHelper.getReadableDatabase();

		// Zero-pads month and day so the key matches the stored DATE_ID form; year 2017, month 3,
		// day 5 gives 2017-03-05.
		String param = year + "-" + String.format("%02d", month) + "-"
				+ String.format("%02d", day);
		String sql = "SELECT DATE_ID,SUHAR,AZHAR,MAGRIB,ISHAG,SUBHAHI,UDHAYAM FROM NAMASKARASAMAYAM_TABLE WHERE DATE_ID = '"
				+ param + "' ;";
		cursor = mDb.rawQuery(sql, null);
		// Only the first matching row is read; any further rows with the same DATE_ID are ignored.
		if (cursor.moveToFirst()) {
			try {
				almanac = new Almanac();
				almanac.setStar(cursor.getString(cursor
						.getColumnIndex("DATE_ID")));
				almanac.setEngDate(cursor.getString(cursor
						.getColumnIndex("SUHAR")));
				almanac.setMalDate(cursor.getString(cursor
						.getColumnIndex("AZHAR")));
				almanac.setMalMonth(cursor.getString(cursor
						.getColumnIndex("MAGRIB")));
				almanac.setEngMonth(cursor.getString(cursor
						.getColumnIndex("ISHAG")));
				almanac.setNaalId(cursor.getString(cursor
						.getColumnIndex("SUBHAHI")));
				almanac.setTithi(cursor.getString(cursor
						.getColumnIndex("UDHAYAM")));
				cursor.close();
			} catch (Exception e) {
				e.printStackTrace();
				// A failure while reading columns yields null rather than a partly filled Almanac.
				almanac = null;
			} finally {
				mDbHelper.close();
				if (mDb != null)
					mDb.close();
				if (cursor != null)
					cursor.close();

			}
		} else {
			// When no row matches, the resources are closed here and the method returns null.
			cursor.close();
			mDbHelper.close();
			mDb.close();
		}
		return almanac;
	}

}
