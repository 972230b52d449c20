/*
 * Alerts for the Udayam time, gated by the same udhayam preference as the Asthamayam receiver. It
 * reads the display time and the scheduled millis from the extras "extra" and "time". It builds a
 * notification that opens Reminder with the title Udayam and id 7. When the broadcast falls within
 * a minute of the scheduled time, it posts the notification as id 7, opens Reminder directly,
 * plays the default notification sound and vibrates for one second.
 */
package com.renvofen.mmc.notification.reciever;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;

import com.renvofen.mmc.notification.Reminder;
import com.renvofen.mmc.settings.AppPreferences;
import com.renvofen.mmc.year2017.R;

public class UdayasthamayaTimeReciever extends BroadcastReceiver{


	@Override
	public void onReceive(Context context, Intent arg1) {
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		AppPreferences preferences = new AppPreferences(context);
		boolean isEnabled = preferences.loadBoolean("udhayam");
		if (isEnabled) {
			long currentTime = System.currentTimeMillis();
			String timeText = arg1.getExtras().getString("extra");
			String startDate = "Time : " + timeText;
			// An absent time extra reads as 0, so the window check fails and the broadcast is
			// ignored without any alert.
			long alarmTime = arg1.getExtras().getLong("time");
			Intent alarmIntent = new Intent(context, Reminder.class);
			alarmIntent.putExtra("title", "Udayam");
			alarmIntent.putExtra("time", timeText);
			alarmIntent.putExtra("id", 7);
			// Request code 7 separates this PendingIntent from Rahu's 6 and Asthamayam's 8;
			// FLAG_UPDATE_CURRENT replaces the extras of an existing one with this call's time
			// text.
			PendingIntent pendingIntent = PendingIntent.getActivity(context,7, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

			Notification notification = new Notification(R.drawable.ic_launcher,"Udayam", currentTime);
			notification = new NotificationCompat.Builder(context)
					.setContentIntent(pendingIntent)
					.setSmallIcon(R.drawable.ic_launcher)
					.setTicker("Udayam").setWhen(currentTime)
					.setAutoCancel(true).setContentTitle("Udayam")
					.setContentText(startDate).build();
			// Only alert when the alarm fired within a minute of its scheduled time
			boolean isInsideTime = (alarmTime >= currentTime - 60000) && (alarmTime <= currentTime + 60000);
			if (isInsideTime) {
				// Reusing notification id 7 means a later Udayam alert replaces an earlier one
				// still showing rather than stacking beside it.
				notificationManager.notify(7, notification);
			}

			if (isInsideTime) {
				Intent reminderIntent = new Intent(context, Reminder.class);
				// FLAG_ACTIVITY_NEW_TASK lets the receiver's non-activity context start the
				// screen.
				reminderIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				reminderIntent.putExtra("title", "Udayam");
				reminderIntent.putExtra("time", timeText);
				reminderIntent.putExtra("id", 7);
				context.startActivity(reminderIntent);
				// Sound failures are swallowed so the one-second vibration below still runs.
				try {
					Ringtone ringtone = RingtoneManager.getRingtone(context,
							RingtoneManager
									.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
					ringtone.play();
				} catch (Exception e) {
				}
				Vibrator vibrator = (Vibrator) context
						.getSystemService(Context.VIBRATOR_SERVICE);
				vibrator.vibrate(1000);
			}

		}
	
	}
}
