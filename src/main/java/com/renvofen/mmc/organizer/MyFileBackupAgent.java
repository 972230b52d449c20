/*
 * Backs up and restores the app's SQLite file mmcal.db through Android's key/value backup, under
 * the key "dbs". getFilesDir is redirected to the database directory so that FileBackupHelper
 * finds the file. Both directions hold CalendarUtils.lock. After a restore the agent starts
 * CalendarBackUpSyncService.
 */
package com.renvofen.mmc.organizer;

import android.app.backup.BackupAgentHelper;
import android.app.backup.BackupDataInput;
import android.app.backup.BackupDataOutput;
import android.app.backup.FileBackupHelper;
import android.content.Intent;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.renvofen.mmc.CalendarUtils;

import java.io.File;
import java.io.IOException;

public class MyFileBackupAgent extends BackupAgentHelper {
	public MyFileBackupAgent() {
	}
	/**
	 * The argument is ignored, so this constructor behaves like the default one.
	 */
	public MyFileBackupAgent(UserDefinedCategoryActivity userDefinedCategoryActivity) {
	}
	@Override
	public void onCreate() {
		FileBackupHelper fileHelper = new FileBackupHelper(this, "mmcal.db");
		addHelper("dbs", fileHelper);
	}

	// Points the file helper at the database directory so that mmcal.db is backed up.
	@Override
	public File getFilesDir() {
		File file = getDatabasePath("mmcal.db");
		Log.i("path", file.getAbsolutePath());
		return file.getParentFile();
	}

	@Override
	public void onBackup(ParcelFileDescriptor oldState, BackupDataOutput data, ParcelFileDescriptor newState) throws IOException {
		Log.i("onBackup - appVersionCode", String.valueOf(oldState));
		Log.i("onBackup - appVersionCode", String.valueOf(newState));	
		// Holding the lock keeps any code that synchronizes on it away from the database file
		// while it is copied.
		synchronized (CalendarUtils.lock) {
			super.onBackup(oldState, data, newState);
		}
	}
	@Override
	public void onRestore(BackupDataInput data, int appVersionCode, ParcelFileDescriptor newState) throws IOException {
		Log.i("onRestore - appVersionCode", String.valueOf(appVersionCode));
		Log.i("onRestore - appVersionCode", String.valueOf(newState));	
		synchronized (CalendarUtils.lock) {
			super.onRestore(data, appVersionCode, newState);
			// The service is started after the restored file is written, while the lock is still
			// held.
			Intent intent = new Intent(this, CalendarBackUpSyncService.class);
			intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			startService(intent);
		}
	}
}
