/*
 * Alerts the user to the Rahu time when an alarm broadcast arrives and the rahu preference is on.
 * It reads the display time from the extra "extra" and the scheduled epoch millis from the extra
 * "time". It prepares a notification that opens Reminder with id 6. Only when the broadcast is
 * within one minute of that time does it post the notification, start Reminder at once, play the
 * default notification sound and vibrate for one second.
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

public class RahuReciever extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent arg1) {
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		AppPreferences preferences = new AppPreferences(context);
		boolean isEnabled = preferences.loadBoolean("rahu");
		if (isEnabled) {
			long currentTime = System.currentTimeMillis();
			String timeText = arg1.getExtras().getString("extra");
			String startDate = "Time : " + timeText;
			long alarmTime = arg1.getExtras().getLong("time");
			Intent alarmIntent = new Intent(context, Reminder.class);
			alarmIntent.putExtra("title", "Rahu");
			alarmIntent.putExtra("time", timeText);
			alarmIntent.putExtra("id", 6);
			// Request code 6 is kept apart from 7 and 8, used by the Udayam and Asthamayam
			// receivers, and from the prayer-time codes 1 to 5, so each keeps its own pending
			// extras.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 6,
					alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

			Notification notification = new Notification(R.drawable.ic_launcher,
					"Rahu", currentTime);
			notification = new NotificationCompat.Builder(context)
					.setContentIntent(pendingIntent)
					.setSmallIcon(R.drawable.ic_launcher).setTicker("Rahu").setWhen(currentTime)
					.setAutoCancel(true).setContentTitle("Rahu")
					.setContentText(startDate).build();
			// Only alert when the alarm fired within a minute of its scheduled time
			boolean isTimeMatch=(alarmTime >= currentTime - 60000 )&& (alarmTime <= currentTime + 60000 );
			// Example: an alarm for 10:30:00 received at 10:30:45 is 45000 ms before now, inside
			// the 60000 ms window, so this runs; received at 10:31:30 it is 90000 ms off and
			// nothing fires.
			if (isTimeMatch) {
				notificationManager.notify(6, notification);
			}

			if (isTimeMatch) {
				Intent reminderIntent = new Intent(context, Reminder.class);
				// FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a receiver's context.
				reminderIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				reminderIntent.putExtra("title", "Rahu");
				reminderIntent.putExtra("time", timeText);
				reminderIntent.putExtra("id", 6);
				context.startActivity(reminderIntent);
				// A missing ringtone or a playback error is ignored so the vibration still
				// happens.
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
