/*
 * Handles alarms for the five daily prayer times. The int extra "type" picks the time: 1 Suhar, 2
 * Asar, 3 Magrib, 4 Isah, 5 Subahi. If the namaskaram preference is on, it builds a notification
 * whose tap opens Reminder for that time. When the alarm fired within a minute of its scheduled
 * time, it posts that notification, starts Reminder directly, plays the default notification sound
 * and vibrates for one second. The extras "extra" (display time) and "time" (scheduled epoch
 * millis) are read as in the other receivers.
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

public class NamaskaraTimeReciever extends BroadcastReceiver {

	/**
	 * Kept as a field but rebuilt at the start of every onReceive, so no state carries over
	 * between broadcasts; the switch adds the id and the tail adds the title and time.
	 */
	Intent reminderIntent;

	@Override
	public void onReceive(Context context, Intent intent) {
		reminderIntent = new Intent(context, Reminder.class);
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		AppPreferences preferences = new AppPreferences(context);
		boolean isEnabled = preferences.loadBoolean("namaskaram");
		if (isEnabled) {
			long currentTime = System.currentTimeMillis();
			// Stays empty for a type outside 1 to 5. Such a broadcast matches no case and posts no
			// notification, but if it is on time it still opens Reminder with an empty title and
			// no id.
			String title = "";
			String timeText = intent.getExtras().getString("extra");
			String startDate = "Time : " + timeText;
			long alarmTime = intent.getExtras().getLong("time");
			// getInt returns 0 when the type extra is absent, which leads to that same no-case
			// path.
			int notificationId = intent.getExtras().getInt("type");
			Intent alarmIntent = new Intent(context, Reminder.class);
			// Title and id are added per case, and every case adds them before building its
			// PendingIntent.
			alarmIntent.putExtra("time", timeText);
			int icon = R.drawable.ic_launcher;

			Notification notification = new Notification(icon,
					"Namaskara Time", currentTime);
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
			// Only alert when the alarm fired within a minute of its scheduled time
			boolean isInsideTime = (alarmTime >= currentTime - 60000)
					&& (alarmTime <= currentTime + 60000);
			// Notification ids are 100 plus the type (101 to 105), while request codes are the
			// bare type (1 to 5). Each type needs its own request code, since PendingIntents that
			// differ only in extras are treated as one; its extras are updated. Both ranges avoid 6,
			// 7 and 8, which are used by the other receivers.
			switch (notificationId) {
			case 1:
				title = "Suhar Time";

				alarmIntent.putExtra("title", "Suhar Time");
				alarmIntent.putExtra("id", 101);
				// FLAG_UPDATE_CURRENT refreshes the extras of an existing PendingIntent with this
				// request code, so a tap carries the latest time text.
				notification = builder
						.setContentIntent(
								PendingIntent.getActivity(context,
										notificationId, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT))
						.setSmallIcon(icon).setTicker("Namaskara Time")
						.setWhen(currentTime).setAutoCancel(true)
						.setContentTitle("Suhar Time").setContentText(startDate)
						.build();
				PendingIntent.getActivity(context, notificationId, alarmIntent,
						0);
				if (isInsideTime) {
					notificationManager.notify(101, notification);
					// The id reaches Reminder only when the alarm is on time, matching the
					// notification just posted.
					reminderIntent.putExtra("id", 101);
				}
				break;

			case 2:
				title = "Asar Time";
				alarmIntent.putExtra("title", "Asar Time");
				alarmIntent.putExtra("id", 102);
				notification = builder
						.setContentIntent(
								PendingIntent.getActivity(context,
										notificationId, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT))
						.setSmallIcon(icon).setTicker("Namaskara Time")
						.setWhen(currentTime).setAutoCancel(true)
						.setContentTitle("Asar Time").setContentText(startDate)
						.build();
				if (isInsideTime) {
					notificationManager.notify(102, notification);
					reminderIntent.putExtra("id", 102);
				}
				break;

			case 3:
				title = "Magrib Time";
				alarmIntent.putExtra("title", "Magrib Time");
				alarmIntent.putExtra("id", 103);
				notification = builder
						.setContentIntent(
								PendingIntent.getActivity(context,
										notificationId, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT))
						.setSmallIcon(icon).setTicker("Namaskara Time")
						.setWhen(currentTime).setAutoCancel(true)
						.setContentTitle("Magrib Time").setContentText(startDate)
						.build();
				if (isInsideTime) {
					notificationManager.notify(103, notification);
					reminderIntent.putExtra("id", 103);
				}
				break;
			case 4:
				title = "Isah Time";
				alarmIntent.putExtra("title", "Isah Time");
				alarmIntent.putExtra("id", 104);
				notification = builder
						.setContentIntent(
								PendingIntent.getActivity(context,
										notificationId, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT))
						.setSmallIcon(icon).setTicker("Namaskara Time")
						.setWhen(currentTime).setAutoCancel(true)
						.setContentTitle("Isah Time").setContentText(startDate)
						.build();
				if (isInsideTime) {
					notificationManager.notify(104, notification);
					reminderIntent.putExtra("id", 104);
				}
				break;
			case 5:
				title = "Subahi Time";
				alarmIntent.putExtra("title", "Subahi Time");
				alarmIntent.putExtra("id", 105);
				notification = builder
						.setContentIntent(
								PendingIntent.getActivity(context,
										notificationId, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT))
						.setSmallIcon(icon).setTicker("Namaskara Time")
						.setWhen(currentTime).setAutoCancel(true)
						.setContentTitle("Subahi Time").setContentText(startDate)
						.build();
				if (isInsideTime) {
					notificationManager.notify(105, notification);
					reminderIntent.putExtra("id", 105);
				}
				break;

			}
			// Runs after the switch so that the title chosen by the matched case is used; for type
			// 3 the screen opens with the title Magrib Time and id 103.
			if (isInsideTime) {
				reminderIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				reminderIntent.putExtra("title", title);
				reminderIntent.putExtra("time", timeText);
				context.startActivity(reminderIntent);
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
