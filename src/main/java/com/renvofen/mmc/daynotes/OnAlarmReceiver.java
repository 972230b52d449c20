/*
 * Receives the alarm broadcast and takes the shared wake lock before starting AlarmService, so the
 * device stays awake until the service's onHandleIntent releases the lock.
 */
package com.renvofen.mmc.daynotes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class OnAlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		WakeIntentService.acquireWakeLock(context);
		context.startService(new Intent(context, AlarmService.class));
	}
}
