/*
 * Runs one pass over visible calendar events when created, then stops itself; it cannot be bound.
 * Each event's location is read as name||id. Where that stored id differs from the event's current
 * id, the local Event table row with the old id and the same calendar id is moved to the new id,
 * and the location is rewritten with the new id. The local database is opened at the first
 * mismatch and closed along with the cursor.
 */
package com.renvofen.mmc.organizer;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.IBinder;
import android.provider.CalendarContract;
import android.util.Log;

import com.renvofen.mmc.dbhelper.CalendarDatabaseHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class CalendarBackUpSyncService extends Service {
	static CalendarDatabaseHelper dbHelper;

	@Override
	@SuppressLint("NewApi")
	public void onCreate() {
		super.onCreate();

		try {

			// Column order matters: index 0 is the calendar id, 1 the event id and 2 the location,
			// as read in the loop.
			String[] projection = new String[] { CalendarContract.Events.CALENDAR_ID, CalendarContract.Events._ID, CalendarContract.Events.EVENT_LOCATION };
			Date stDate = new Date();
			Date enDate = new Date();

			SimpleDateFormat DateFor = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
			DateFor.setTimeZone(TimeZone.getDefault());
			try {
				stDate 	= DateFor.parse("2014-1-1 00:00:00");
				enDate 	= DateFor.parse("2016-12-31 23:59:59");
				long startTime = stDate.getTime();
				long endTime = enDate.getTime();

			} catch (ParseException e1) {
				e1.printStackTrace();
			}

			String selection = CalendarContract.Events.VISIBLE + " = ?"; 
			String[] selectionArgs = new String[] {"1"}; 

			ContentResolver cr = getContentResolver(); 
			Cursor cursor = cr.query(CalendarContract.Events.CONTENT_URI.buildUpon().build(), 
					projection, 
					selection, 
					selectionArgs, 
					null);

			if(cursor != null)
			{
				SQLiteDatabase database = null;
				try {
				while (cursor.moveToNext()) 
				{
					Log.i("hereeee","yesss"+cursor.getString(2));
					int  i_calendarId = cursor.getInt(0);
					long i_eventId 		= cursor.getLong(1);
					String name = "";

					long i_originalEveniID 	= i_eventId;
					// The location holds "name||originalEventId" once an event has been synced
					if(cursor.getString(2) != null && !cursor.getString(2).equals("")){
						// The regex escapes the pipes, which would otherwise mean alternation. For
						// location Party||42 on event 57, name becomes Party and the original id
						// becomes 42, so the event is updated; a location without the separator
						// leaves the original id equal to the event id.
						if(cursor.getString(2).split("\\|\\|").length > 1)
						{
							try{ 

								String s = cursor.getString(2).split("\\|\\|")[1];
								i_originalEveniID = Long.valueOf(s);
								name = cursor.getString(2).split("\\|\\|")[0];
							}catch(NumberFormatException e){
								// A non-numeric part after the separator falls back to the event's
								// own id, so the event is skipped and name stays empty.
								i_originalEveniID = i_eventId;
							}




						}
						else
							name = cursor.getString(2);
					}

					Log.i("i_originalEveniID",i_originalEveniID + "====" +i_eventId);

					if(i_eventId != i_originalEveniID)
					{
						Log.i("has differeni eventID","yesssss");
						if (database == null) {
							dbHelper 	= 		new CalendarDatabaseHelper(this);
							database = dbHelper.getWritableDatabase();
						}

						ContentValues contentValues = new ContentValues();
						contentValues.put("I_CalendarEventID", i_eventId);
						database.update(
								"Event",
								contentValues,
								" I_CalendarEventID = ? AND I_CalendarID = ? ",
								new String[]{String.valueOf(i_originalEveniID),String.valueOf(i_calendarId)});



						ContentValues values = new ContentValues();


						// Writing the current id back means the next pass finds the two ids equal
						// and skips this event.
						values.put(CalendarContract.Events.EVENT_LOCATION, name+"||"+i_eventId);
						// Update event with ID eventID
						Uri updateUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, i_eventId);
						// A failed provider update is ignored, and the local row stays moved to
						// the new id.
						try { cr.update(updateUri, values, null, null); }catch (Exception e){}

					}

				}
				} finally {
					cursor.close();
					if (database != null) dbHelper.close();
				}
			}
		} catch (Exception e) {
			Log.v("Failed to sync with calendar", "failed"+e);
		}
		stopSelf();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
