/*
 * Notifies the Android backup service that app data changed, while holding the shared
 * CalendarUtils lock.
 */
package com.renvofen.mmc;

import android.app.Activity;
import android.app.backup.BackupManager;
import android.util.Log;

public final class BackupHelper
{
	public static void requestBackup(Activity activity)
	{
		synchronized (CalendarUtils.lock)
		{
			Log.i("backupRequest", "triggered");
			new BackupManager(activity).dataChanged();
		}
	}
}
