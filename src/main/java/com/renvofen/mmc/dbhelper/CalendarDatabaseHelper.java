/*
 * Opens the app's events database named CalendarUtils.databaseName at the shared version, and on
 * upgrade adds a voice-note column to Event.
 */
package com.renvofen.mmc.dbhelper;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.renvofen.mmc.CalendarUtils;

/**
 * The Class CalendarDatabaseHelper.
 */
public final class CalendarDatabaseHelper extends SQLiteOpenHelper {

	/** The Constant DB_VERSION. */
	public static final int DB_VERSION = CalendarUtils.databaseVersion;

	/**
	 * Instantiates a new calendar database helper.
	 *
	 * @param context
	 *            the context
	 */
	public CalendarDatabaseHelper(Context context) {
		super(context, CalendarUtils.databaseName, null, DB_VERSION);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.database.sqlite.SQLiteOpenHelper#onCreate(android.database.sqlite
	 * .SQLiteDatabase)
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
        // Creates no tables; DatabaseManager copies this file in from app_files assets.
        Log.e("Tag ", "onCreate ");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.database.sqlite.SQLiteOpenHelper#onUpgrade(android.database.sqlite
	 * .SQLiteDatabase, int, int)
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int olderversion,
			int newerversion) {

		Log.e("Tag ", "oldVersion " + olderversion);
		Log.e("Tag ", "newVersion " + newerversion);

        // Only an upgrade from version 2 changes the schema. A failing ALTER, such as one on a
        // column that already exists, is swallowed so the open still succeeds.
        if (olderversion == 2) {
					try {
                        Log.e("Tag ", "mmcal db upgrdation");
						db.execSQL("ALTER TABLE Event ADD COLUMN Voice_Note VARCHAR DEFAULT null");

					} catch (SQLException e) {
					}
        }

	}

}
