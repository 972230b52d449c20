/*
 * Runs first-time database setup: doInitialSettings builds a DbManager on the stored context and
 * calls setAssetManager before initialDBSettings.
 */
package com.renvofen.mmc.year2017.settings;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.renvofen.mmc.year2017.DatabaseConn;
import com.renvofen.mmc.year2017.dbmanager.DbManager;

public class InitialSettings {
	private SQLiteDatabase db;
	private DatabaseConn con;
	private Context context;
	public InitialSettings(Context context) {
		this.context=context;
	}
	public void doInitialSettings(){
		DbManager dbManager=new DbManager(context);
		dbManager.setAssetManager();
		dbManager.initialDBSettings();
	}
}
