/*
 * Posts a notification when the alarm fires. doWork runs on the IntentService worker thread while
 * holding the wake lock taken by OnAlarmReceiver, and the base class releases that lock
 * afterwards. Tapping the notification opens Splash, and auto-cancel removes the notification.
 */
package com.renvofen.mmc.daynotes;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.renvofen.mmc.Splash;
import com.renvofen.mmc.year2017.R;

public class AlarmService extends WakeIntentService {
	public AlarmService() {
		super("AlarmService");
	}

	@Override
	final void doWork() {
		NotificationManager mgr = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
		PendingIntent pi = PendingIntent.getActivity(this, 0, new Intent(this,Splash.class), PendingIntent.FLAG_ONE_SHOT);

		Notification note = new Notification(R.drawable.ic_launcher, "Alarm",	System.currentTimeMillis());

		NotificationCompat.Builder notification = new NotificationCompat.Builder(this).setContentIntent(pi)
				.setSmallIcon(R.drawable.ic_launcher)
				.setTicker("Alarm").setWhen(System.currentTimeMillis())
				.setAutoCancel(true)
				.setContentTitle("Title")
				.setContentText("Text");

		// Send the notification.
		mgr.notify(123456789, notification.build());
	}
}
