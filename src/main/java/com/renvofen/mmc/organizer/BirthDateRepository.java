/*
 * Looks up one day's row in the birth_date table and copies its first nine columns into an
 * EventRecord2 for the day screens. The month number picks a key string from monthKeys, which is
 * matched against the table's month column, while the day is compared as a number.
 */
package com.renvofen.mmc.organizer;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvofen.mmc.dbhelper.CalendarDatabaseHelper;

public final class BirthDateRepository {

	/**
	 * Static and replaced on every findBirthDate call; it is closed before that call returns.
	 */
	static CalendarDatabaseHelper databaseHelper;
	public static String[] monthKeysStatic = {
			"\u00bc-\u00c8\u00e1-\u00d5-\u00f8\u00df",
			"\u00e6\u00cbd\u00cc\u00e1\u00d5\u00f8\u00df",
			"\u00ce\u00deV-\u201a\u00ed",
			"\u00af-d\u00c9\u00dfW-",
			"\u00e7\u00ce-\u00cf\u00ed-",
			"\u00bc\u00e2Y-",
			"\u00bc\u00e2-\u00e8\u00dc-",
			"\u00b3-\u00b7-\u00d8\u00edx\u00ed-",
			"\u00e6\u00d8-\u00c9\u00edx\u00a2-\u00ccV-",
			"\u00b2-\u00b5\u00ed\u00e7\u00bf\u00de-\u00ccV-",
			"\u00c8-\u00d5-\u00a2-\u00ccV-",
			"\u00c1\u00df-\u00d8\u00a2-\u00ccV"
	};
	
	/**
	 * Indexed by the zero-based Calendar month, so any month outside 0 to 11 throws
	 * ArrayIndexOutOfBoundsException before the query runs.
	 */
	String[] monthKeys = {
			"\u00bc-\u00c8\u00e1-\u00d5-\u00f8\u00df",
			"\u00e6\u00cb-d\u00cc\u00e1-\u00d5-\u00f8\u00df-",
			"\u00ce\u00deV-\u201a\u00ed",
			"\u00af-d\u00c9\u00dfW-",
			"\u00e6\u00ce-\u00cf\u00ed",
			"\u00bc\u00e2Y-",
			"\u00bc\u00e2-\u00e8\u00dc-",
			"\u00b3-\u00b7-\u00d8\u00edx\u00ed",
			"\u00e6\u00d8-\u00c9\u00edx\u00a2-\u00ccV-",
			"\u00b2-\u00b5\u00ed\u00e7\u00bf\u00de-\u00ccV",
			"\u00c8-\u00d5\u00a2-\u00ccV-",
			"\u00c1\u00df-\u00d8\u00a2-\u00ccV-"
	};

	/**
	 * Returns null when no row matches; if several rows match, the loop overwrites the record each
	 * time, so the last row wins. The result needs at least nine columns, or getString throws.
	 */
	public final EventRecord2 findBirthDate(Context context, int month, int date) {
		SQLiteDatabase database;
		Cursor cursor;
		EventRecord2 tipsRecord2 = null;
		databaseHelper = new CalendarDatabaseHelper(context);
		database = databaseHelper.getReadableDatabase();
		String sql = "select * from " + "birth_date" + " where month='" + monthKeys[month]+ "' and date="+date;
		cursor = database.rawQuery(sql, null);
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				tipsRecord2 = new EventRecord2();
				tipsRecord2.value1 = cursor.getString(0);
				tipsRecord2.value2 = cursor.getString(1);
				tipsRecord2.value3 = cursor.getString(2);
				tipsRecord2.value4 = cursor.getString(3);
				tipsRecord2.value5 = cursor.getString(4);
				tipsRecord2.value6 = cursor.getString(5);
				tipsRecord2.value7 = cursor.getString(6);
				tipsRecord2.value8 = cursor.getString(7);
				tipsRecord2.value9 = cursor.getString(8);
			}
		}
		cursor.close();
		databaseHelper.close();
		return tipsRecord2;
	}
}
