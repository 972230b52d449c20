/*
 * Runs a one-time pass over calendar events when the service is created, then stops itself. A
 * FIRSTRUN flag in the default shared preferences gates the pass. For each "calendarId_eventId"
 * entry from EventQueries.listEventIds, it queries the matching visible event and rewrites its
 * location to end in "||" plus the event's _ID. Locations that already contain "||" are left
 * alone. The flag is cleared only after every entry has been processed without an exception.
 */
package com.renvofen.mmc.organizer;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.util.Log;

import com.renvofen.mmc.almanac.EventQueries;

import java.util.ArrayList;
import java.util.List;

public class oneTimeProcessService extends Service
{ 
   
	public oneTimeProcessService() {
	}
	
	/**
	 * Returning null means the service cannot be bound and works only when started.
	 */
	@Override
	public IBinder onBind(Intent arg0) 
	{
		return null;
	}

	// Executed once when the service is created; appends the event id to each event location on first run
	@SuppressLint("NewApi") @Override
	public void onCreate() 
	{
		super.onCreate();
		
		try {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			// A missing flag counts as true, so the pass runs on the first creation after install
			// or after the preferences are cleared.
			boolean isFirstRunSync = prefs.getBoolean("FIRSTRUN", true);
			if (isFirstRunSync) {
				// Code to run once 
				String eventLoc = "";
				
				EventQueries eventQ = new EventQueries();
				List<String> allCalIdsEvents = new ArrayList<String>();
				allCalIdsEvents = eventQ.listEventIds(this);
				for (String entry : allCalIdsEvents) {
			         
					String data = entry;
				    // Each entry must contain "_"; without it tokens[1] throws, the outer catch
				    // ends the pass, and the flag stays set so the pass runs again on the next
				    // creation.
				    String[] tokens = data.split("_");
				    String calId = tokens[0];
				    String eId = tokens[1];
					String[] projection = new String[] {
									Events.CALENDAR_ID,
									Events._ID,
									Events.EVENT_LOCATION };
					
					ContentResolver cr = getContentResolver();
					Cursor cursor;
					// Matches one event by its _ID and calendar id, and only when it is visible
					// (VISIBLE = 1).
					String selection = Calendars.VISIBLE + " = ? AND "+ Events._ID+" = ? AND "+ Events.CALENDAR_ID +" = ?";
					String[] selectionArgs = new String[] { "1", eId,calId};
					Uri CALENDAR_URI = Events.CONTENT_URI.buildUpon().build();
					cursor = cr.query(CALENDAR_URI, projection, selection,selectionArgs, null);
					
					// Use the cursor to step through the returned records
			        if (cursor != null) {
			        
					while (cursor.moveToNext()) {
						 Log.i("hereeee","yesss"+cursor.getString(2));
						 long calID = 0;
						 eventLoc = "";
						 // Column 1 of the projection is Events._ID, so despite its name calID
						 // holds the event's id.
						 calID = cursor.getLong(1);
						if (cursor.getString(2) != null && !cursor.getString(2).equals("")) {
							// Only a location with no "||" yet is changed: "Hall" for event 42
							// becomes "Hall||42", while "Hall||42" splits into two parts and is
							// left as "".
							if (cursor.getString(2).split("\\|\\|").length <= 1) {
								try {
									eventLoc = cursor.getString(2).split("\\|\\|")[0];
									eventLoc = eventLoc + "||" + calID;
								} catch (Error e) {
								}
							}
						} else {
							// A null or empty location becomes just "||" plus the id, for example
							// "||42".
							eventLoc = "||" + calID;
						}

						// An empty eventLoc means the location was already tagged, so no update is
						// written.
						if (!eventLoc.equals("")) {
							try {
								ContentValues values = new ContentValues();
								values.put(Events.EVENT_LOCATION, eventLoc);

								Uri updateUri = null;

								// The update URI is built from the event's _ID, so it changes the
								// same event that was queried.
								updateUri = ContentUris.withAppendedId(Events.CONTENT_URI, calID);
								try {
									// A failed update is swallowed, so one bad event does not stop
									// the others.
									getContentResolver().update(updateUri, values, null, null);

								} catch (Exception e) {
								}

							} catch (Error e) {
							}
						}

					}
					cursor.close();
					}

				
				
				}
				
				
				// commit writes the flag at once, so later creations skip the pass.
				SharedPreferences.Editor editor = prefs.edit();
				editor.putBoolean("FIRSTRUN", false);
				editor.commit();
			}
		} catch (Exception e) {
			Log.v("Failed to sync with calendar","failed"+e);
		}
		
		// The service stops after the pass whether it ran, was skipped or failed.
		stopSelf();
	}
   
}
