package com.renvofen.mmc.dbhelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.renvofen.mmc.CalendarUtils;

/**
 * The Class NamedDatabaseHelper.
 */
public final class NamedDatabaseHelper extends SQLiteOpenHelper {
	
	/** The Constant DB_VERSION. */
	public static final int DB_VERSION = CalendarUtils.databaseVersion;
	

	/**
	 * Instantiates a new named database helper.
	 *
	 * @param context the context
	 * @param fileName the file name
	 */
	public NamedDatabaseHelper(Context context, String fileName) {
		// Every file shares CalendarUtils.databaseVersion, so raising it makes each file report an
		// upgrade when next opened.
		super(context, fileName, null, DB_VERSION);

	}

	/* (non-Javadoc)
	 * @see android.database.sqlite.SQLiteOpenHelper#onCreate(android.database.sqlite.SQLiteDatabase)
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	/* (non-Javadoc)
	 * @see android.database.sqlite.SQLiteOpenHelper#onUpgrade(android.database.sqlite.SQLiteDatabase, int, int)
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int old_version, int new_version) {
		System.out.println("Upgraded >>>to new version");
		
		// Only a flag is set; syncDatabases then recopies files from assets. The new version is
		// stored after this returns, so the flag is set once per version raise.
		DatabaseManager.upgradeNeeded = true;
	}

	

}
