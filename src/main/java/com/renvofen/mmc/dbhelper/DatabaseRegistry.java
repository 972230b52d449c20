package com.renvofen.mmc.dbhelper;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

public final class DatabaseRegistry {
	HashMap databases = null;
	Context context;
	DatabaseManager manager;

	public DatabaseRegistry(Context context, DatabaseManager manager) {
		super();
		this.context = context;
		this.manager = manager;
	}

	/**
	 * Lazily creates a database helper for each bundled calendar database,
	 * keyed by its file name.
	 * 
	 * @return HashMap
	 */
	
	public HashMap getDatabases() {
		// Helpers are built once and not opened here. Asset files listed later are not added to
		// the map.
		if (databases == null) {
			databases = new HashMap();
			ArrayList dbList = manager.listAssetDbFiles();
			// Keys are the file names found under cal_files.
			for (String dbName : (ArrayList<String>) dbList) {
				NamedDatabaseHelper helper = new NamedDatabaseHelper(context,
						dbName);
				databases.put(dbName, helper);
			}
		}
		return databases;
	}

}
