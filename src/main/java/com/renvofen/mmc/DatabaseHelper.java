package com.renvofen.mmc;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renvofen.mmc.dbhelper.DatabaseManager;

public final class DatabaseHelper extends SQLiteOpenHelper {

	// Database Version
	public static final int DATABASE_VERSION = CalendarUtils.databaseVersion;

	public DatabaseHelper(Context context) {
		// The database file is 2017.db. Raising CalendarUtils.databaseVersion makes onUpgrade run on
		// existing installs.
		super(context, "2017.db", null, DATABASE_VERSION);

	}

	@Override
	public final void onCreate(SQLiteDatabase db) {	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int old, int current) {

		System.out.println("Upgraded >>>to new version");
		DatabaseManager.upgradeNeeded = true;

	}

}
