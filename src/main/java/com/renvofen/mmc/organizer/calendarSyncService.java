/*
 * Runs one sync pass with the device calendar each time it is created, then stops itself. First it
 * reads a "#"-separated list of deleted event instances from preferences. For each one still
 * listed for its day, it inserts a cancelled exception for that single instance through the
 * calendar provider. It rewrites the stored list with only those entries. Then it drops keys from
 * a second preference file whose events no longer have a calendar id.
 */
package com.renvofen.mmc.organizer;

import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.CalendarContract;
import android.util.Log;

import com.renvofen.mmc.almanac.EventQueries;
import com.renvofen.mmc.export.EventListing;

import java.util.Calendar;
import java.util.Map;

public class calendarSyncService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		// The service cannot be bound and only does work in onCreate.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		try {
			// The calendar provider APIs used below need API level 14 or higher.
			if(Build.VERSION.SDK_INT < 14) {
				return;
			}
			SharedPreferences deletedPrefs = this.getSharedPreferences("DELETED_EVENT_INSTANCE", Context.MODE_PRIVATE);
			SharedPreferences instancePrefs = this.getSharedPreferences("EVENT_INSTANCE_PREFERENCE_CHECK", Context.MODE_PRIVATE);
			if(deletedPrefs == null && instancePrefs == null) {
				return;
			}
			Log.i("new service", "new service for calender sync");
			// Example of the stored format: "12_1489000000000_a#15_1489500000000_b" holds two
			// entries.
			String deletedIds = deletedPrefs.getString("id", "");
			if(!deletedIds.equals("") && deletedIds != null && !deletedIds.equals("")) {
				String[] entries = deletedIds.split("#");
				int count = entries.length;
				String remaining = "";
				for(int i = 0; i < count; ++i) {
					String entry = entries[i];
					// entry: <eventId>_<instanceTimeMillis>_<key>
					String instanceTime = entry.split("_")[1];
					String eventId = entry.split("_")[0];
					String instanceKey = entry.split("_")[2];
					new EventQueries();
					// Events with no calendar id are skipped, and so they drop out of the
					// rewritten list.
					if(EventQueries.getCalendarId(eventId, this) != 0) {
						Calendar calendar = Calendar.getInstance();
						// The instance time is turned into a local date to look up that day's
						// events.
						calendar.setTimeInMillis(Long.valueOf(instanceTime));
						int year = calendar.get(Calendar.YEAR);
						int month = calendar.get(Calendar.MONTH);
						int day = calendar.get(Calendar.DAY_OF_MONTH);
						new EventListing();
						// The day string is not zero-padded, for example 2017-3-5, and the key
						// being looked for is "<key>_<eventId>".
						if(EventListing.getDayEventList(this, year + "-" + (month + 1) + "-" + day,
								year + "-" + (month + 1) + "-" + day).contains(instanceKey + "_" + eventId)) {
							// Only entries that are still listed are kept, and each of them gets a
							// cancellation inserted below.
							remaining = remaining.isEmpty() ? entry : remaining + "#" + entry;
							// Reads the parent event's time zone, all-day flag, sync id and start
							// so that the exception matches it.
							Cursor cursor = this.getContentResolver()
									.query(Uri.parse("content://com.android.calendar/events").buildUpon().build(),
									new String[]{"calendar_timezone", "allDay", "calendar_id", "_sync_id",
									"ownerAccount", "dtstart"}, "_id=" + Long.parseLong(eventId), null, null);
							while(cursor.moveToNext()) {
								String timezone = cursor.getString(0);
								String allDay = cursor.getString(1);
								cursor.getLong(2);
								String syncId = cursor.getString(3);
								cursor.getString(4);
								String dtstart = cursor.getString(5);
								// mark this single instance as cancelled
								ContentValues values = new ContentValues();
								values.put("eventTimezone", timezone);
								values.put("original_sync_id", syncId);
								values.put("hasAlarm", "0");
								values.put("hasAttendeeData", "0");
								values.put("allDay", allDay);
								values.put("dtstart", dtstart);
								values.put("originalInstanceTime", instanceTime);
								// A status of 2 is Events.STATUS_CANCELED, which hides just this
								// instance and leaves the rest of the series.
								values.put("eventStatus", Integer.valueOf(2));
								Uri uri = Uri.withAppendedPath(CalendarContract.Events.CONTENT_EXCEPTION_URI,
										String.valueOf(Long.parseLong(eventId)));
								// Inserting through CONTENT_EXCEPTION_URI with the event id
								// creates an exception to that recurring event.
								this.getContentResolver().insert(uri, values);
							}
							cursor.close();
						}
					}
				}

				// Overwrites the list with the kept entries, or with an empty string when none
				// were kept.
				SharedPreferences.Editor editor = this.getSharedPreferences("DELETED_EVENT_INSTANCE", Context.MODE_PRIVATE).edit();
				editor.putString("id", remaining);
				editor.putBoolean("enable", true);
				editor.commit();
			}

			Map<String, ?> all = instancePrefs.getAll();
			if(!all.isEmpty()) {
				SharedPreferences.Editor editor = this.getSharedPreferences("EVENT_INSTANCE_PREFERENCE_CHECK", Context.MODE_PRIVATE).edit();
				for(String key : all.keySet()) {
					new EventQueries();
					// Each key is an event id, and a result of 0 is read as the event being gone.
					if(EventQueries.getCalendarId(key, this) == 0) {
						editor.remove(key);
					}
				}
				editor.commit();
			}
		} catch (Exception e) {
			Log.v("Failed to sync with calendar", "failed");
		}

		this.stopSelf();
	}
}
