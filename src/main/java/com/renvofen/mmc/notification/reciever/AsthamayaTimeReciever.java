/*
 * Handles the Asthamayam alarm when the udhayam preference is on and the broadcast arrives within
 * a minute of its scheduled time. In that case it posts notification 8, opens the Reminder screen,
 * plays the default notification sound and vibrates for one second. The intent must carry a string
 * extra "extra" with the display time and a long extra "time" with the scheduled epoch millis. It
 * shares the udhayam switch with the Udayam receiver, so one setting turns both on or off.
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

public class AsthamayaTimeReciever extends BroadcastReceiver{


	@Override
	public void onReceive(Context context, Intent arg1) {
		
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		AppPreferences preferences = new AppPreferences(context);
		boolean isEnabled = preferences.loadBoolean("udhayam");
		if (isEnabled) {
			long currentTime = System.currentTimeMillis();
			// getExtras() is dereferenced directly, so the broadcast must be sent with extras
			// attached.
			String timeText = arg1.getExtras().getString("extra");
			String startDate = "Time : " + timeText;
			// A missing time extra reads as 0, which fails the window check below and suppresses
			// every alert.
			long alarmTime = arg1.getExtras().getLong("time");
			Intent alarmIntent = new Intent(context, Reminder.class);
			alarmIntent.putExtra("title", "Asthamayam");
			alarmIntent.putExtra("time", timeText);
			alarmIntent.putExtra("id", 8);
			// Request code 8 keeps this PendingIntent apart from the Rahu (6) and Udayam (7) ones.
			// Intents that differ only in extras share one PendingIntent, so its extras are updated.
			PendingIntent pendingIntent = PendingIntent.getActivity(context,8, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

			Notification notification = new Notification(R.drawable.ic_launcher,"Asthamayam", currentTime);
			notification = new NotificationCompat.Builder(context)
					.setContentIntent(pendingIntent)
					.setSmallIcon(R.drawable.ic_launcher)
					.setTicker("Asthamayam").setWhen(currentTime)
					.setAutoCancel(true).setContentTitle("Asthamayam")
					.setContentText(startDate).build();
			// Only alert when the alarm fired within a minute of its scheduled time
			boolean isInsideTime = (alarmTime >= currentTime - 60000) && (alarmTime <= currentTime + 60000);
			if (isInsideTime) {
				notificationManager.notify(8, notification);
			}

			if (isInsideTime) {
				// A separate intent opens the screen straight away; FLAG_ACTIVITY_NEW_TASK is
				// required because the receiver's context is not an activity.
				Intent reminderIntent = new Intent(context, Reminder.class);
				reminderIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				reminderIntent.putExtra("title", "Asthamayam");
				reminderIntent.putExtra("time", timeText);
				reminderIntent.putExtra("id", 8);
				context.startActivity(reminderIntent);
				// Sound failures are swallowed so that vibration still runs.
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
