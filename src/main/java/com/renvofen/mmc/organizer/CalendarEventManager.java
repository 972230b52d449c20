/*
 * Keeps each event in two places, the Android calendar provider and a local SQLite store, and
 * creates, updates, reads and deletes them there, including single occurrences of recurring
 * events. The provider side holds events, attendees, alert and email reminders, and exception
 * rows; the local side holds Event and Attendees rows. The two are linked by ids: a local Event
 * row stores the provider event id and calendar id, and local attendees store the local Event row
 * id. EventRecord fields are reused for provider columns in one fixed mapping, which createEvent
 * and updateEventRow write and getEvent and getEventInstance read back. The create and update
 * methods set statusMessage, request a backup through BackupHelper and post a toast runnable on
 * the main looper. Each local Event write takes CalendarUtils.footerText as its voice note and
 * then clears it.
 */
package com.renvofen.mmc.organizer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CalendarContract;
import android.util.Log;

import com.renvofen.mmc.BackupHelper;
import com.renvofen.mmc.CalendarUtils;
import com.renvofen.mmc.dbhelper.CalendarDatabaseHelper;
import com.renvofen.mmc.toast.Profile;
import com.renvofen.mmc.toast.Record;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

public final class CalendarEventManager {

	/**
	 * Outcome text of the latest create or update. createEvent, updateEvent and
	 * updateEventInstance reset it to a success message on entry, and a failing step overwrites it
	 * with a message naming that step.
	 */
	String statusMessage = "";
	/**
	 * Supplies the content resolver, the context for CalendarDatabaseHelper, the shared
	 * preferences and the main looper. Every method depends on it, so it must stay valid for as
	 * long as the manager is used.
	 */
	Activity mainScreenActivity;
	
	/**
	 * Only stores the activity; nothing is queried or opened until a method is called.
	 */
	public CalendarEventManager(Activity mainScreenActivity)
	{
		this.mainScreenActivity=mainScreenActivity;
	}

	/**
	 * Maps the display name of each writable calendar to its provider _id, stored as a Long. A
	 * calendar is kept only when its access level exactly equals contributor, editor or owner, so
	 * read-only calendars and every other level are left out. When two calendars share a display
	 * name, the later cursor row overwrites the earlier one. If the provider returns no cursor,
	 * the map is empty.
	 */
	@SuppressLint("NewApi")
	public final HashMap getCalendarIdsByName() {		
		   HashMap calendarIdForDisplayNames=new HashMap<>();
		 
		   String eventSelection=null;//  All events selection 
		   final String[] EVENT_PROJECTION = new String[] {
		       CalendarContract.Calendars._ID,                           // 0
		       CalendarContract.Calendars.ACCOUNT_NAME,                  // 1
		       CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,         // 2
		       CalendarContract.Calendars.OWNER_ACCOUNT,// 3
		       CalendarContract.Calendars.VISIBLE,// 4
		       CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,// 5
		       
		   };

	    // The indices for the projection array above.
		final int PROJECTION_ID_INDEX = 0;
		final int PROJECTION_ACCOUNT_NAME_INDEX = 1;
		final int PROJECTION_DISPLAY_NAME_INDEX = 2;
		final int PROJECTION_EMAIL_ADDRESS_INDEX=3;
		final int PROJECTION_VISIBLE_INDEX=4;
		final int PROJECTION_ACCESS_LEVEL_INDEX=5;

	   // Run query
	   Cursor cur = null;
	   ContentResolver cr = mainScreenActivity.getContentResolver();
	   Uri uri = CalendarContract.Calendars.CONTENT_URI;   

	   // A null selection with no arguments returns every calendar row in the provider's default
	   // order, and that order decides which of two equal names wins.
	   cur = cr.query(uri, EVENT_PROJECTION, eventSelection, null,null );

	   String calendarDisplayName=null;
	   String accountName=null;
	   String emailAddress=null;
	   long calendarID=0;;
	   
	   int calendarVisibility=0;
	   int accessLevel=0;
	   
	   if(cur!=null)
	   {
		   while (cur.moveToNext()) {
		        calendarID = cur.getLong(PROJECTION_ID_INDEX);
		        calendarDisplayName = cur.getString(PROJECTION_DISPLAY_NAME_INDEX);
		        accountName = cur.getString(PROJECTION_ACCOUNT_NAME_INDEX);
		        emailAddress = cur.getString(PROJECTION_EMAIL_ADDRESS_INDEX);
		        calendarVisibility=cur.getInt(PROJECTION_VISIBLE_INDEX);
		        accessLevel=cur.getInt(PROJECTION_ACCESS_LEVEL_INDEX);
		        if(accessLevel==CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR || accessLevel==CalendarContract.Calendars.CAL_ACCESS_EDITOR  || accessLevel==CalendarContract.Calendars.CAL_ACCESS_OWNER )
		        	calendarIdForDisplayNames.put(calendarDisplayName, calendarID);
		        
		   }
		   cur.close();
	    }
	   return calendarIdForDisplayNames;
	
	}
	
	/**
	 * Inverse of getCalendarIdsByName, with the same contributor, editor or owner filter. Keys are
	 * the calendar _id as a decimal string (id 3 becomes "3") and values are display names. Ids
	 * are unique, so no entry is ever overwritten.
	 */
	@SuppressLint("NewApi")
	public final HashMap getCalendarNamesById() {		
		   HashMap calendarIdForDisplayNames=new HashMap<>();
		 
		   String eventSelection=null;//  All events selection 
		   final String[] EVENT_PROJECTION = new String[] {
		       CalendarContract.Calendars._ID,                           // 0
		       CalendarContract.Calendars.ACCOUNT_NAME,                  // 1
		       CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,         // 2
		       CalendarContract.Calendars.OWNER_ACCOUNT,// 3
		       CalendarContract.Calendars.VISIBLE,// 4
		       CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,// 5
		       
		   };

	    // The indices for the projection array above.
		final int PROJECTION_ID_INDEX = 0;
		final int PROJECTION_ACCOUNT_NAME_INDEX = 1;
		final int PROJECTION_DISPLAY_NAME_INDEX = 2;
		final int PROJECTION_EMAIL_ADDRESS_INDEX=3;
		final int PROJECTION_VISIBLE_INDEX=4;
		final int PROJECTION_ACCESS_LEVEL_INDEX=5;

	   // Run query
	   Cursor cur = null;
	   ContentResolver cr = mainScreenActivity.getContentResolver();
	   Uri uri = CalendarContract.Calendars.CONTENT_URI;   

	   cur = cr.query(uri, EVENT_PROJECTION, eventSelection, null,null );

	   
		   // The null check is part of the loop condition, so a null cursor skips both the loop
		   // and the close below and leaves the map empty.
		   while (cur!=null && cur.moveToNext()) {
		        long calendarID = cur.getLong(PROJECTION_ID_INDEX);
		        String calendarDisplayName = cur.getString(PROJECTION_DISPLAY_NAME_INDEX);
		        
		        String accountName=null;
		        accountName= cur.getString(PROJECTION_ACCOUNT_NAME_INDEX);
		        String emailAddress = cur.getString(PROJECTION_EMAIL_ADDRESS_INDEX);
		        
		        int calendarVisibility=0;
		        calendarVisibility=cur.getInt(PROJECTION_VISIBLE_INDEX);
		        
		        int accessLevel=0;
		        accessLevel=cur.getInt(PROJECTION_ACCESS_LEVEL_INDEX);
		        
		        if(accessLevel==CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR || accessLevel==CalendarContract.Calendars.CAL_ACCESS_EDITOR  || accessLevel==CalendarContract.Calendars.CAL_ACCESS_OWNER )
		        	calendarIdForDisplayNames.put(String.valueOf(calendarID), calendarDisplayName);
		        
		   }
		   if(cur!=null)
			   cur.close();
	    
	   
	   return calendarIdForDisplayNames;
	
	}
	
	
	/**
	 * Creates an event in the provider and then mirrors it locally. The steps run in a fixed
	 * order, and each runs only if the previous ones succeeded: provider insert, location tag,
	 * provider attendees, local Event row, local attendees, alert reminder, optional email
	 * reminder. A failed step sets statusMessage and skips the rest, but rows already written are
	 * not removed. Returns the provider event id, or 0 when the insert gave no usable id. Closing
	 * the database, the optional toast and the backup request happen at the end regardless of
	 * success.
	 */
	@SuppressLint("NewApi")
	public final long createEvent(EventRecord eventInfo, Boolean eventIdsyncFlag) 
	{

		// This handle stays open until the end of the method. insertLocalAttendees opens and
		// closes its own handle while this one is still open.
		CalendarDatabaseHelper dbcategoryCursorFlagHelper=new CalendarDatabaseHelper( mainScreenActivity);
		SQLiteDatabase writableDB = dbcategoryCursorFlagHelper.getWritableDatabase();
		
		ContentResolver cr = mainScreenActivity.getContentResolver();
	    ContentValues values = new ContentValues();
	    ArrayList<Record> attendersList = new ArrayList<>();
	    long   eventID=0; 
	    boolean success=true;
	    
	  
	    statusMessage="Event created";

	    int eventRepetition=0;
	    // A non-null remoteId is written as the recurrence rule. Recurring events get DURATION
	    // instead of DTEND, and eventRepetition becomes 1 so the local row's I_Rep marks the event
	    // as repeating.
	    if(eventInfo.remoteId!=null)
	    {
	    	values.put(CalendarContract.Events.RRULE, eventInfo.remoteId);
		    // The span is kept as whole hours and minutes. For example, a 90 minute span is
		    // 5400000 ms, which gives minute 30, hours 1 and "PT1H30M".
		    long diff= eventInfo.endMillis - eventInfo.startMillis;
	    	long minute=(diff/1000/60) % 60;
	    	long hours= diff/1000/3600;
	    	String  str_duration="PT"+hours+"H"+minute+"M";
	    
	    // For an all-day event (alarmType 1) the duration is forced to zero hours and zero
	    // minutes, whatever the stored span.
	    if(eventInfo.alarmType==1)
	    {

	    	str_duration="PT"+0+"H"+0+"M";
	    }
	    	Log.i("MM CAL", "str_duration : "+str_duration);
	    	 values.put(CalendarContract.Events.DURATION, str_duration);
	    	 eventRepetition=1; 
	    }else{
	    	Log.i("MM CAL1", "Insert to mills : "+eventInfo.endMillis);
	    	values.put(CalendarContract.Events.DTEND, eventInfo.endMillis); 
	     }
	    
	    // calendarId carries the alarm lead time in minutes, with -1 meaning no alarm. It sets
	    // HAS_ALARM here and is later passed to insertAlarmReminder as the reminder minutes.
	    int eventAlarm=eventInfo.calendarId;
	   

	    
		    if(eventAlarm!=-1)
		    {
		    	 values.put(CalendarContract.Events.HAS_ALARM, 1);
		     }


	    values.put(CalendarContract.Events.DTSTART, eventInfo.startMillis);
	    // The provider title always gets Global.EVENT_TITLE_POSTFIX appended. The calendar id
	    // comes from lastModified and the location from category, with null turned into "" so the
	    // id tag added after the insert has a base.
	    values.put(CalendarContract.Events.TITLE, eventInfo.title+ com.renvofen.mmc.year2017.Global.EVENT_TITLE_POSTFIX);
	    values.put(CalendarContract.Events.DESCRIPTION, eventInfo.note);
	    values.put(CalendarContract.Events.CALENDAR_ID, eventInfo.lastModified);
	    String location=eventInfo.category;
	    values.put(CalendarContract.Events.EVENT_LOCATION, (location!=null)?location:"");

	    
	    TimeZone tz = java.util.TimeZone.getDefault();
	    
	
	   
	    // All-day events are stored with the UTC zone id; timed events use the device's default
	    // zone id.
	    if(eventInfo.alarmType==1)
	    {
	    	values.put(CalendarContract.Events.ALL_DAY, 1);
	    	TimeZone tz1 = TimeZone.getTimeZone("UTC");
	    	  Log.i("MM CAL1", tz1.getDisplayName());
	   	   Log.i("MM CAL1", tz1.getID());
	   	   values.put(CalendarContract.Events.EVENT_TIMEZONE, tz1.getID());
	   	   
	    }else{
	    
	    
	   	   Log.i("MM CAL1", tz.getDisplayName());
	   	   Log.i("MM CAL1", tz.getID());
	   	   values.put(CalendarContract.Events.EVENT_TIMEZONE, tz.getID());
	    }
	    
	    Uri uri = cr.insert(CalendarContract.Events.CONTENT_URI, values);

	   // A null or empty result URI counts as a failed insert. eventID then stays 0 and every
	   // later step is skipped.
	   if((uri==null || uri.toString().isEmpty()))
	   {
		   success=false;
		   statusMessage="Failed to create event";
	   }
	   
	  

        	   //Get the newly inserted event id
	    if(success)
	    {
	    			 // The new provider id is the last path segment of the returned URI. A segment
	    			 // that is missing, empty, or not a decimal long after trimming marks the
	    			 // create as failed.
	    			 String resultStr = uri.getLastPathSegment();
	    			 if ( resultStr != null && !resultStr.isEmpty())
	    			 {   
	    			     resultStr = resultStr.trim();
	    			     try {
	    			         eventID = Long.parseLong(resultStr);
	    				   Log.i("MM CAL", "eventID : "+eventID);
	    				   ContentResolver contentRes = mainScreenActivity.getContentResolver();
	    				   String uriStringEvents = "content://com.android.calendar/events"; 
	    				            
	    				   String[] eventArr = new String[] { CalendarContract.Events.EVENT_LOCATION};
	    				            
	    				   Uri.Builder builderEvents = Uri.parse(uriStringEvents).buildUpon();
	    				            
	    				   Uri uriEvents = builderEvents.build();
	    				            
	    				   // The location can only be tagged after the insert, because the tag is
	    				   // the provider id itself. The stored value gets "||" plus the id: "Room
	    				   // 4" with id 57 becomes "Room 4||57", and an empty location becomes
	    				   // "||57". updateEventRow and createEventException do not add the tag
	    				   // again when "||" is already present. Failures of the tagging update
	    				   // are swallowed and do not affect success.
	    				   Cursor eventCursor = contentRes.query(uriEvents, eventArr, "_id="+eventID, null, null);
	    				   
	    				   // Append the event id to the stored location
	    				   while(eventCursor.moveToNext()) {
	    						   ContentValues values1 = new ContentValues();
	    						   values1.put(CalendarContract.Events.EVENT_LOCATION,   eventCursor.getString(0)+"||"+eventID);

	    						Uri updateUri = null;

	    						updateUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventID); 
	    						try{
	    							mainScreenActivity.getContentResolver().update(updateUri, values1, null, null);
	    						}catch (Exception e)
	    						{
	    						      
	    						}
	    				   }
	    				   eventCursor.close();
	    			     }catch (NumberFormatException ex)
	    			     {
	    			    	 success=false;
	    			    	 statusMessage="Failed to create event";
	    			     } 
	    			 }else
	    			 {
	    				 success=false;
	    				 statusMessage="Failed to create event";
	    			 }
	    }
	    
	    //Check the attendes availability and insert them to the list
	    if(success)
	    {   
	    		// Provider attendees are added only when the record has a non-empty list.
	    		// attendersList keeps that list for the local attendee copy further down.
	    		attendersList=eventInfo.attendees;
		    	if(attendersList!=null  && attendersList.size()>0)
		    	{
		    		success=insertAttendees(eventID,attendersList);
		    		if(!success)
		    			statusMessage="Failed to create event attendes";
		    	}
	    }
	   
	    
	    // Stays 0 if the local insert is skipped or fails.
	    long localeventID=0;
	    if(success)
	    {
		   //Now, insert the event into local db
			try
			{
				ContentValues valuesX=new ContentValues();
				// Local column names do not match the EventRecord field names: recurrence goes to
				// I_CategoryID, colorIndex to U_EventStatus and repeatRule to U_CategoryPriority.
				// getEvent reads them back the same way.
				valuesX.put("I_CategoryID", eventInfo.recurrence);
				// I_CalendarEventID (the provider id) and I_CalendarID (from lastModified)
				// together form the key that getEvent and updateEventRow later use to find this
				// row.
				valuesX.put("I_CalendarEventID", eventID);
				valuesX.put("U_EventStatus", eventInfo.colorIndex);
				valuesX.put("U_CategoryPriority", eventInfo.repeatRule);
				valuesX.put("U_AttendesEmailStatus", 0);
				valuesX.put("I_StartDateTime", eventInfo.startMillis);
				valuesX.put("I_EndDateTime", eventInfo.endMillis);
				valuesX.put("I_CalendarID",eventInfo.lastModified);
				valuesX.put("I_Rep",eventRepetition);
				
				Log.e("Tag ", "insert Global.audioName "+CalendarUtils.footerText);
				
				// Voice_Note takes the shared CalendarUtils.footerText, and footerText and
				// headerText are both cleared right after. A value set for one event is therefore
				// written by exactly one local Event write and does not carry into the next.
				valuesX.put("Voice_Note", CalendarUtils.footerText);
				CalendarUtils.footerText=null;
				CalendarUtils.headerText=null;
				
				Log.i("MM CAL", "eventRepetition : "+eventRepetition);
				
				// SQLiteDatabase.insert returns -1 on most failures instead of throwing, so the
				// returned row id is checked as well as the catch below.
				localeventID=writableDB.insert("Event", null, valuesX);
					
				if(localeventID<=0)
				{
					success=false;
					statusMessage="Failed to add event to db";
				}
				Log.d("MM CAL", "inserted");
				
			}catch (Exception e)
			{
				success=false;
				statusMessage="Failed to add event to db";
			}
		}
	    
	    if(success)
	    {
		    if(attendersList!=null  && attendersList.size()>0)
		    {
		    	// Local attendees are keyed by the local row id returned above, not by the
		    	// provider id. getEvent later looks them up through the Event row's I_EventID.
		    	success=insertLocalAttendees(localeventID,attendersList);
		    	if(!success)
		    		statusMessage="Failed to add event attendes";
		    }
	    }
	    
	    if(success)
	    {
		   //Check the alarm availability and insert alarm to the db
		   success=insertAlarmReminder(eventID, eventAlarm);
		   if(!success)
			   statusMessage="Failed to create alarms";
	   }
	   

		//Send mail
		if(success && eventInfo.syncStatus==1)
		{
			
			Calendar currentTime = Calendar.getInstance();
			long current_timeinMills=currentTime.getTimeInMillis();
			// The email reminder fires a number of minutes before the start: the time until the
			// start, less one minute, in whole minutes. A start 30 minutes away gives (1800000 -
			// 60000) / 60000 = 29. A start 90 seconds away gives 30000 / 60000 = 0, and any result
			// of 0 or less is raised to 1.
			int diffInMinutes=(int) ((eventInfo.startMillis-current_timeinMills-1*60000)/(60000));//subtract 1 min for resync
			Log.i("MM CAL", "Email minute  : "+diffInMinutes);
			if(diffInMinutes <=0)
			{
				diffInMinutes=1;
			}
			success=insertEmailReminder(eventID, diffInMinutes);
			
			if(!success)
				statusMessage="Failed to send notifications";
			
		}
		// The local handle is closed here on every path that reaches this point, after all local
		// writes are done.
		writableDB.close();
		dbcategoryCursorFlagHelper.close();	
		
		
		// Posting through a Handler on the main looper runs the runnable on the UI thread,
		// whichever thread called this method. It is posted only when eventIdsyncFlag is true.
		if(eventIdsyncFlag)
		{
			new Handler(mainScreenActivity.getMainLooper()) .post(new ToastRunnableFirst(CalendarEventManager.this));
		}
		
		BackupHelper.requestBackup(mainScreenActivity);
	return eventID;
	}
	
	/**
	 * Adds one provider attendee row per Record, using the record's title as the attendee name and
	 * its note as the email, all tied to eventID. Any exception stops the loop and returns false,
	 * and rows already inserted stay in place. A null list inserts nothing and returns true. The
	 * URI returned by each insert is not inspected, so only a thrown exception counts as failure.
	 */
	@SuppressLint("NewApi")
	private boolean insertAttendees(long eventID, ArrayList<Record> attendersList)
	{
		String attandeeName="";
		String attandeeEmail="";

        boolean success=true;		
		if(attendersList!=null)
	    {
			Log.i("MM CAL", "attendeesDetailsList size: "+attendersList.size());
			ContentResolver cr = mainScreenActivity.getContentResolver();
        	try
        	{
	        	for(Record record:attendersList)
	        	{
	        		
	        		attandeeName=record.getTitle();
	        		attandeeEmail=record.getNote();
	        		
	        		ContentValues valuesA = new ContentValues();
	        		valuesA.put(CalendarContract.Attendees.ATTENDEE_NAME, attandeeName);
	        		valuesA.put(CalendarContract.Attendees.ATTENDEE_EMAIL, attandeeEmail);
	        		valuesA.put(CalendarContract.Attendees.EVENT_ID, eventID);
	
	        		Uri attendees_uri=cr.insert(CalendarContract.Attendees.CONTENT_URI, valuesA);
	        		Log.i("MM CAL", "attandeeName  "+attandeeName);
	        		Log.i("MM CAL", "attandeeEmail  "+attandeeEmail);
	        		Log.i("MM CAL", "eventID  "+eventID);
	        		Log.i("MM CAL", "loop over ");
	        	}
			}catch (Exception e)
			{
				
				success=false;
			}
	    }
	    
		return success;
		
	}
	
	/**
	 * Copies attendees into the local Attendees table under eventID, which callers pass as the
	 * local Event row id. Each Record maps title to name, note to mail, subtitle to mobile and
	 * time to device contact id. One ContentValues is cleared and refilled per record, so no
	 * column carries over from the previous attendee. The method opens and closes its own database
	 * handle. Only an exception returns false, including the NullPointerException from iterating a
	 * null list, because a -1 from insert is not checked.
	 */
	private boolean insertLocalAttendees(long eventID, ArrayList<Record> attendersList)
	{
		String attandeeName="";
		String attandeeEmail="";
		String attandeeMobile="";
		long deviceUserContactID;
		CalendarDatabaseHelper dbcategoryCursorFlagHelper=new CalendarDatabaseHelper( mainScreenActivity);
		SQLiteDatabase db = dbcategoryCursorFlagHelper.getWritableDatabase();
		boolean success=true;	
		long localAttendeesID=0;
        
			ContentValues valuesX = new ContentValues();
        	try
        	{
	        	for(Record record:attendersList)
	        	{
	        		
	        		attandeeName=record.getTitle();
	        		attandeeEmail=record.getNote();
	        		attandeeMobile=record.getSubtitle();
	        		deviceUserContactID=record.getTime();
	        		
	        		valuesX.clear();
	        		valuesX.put("I_EventID", eventID);
	        		valuesX.put("U_AttendeName", attandeeName);
	        		valuesX.put("U_AttendeMail", attandeeEmail);
	        		valuesX.put("U_AttendeMobile", attandeeMobile);
	        		valuesX.put("I_DeviceContactID", deviceUserContactID);
	        		
	        		localAttendeesID=db.insert("Attendees", null, valuesX);
	        		
	        	}
			}catch (Exception e)
			{
				
				success=false;
			}
	    
		db.close();			  	
		dbcategoryCursorFlagHelper.close();
		return success;
		
	}
	
	/**
	 * Updates an existing provider event and its local copy, then rebuilds its attendees and
	 * reminders. modifiedValue is the calendar id the local row is currently stored under, and
	 * updateEventRow uses it to find that row. The later steps run only when exactly one provider
	 * row changed, and only attendee removal feeds back into statusMessage. The backup request and
	 * the ToastRunnableSecond post happen on every outcome.
	 */
	@SuppressLint("NewApi")
	public final void updateEvent(EventRecord eventInfo, long modifiedValue) 
	{
		long eventID=eventInfo.eventId; 
	    boolean success=true;
	  
	    statusMessage="Event updated";
	    //Update the event in the calendar provider
	    success=(updateEventRow(eventInfo,modifiedValue)==1)?true:false;
	    
	    if(!success)
		{
			statusMessage="Failed to update event";
		} 
	    
	    if(success)
	    {
	    	//Remove the attendees of the event from the calendar provider
            boolean attendeesRemoved= deleteAttendees(eventID);
            if(!attendeesRemoved)
                statusMessage="Failed to remove attendees";
	    
		    if(attendeesRemoved)
		    {
		    	//Delete local attendees
		    	  long pkEvent=eventInfo.createdMillis;
		    	  CalendarDatabaseHelper calendarDatabaseHelper = null;
		    	  SQLiteDatabase database;
		    	  try {
		    	      calendarDatabaseHelper = new CalendarDatabaseHelper(mainScreenActivity);
		    	      database = calendarDatabaseHelper.getWritableDatabase();
		    	      database.delete("Attendees", "( I_EventID = ? )",
		    	              new String[]{String.valueOf(pkEvent)});
		    	      database.close();
		    	      calendarDatabaseHelper.close();
		    	  }catch (Exception e)
		    	  {
		    		  e.printStackTrace();
		    	  }
		    }
		    
		    // These inserts run whenever the provider update succeeded, whether or not the removal
		    // above did, and their results are ignored.
		    insertAttendees(eventID, eventInfo.attendees);
		    insertLocalAttendees(eventInfo.createdMillis, eventInfo.attendees);
		    
		  //Update alarms only if non-zero value is there
		    if(eventID!=0)
		    {
				 ContentResolver cr1 = mainScreenActivity.getContentResolver();
				 String deleteWhere1 = " (event_id = ?) AND (method = ?)";
				 String[] deleteWhereArgs1 = new String[] {String.valueOf(eventID),"1"};
				 int  result1 = cr1.delete(CalendarContract.Reminders.CONTENT_URI, deleteWhere1, deleteWhereArgs1);
				 Log.i("MM CAL", "Reminders  deleted: "+result1);
		    }
		    insertAlarmReminder(eventID,eventInfo.calendarId);
		    
		    
	  		long parentID=eventInfo.eventId;
	  		int syncStatus=eventInfo.syncStatus;
	  		//Remove the existing email reminders
	  		if(parentID!=0)
	   	    {
	   			 ContentResolver cr2 = mainScreenActivity.getContentResolver();
	   			 String deleteWhere2 = " (event_id = ?) AND (method = ?)";
	   			 String[] deleteWhereArgs2 = new String[] {String.valueOf(parentID),"2"};
	   			 int result2 = cr2.delete(CalendarContract.Reminders.CONTENT_URI, deleteWhere2, deleteWhereArgs2);
	   			 Log.i("MM CAL", "Reminders  deleted: "+result2);
	   	    }
	  		if(syncStatus==1)
		    {
	  			
	  			Calendar currentTime = Calendar.getInstance();
	  			long current_timeinMills=currentTime.getTimeInMillis();
	  			// Same lead-time rule as createEvent, but with two minutes subtracted. A start 30
	  			// minutes away gives (1800000 - 120000) / 60000 = 28, and any result of 0 or less
	  			// becomes 1.
	  			int diffInMinutes=(int) ((eventInfo.startMillis-current_timeinMills-2*60000)/(60000));//subtract 2 min for resync
	  			diffInMinutes=(diffInMinutes<=0)? 1:diffInMinutes;
	  			Log.i("MM CAL", "Email minute  : "+diffInMinutes);
	  			
	  			insertEmailReminder(parentID, diffInMinutes);
	  		
		    }
	    }
  		
  		
  		BackupHelper.requestBackup(this.mainScreenActivity);
  		
  		new Handler(mainScreenActivity.getMainLooper()) .post(new ToastRunnableSecond(CalendarEventManager.this));
	 }


	/**
	 * Edits one occurrence of a recurring event. createEventException creates a provider exception
	 * for it, using instanceID as the original instance time. Attendees, an alert reminder and,
	 * when syncStatus is 1, an email reminder are then attached to the new exception's provider
	 * id. The local attendees go under the new local row id. The backup request and
	 * ToastRunnableThird run whatever the outcome.
	 */
	@SuppressLint("NewApi")
	public final void updateEventInstance(EventRecord event,long instanceID) {
		 
		
		boolean success=true;
		statusMessage="Event updated";
		
		
		Bundle bundle_created=createEventException(event,instanceID);
		
		// A missing key, when the exception insert did not return a usable id, reads as -1.
		long  eventID=bundle_created.getLong("NEW_EVENT_ID", -1);
		// Without a default argument, Bundle.getLong returns 0 for a missing key, so a failed
		// local insert sends the local attendees to id 0.
		long  eventlocalID=bundle_created.getLong("NEW_LOCAL_EVENT_ID");
		
		 success=(eventID!=-1)?true:false;

		 if(!success)
			 statusMessage="Failed to update event";
		 
		 if(success)
		 {
			 //Add attendees for the event
			 insertAttendees(eventID, event.attendees);
			 insertLocalAttendees(eventlocalID, event.attendees);
		
		
			 insertAlarmReminder(eventID,event.calendarId);
		 
		 
			 //Send invitation to guests
		 
			 int syncStatus=event.syncStatus;
			 if(syncStatus==1)
			 {
				 
				 Calendar currentTime = Calendar.getInstance();
				 long current_timeinMills=currentTime.getTimeInMillis();
				 // Lead time as in updateEvent: minutes to the start less two, floored at 1. A
				 // start 10 minutes away gives (600000 - 120000) / 60000 = 8.
				 int diffInMinutes=(int) ((event.startMillis-current_timeinMills-2*60000)/(60000));//subtract 2 min for resync
				 
				 diffInMinutes=(diffInMinutes>0)? diffInMinutes:1;
				 Log.i("MM CAL", "Email minute  : "+diffInMinutes);
			 
				 insertEmailReminder(eventID, diffInMinutes);
				}
		 	}
		 
		 BackupHelper.requestBackup(this.mainScreenActivity);
		 new Handler(mainScreenActivity.getMainLooper()) .post(new ToastRunnableThird(CalendarEventManager.this));

	}
	
	/**
	 * Writes the record's fields to the provider event eventInfo.eventId, then to the local Event
	 * row matched by that id and by modifiedValue as the stored calendar id. The local row's
	 * I_CalendarID is rewritten from lastModified, so a calendar change also changes the key used
	 * by later lookups. Returns the provider update count. Any exception returns -1, including a
	 * null category, which throws before the provider update. An exception in the local part
	 * leaves the provider row already updated.
	 */
	@SuppressLint("NewApi")
	private int  updateEventRow(EventRecord eventInfo, long modifiedValue) 
	{
		int updateCount=0;
		try
		{
			int eventRepetition=0;
		   ContentValues values = new ContentValues();
		   values.put(CalendarContract.Events.DTSTART, eventInfo.startMillis);
		    values.put(CalendarContract.Events.TITLE,eventInfo.title+ com.renvofen.mmc.year2017.Global.EVENT_TITLE_POSTFIX);
		    values.put(CalendarContract.Events.DESCRIPTION,eventInfo.note);
		    values.put(CalendarContract.Events.CALENDAR_ID, eventInfo.lastModified);
		    
		    String locationOfNote=eventInfo.category;
		    // The "||" tag marks a location that already carries an id. Without the tag, the event
		    // id is appended: "Hall" with id 57 becomes "Hall||57".
		    if(locationOfNote.contains("||"))
			   {
		    	values.put(CalendarContract.Events.EVENT_LOCATION,eventInfo.category);
			   }else
			   {
				   values.put(CalendarContract.Events.EVENT_LOCATION,eventInfo.category+"||"+eventInfo.eventId);
			   }
		  
		    // alarmType goes to ALL_DAY unchanged, so 1 marks an all-day event, as in createEvent.
		    values.put(CalendarContract.Events.ALL_DAY,eventInfo.alarmType);
		    long diff;
		    // The span is split as in createEvent. A 2 h 15 min span is 8100000 ms, giving minute
		    // 135 % 60 = 15, hours 2 and "PT2H15M". Hours do not wrap at 24, so a 25-hour span
		    // gives "PT25H0M".
		    diff=eventInfo.endMillis -eventInfo.startMillis;
		    long minute=(diff/1000/60) % 60;
		    long hours= diff/1000/3600;
		    String  str_duration="PT"+hours+"H"+minute+"M";
		    if(eventInfo.alarmType==1)
		    {
		    	str_duration="PT"+0+"H"+0+"M";
		    }
		    
		    Log.i("MM CAL", "str_duration : "+str_duration);
		     // A recurring event gets its RRULE and DURATION; a single event gets DTEND.
		     // eventRepetition follows the same choice for the local I_Rep column.
		     if(eventInfo.remoteId!=null)
		     {
		    	 values.put(CalendarContract.Events.RRULE, eventInfo.remoteId);
		    	 values.put(CalendarContract.Events.DURATION, str_duration);
		    	 eventRepetition=1;
		     }else
		     {
		    	 values.put(CalendarContract.Events.DTEND, eventInfo.endMillis); 
		     }
	    // Uses the same -1 rule for HAS_ALARM as createEvent, but also writes 0 here, so removing
	    // the alarm clears the flag.
	    if(eventInfo.calendarId!=-1)
	    {
	    	values.put(CalendarContract.Events.HAS_ALARM, 1);
	     }else{
	    	 values.put(CalendarContract.Events.HAS_ALARM, 0);
	     }
		  Uri updateUri = null;
		updateUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventInfo.eventId);
		  
		  Log.i("MM CAL1", "Updated with event_dao.getStartMils() : "+eventInfo.startMillis);
		  Log.i("MM CAL1", "Updated with event_dao.getToMils() : "+eventInfo.endMillis);
		  updateCount = mainScreenActivity.getContentResolver().update(updateUri, values, null, null);
		  
		CalendarDatabaseHelper calendarDatabaseHelper = new CalendarDatabaseHelper(mainScreenActivity);
		SQLiteDatabase databaseWritable = calendarDatabaseHelper.getWritableDatabase();
		  
		ContentValues valuesX=new ContentValues();	
		//Update local db event
		valuesX.put("I_CategoryID", eventInfo.recurrence);
		valuesX.put("I_CalendarEventID", eventInfo.eventId);
		valuesX.put("U_EventStatus", eventInfo.colorIndex);
		valuesX.put("U_CategoryPriority", eventInfo.repeatRule);
		valuesX.put("U_AttendesEmailStatus", 0);
		valuesX.put("I_StartDateTime",eventInfo.startMillis);
		valuesX.put("I_EndDateTime", eventInfo.endMillis);
		valuesX.put("I_CalendarID",eventInfo.lastModified);
		valuesX.put("I_Rep", eventRepetition);
		
		Log.e("Tag ", "insert Global.audioName "+CalendarUtils.footerText);
		
		valuesX.put("Voice_Note", CalendarUtils.footerText);
		CalendarUtils.footerText=null;
		CalendarUtils.headerText=null;
		
		String table = "Event";
		
		// The local row is matched on the provider id and the old calendar id passed in as
		// modifiedValue. The number of local rows changed is not returned, so only the provider
		// count decides success.
		databaseWritable.update(table, valuesX, " I_CalendarEventID = ? AND I_CalendarID = ? ", new String[] {eventInfo.eventId+"",String.valueOf(modifiedValue)});
		databaseWritable.close();
		calendarDatabaseHelper.close();
		
		Log.d("MM CAL", "updated");  
		Log.i("MM CAL", "Rows updated: " + updateCount);
		
		}catch (Exception e) {
		Log.e("MM CAL", e.getMessage());
		updateCount=-1;
		}
		return updateCount;
	}
	
	
	/**
	 * Removes every provider attendee row for eventID. The delete count is ignored, so zero
	 * matching rows still returns true; only an exception returns false.
	 */
	@SuppressLint("NewApi")
	private boolean deleteAttendees(long eventID)
	{
        boolean success=true;		
		
    	try
    	{
        		
        	ContentResolver cr1 = mainScreenActivity.getContentResolver();
        	String deleteWhere1 = " (event_id = ?)";
        	String[] deleteWhereArgs1 = new String[] {String.valueOf(eventID)};
        	cr1.delete(CalendarContract.Attendees.CONTENT_URI, deleteWhere1, deleteWhereArgs1);
        		
        		
		}catch (Exception e)
		{
			e.printStackTrace();
			success=false;
		}
	    
		return success;
		
	}
	
	
	    /**
	     * Deletes the provider event by id. Only when the provider removed at least one row does
	     * it also delete the local Event rows holding that provider id; local Attendees rows are
	     * not deleted here. Returns the provider delete count, which is 0 when nothing matched. A
	     * backup is requested either way.
	     */
	    @SuppressLint("NewApi")
	    public final int deleteEvent( long eventId) 
	    {
		int  deleteCount=0;
		Uri updateUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
	    deleteCount = mainScreenActivity.getContentResolver().delete(updateUri, null, null);
	    if(deleteCount>0){
	    	CalendarDatabaseHelper dbcategoryCursorFlagHelper=new CalendarDatabaseHelper( mainScreenActivity);
			SQLiteDatabase dbd = dbcategoryCursorFlagHelper.getWritableDatabase();
			dbd.delete("Event", "I_CalendarEventID = ?", new String[]{""+eventId});   
    		
    		try{
    		dbd.close();
    		dbcategoryCursorFlagHelper.close();
    		}catch(Exception e)
    		{
    			Log.e("MM CAL1", "Error while closing connections");	
    		}
    	
	    }
	    
    	   Log.i("MM CAL", "Rows deleted: " + deleteCount);
    	   BackupHelper.requestBackup(mainScreenActivity);
		return deleteCount;
	    }
	    
	    
	    /**
	     * Cancels one occurrence of a recurring event by inserting a cancelled exception row for
	     * it. profile.getName() must be the parent event id as a decimal string, because it is
	     * parsed with Long.parseLong outside any catch. profile.serial is the original instance
	     * time, getStreet() is the calendar id and getZip() is the title. Returns 1 only when the
	     * last exception insert succeeded and its bookkeeping finished, otherwise 0.
	     */
	    @SuppressLint("NewApi")
		public final int deleteRecurringInstance(Profile profile)
	    {

	        ContentValues values = new ContentValues();
	        values.put(CalendarContract.Events.ORIGINAL_INSTANCE_TIME,profile.serial);
	        values.put(CalendarContract.Events.STATUS, CalendarContract.Events.STATUS_CANCELED);
	        TimeZone tz = java.util.TimeZone.getDefault();
	        tz = TimeZone.getTimeZone("UTC");
	 	    
	    //Temporary placeholder event, removed again once it has been created
	    ContentValues valuesx = new ContentValues();
	    valuesx.put(CalendarContract.Events.RRULE, "FREQ=WEEKLY;UNTIL=20121231T246060");
	    valuesx.put(CalendarContract.Events.DURATION, "PT1H0M");
	    valuesx.put(CalendarContract.Events.DTSTART, "1354300200000");
	    valuesx.put(CalendarContract.Events.TITLE,"test");
	    valuesx.put(CalendarContract.Events.DESCRIPTION,"test description");
	    valuesx.put(CalendarContract.Events.CALENDAR_ID, profile.getStreet());
	    valuesx.put(CalendarContract.Events.EVENT_TIMEZONE, tz.getID());
	    Uri uri = mainScreenActivity.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, valuesx);
	    Boolean  uriCreated=true;
	    
	    // If the placeholder insert fails, or its id is not a decimal long, the delete is skipped
	    // and the method carries on.
	    if((uri==null) || (uri.toString().isEmpty()))
	    {
	 	   uriCreated=false;
	    }
	    
	    if(uriCreated.booleanValue())
	    {
	 	   try
	 	   {
	 		     String resultStrx = uri.getLastPathSegment();
	 		     if ( resultStrx != null && !resultStrx.isEmpty())
	 		     {   
	 		    	 resultStrx = resultStrx.trim();
	 		         long eventIDx = Long.parseLong(resultStrx);
	 		        
	 		        deleteEvent(eventIDx);
	 		     }
	 	   }catch (NumberFormatException ex)
	 	      {
	 		   
	 			  Boolean.valueOf(false);
	 	       } 
	    }  
	    
	    	// First pass. The parent row is read for its time zone, all-day flag, sync id and
	    	// start, and a cancelled exception built from them is inserted under the parent's
	    	// exception URI. deleteEvent then removes that exception by id, so on success this
	    	// pass leaves no exception behind. Failures in the parse or the delete are swallowed.
	    	Cursor cursor = mainScreenActivity.getContentResolver()
					.query(Uri.parse("content://com.android.calendar/events").buildUpon().build(), new String[] { "calendar_timezone", "allDay", "calendar_id", "_sync_id", "ownerAccount" ,
							"dtstart" }, "_id=" + Long.parseLong(profile.getName()), null, null);

			while (cursor.moveToNext()) {
			
				
				String calendarTimeZone = cursor.getString(0);
				String allDayEvent = cursor.getString(1);
				long calendarId = cursor.getLong(2); 
				String syncId = cursor.getString(3);
				String ownerAccount = cursor.getString(4); 
				String dateTimeStart = cursor.getString(5); 

			
				ContentValues values1=new ContentValues();
				values1.put( CalendarContract.Events.TITLE,profile.getZip() + com.renvofen.mmc.year2017.Global.EVENT_TITLE_POSTFIX);
				values1.put( CalendarContract.Events.EVENT_TIMEZONE, calendarTimeZone);
			
				values1.put( CalendarContract.Events.ORIGINAL_SYNC_ID, syncId);
				values1.put( CalendarContract.Events.HAS_ALARM, "0" );
				values1.put( CalendarContract.Events.HAS_ATTENDEE_DATA, "0" );
				values1.put( CalendarContract.Events.ALL_DAY, allDayEvent );
				values1.put(CalendarContract.Events.DTSTART, dateTimeStart);

				values1.put(CalendarContract.Events.ORIGINAL_INSTANCE_TIME,profile.serial);
				values1.put(CalendarContract.Events.STATUS, CalendarContract.Events.STATUS_CANCELED);
				
				Uri uri_event=Uri.withAppendedPath(CalendarContract.Events.CONTENT_EXCEPTION_URI, String.valueOf(Long.parseLong(profile.getName())));
				
					Uri uri1=mainScreenActivity.getContentResolver().insert(uri_event, values1);
					String resultStr_1=null ;
											try {
											    resultStr_1 = uri1.getLastPathSegment();
											   
											    int eventId=Integer.parseInt(resultStr_1);
											    
											    deleteEvent(eventId);
											  
											} catch (Exception e) {
											}
					
			}
				
			cursor.close();
			int result=0;
			// Second pass. It repeats the same query and insert but keeps the cancelled exception
			// this time, and result becomes 1 only if the bookkeeping below completes.
			Cursor cursor2 = mainScreenActivity.getContentResolver()
					.query(Uri.parse("content://com.android.calendar/events").buildUpon().build(), new String[] { "calendar_timezone", "allDay", "calendar_id", "_sync_id", "ownerAccount" ,
							"dtstart" }, "_id=" + Long.parseLong(profile.getName()), null, null);

			while (cursor2.moveToNext()) {
			
				
				String calendarTimeZone = cursor2.getString(0);
				String allDayEvent = cursor2.getString(1);
				long calendarId = cursor2.getLong(2); 
				String syncId = cursor2.getString(3);
				String ownerAccount = cursor2.getString(4); 
				String dateTimeStart = cursor2.getString(5);
			   
				ContentValues values1=new ContentValues();
				values1.put( CalendarContract.Events.TITLE,profile.getZip() + com.renvofen.mmc.year2017.Global.EVENT_TITLE_POSTFIX);
				values1.put( CalendarContract.Events.EVENT_TIMEZONE, calendarTimeZone);
			
				values1.put( CalendarContract.Events.ORIGINAL_SYNC_ID, syncId);
				values1.put( CalendarContract.Events.HAS_ALARM, "0" );
				values1.put( CalendarContract.Events.HAS_ATTENDEE_DATA, "0" );
				values1.put( CalendarContract.Events.ALL_DAY, allDayEvent );
				values1.put(CalendarContract.Events.DTSTART, dateTimeStart);

				values1.put(CalendarContract.Events.ORIGINAL_INSTANCE_TIME,profile.serial);
				values1.put(CalendarContract.Events.STATUS, CalendarContract.Events.STATUS_CANCELED);
				
				Uri uri_event=Uri.withAppendedPath(CalendarContract.Events.CONTENT_EXCEPTION_URI, String.valueOf(Long.parseLong(profile.getName())));
				
					Uri uri1=mainScreenActivity.getContentResolver().insert(uri_event, values1);
					if(uri1!=null)
					{
						result=0;
											try {
											    //Remember the cancelled instance for holding deleted availability
											    SharedPreferences sharedPreferences = mainScreenActivity.getSharedPreferences("DELETED_EVENT_INSTANCE", Context.MODE_PRIVATE);
										    	// The enable flag defaults to true, so the first
										    	// cancelled instance is already recorded. Each later
										    	// one appends another entry. With an empty store,
										    	// parent id "42", instance time 1000 and calendar
										    	// "3", the value becomes "42_1000_3#", and the next
										    	// entry starts right after the "#".
										    	Boolean eventInstance_enable = sharedPreferences.getBoolean("enable", true);
										    	String eventInstance_current_id = sharedPreferences.getString("id", "");
												
												if(eventInstance_enable){				
													 
													 //Entries are stored as eventId_instanceTime_calendarId#
												      String event_id_arr= eventInstance_current_id+profile.getName()+"_"+profile.serial+"_"+profile.getStreet()+"#";	
												      
													 SharedPreferences.Editor sharedPreferences_event_ids_edit=mainScreenActivity.getSharedPreferences("DELETED_EVENT_INSTANCE", Context.MODE_PRIVATE).edit();
													 sharedPreferences_event_ids_edit.putString("id", event_id_arr);
													 sharedPreferences_event_ids_edit.putBoolean("enable", true);
													 sharedPreferences_event_ids_edit.commit();				
													 
												}
											    
											    int result_val=0;
												
												// The new exception id must parse as an int.
												// Otherwise the catch leaves result at 0, although
												// the preference entry above has already been saved.
												result_val=Integer.parseInt(uri1.getLastPathSegment());
												
												//Mark the parent event as having edited instances
												if(mainScreenActivity.getSharedPreferences("EVENT_INSTANCE_PREFERENCE_CHECK", Context.MODE_PRIVATE).getString(profile.getName(), "").equals(""))
												{
														SharedPreferences.Editor sharedPreferences_eventInstance_text_edit = mainScreenActivity.getSharedPreferences("EVENT_INSTANCE_PREFERENCE_CHECK", Context.MODE_PRIVATE).edit();
														sharedPreferences_eventInstance_text_edit.putString(profile.getName(), "yes");									
														sharedPreferences_eventInstance_text_edit.commit();	
												}
												result=1;

											} catch (Exception e) {
											}
					}
					
			}
			cursor2.close();
			BackupHelper.requestBackup(mainScreenActivity);
			
			return result;	 
		    
	 }

	/**
	 * Turns one occurrence of eventInfo.eventId into a standalone exception event, records it
	 * locally, and returns the ids in a Bundle. NEW_EVENT_ID is set when the kept provider insert
	 * yields an id, and NEW_LOCAL_EVENT_ID when the local insert returns a positive row id.
	 * modifiedValue becomes ORIGINAL_INSTANCE_TIME, which identifies the occurrence being
	 * replaced. Exceptions thrown inside the try are logged, and the bundle is returned with
	 * whatever keys were set so far.
	 */
	@SuppressLint("NewApi")
	private Bundle createEventException(EventRecord eventInfo, long modifiedValue)
	{
		Bundle bundle=new Bundle();
		 
		TimeZone tz = java.util.TimeZone.getDefault();
		 // All-day exceptions use UTC and timed ones the default zone. The same zone is used for
		 // the placeholder and for the exception.
		 if(eventInfo.alarmType==1)
		 {
			tz = TimeZone.getTimeZone("UTC");
		 }
		  		 
	    //Temporary placeholder event, removed again once it has been created
	    ContentValues valuesc = new ContentValues();
	    valuesc.put(CalendarContract.Events.RRULE, "FREQ=WEEKLY;UNTIL=20121231T246060");
	    valuesc.put(CalendarContract.Events.DURATION, "PT1H0M");
	    valuesc.put(CalendarContract.Events.DTSTART, "1354300200000");
	    valuesc.put(CalendarContract.Events.TITLE,"test");
	    valuesc.put(CalendarContract.Events.DESCRIPTION,"test description");
	    valuesc.put(CalendarContract.Events.CALENDAR_ID, eventInfo.lastModified);
	    valuesc.put(CalendarContract.Events.EVENT_TIMEZONE, tz.getID());
	    Uri uri = this.mainScreenActivity.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, valuesc);
	    Boolean  uriCreated=true;
	    
	    if((uri==null) || (uri.toString().isEmpty()))
	    {
	 	   uriCreated=false;
	    }
	    
	    if(uriCreated.booleanValue())
	    {
	 	   try
	 	   {
	 		     String resultStrx = uri.getLastPathSegment();
	 		     if ( resultStrx != null && !resultStrx.isEmpty())
	 		     {   
	 		    	 resultStrx = resultStrx.trim();
	 		         long eventIDx = Long.parseLong(resultStrx);
	 		        
	 		        deleteEvent(eventIDx);
	 		     }
	 	   }catch (NumberFormatException ex)
	 	      {
	 		   
	 	       } 
	    }
	  
		//insert new entry as event exception to the calendar provider
	    ContentValues values = new ContentValues();
	    values.put(CalendarContract.Events.DTSTART, eventInfo.startMillis);
	    values.put(CalendarContract.Events.TITLE, eventInfo.title.trim()+ com.renvofen.mmc.year2017.Global.EVENT_TITLE_POSTFIX);
	    values.put(CalendarContract.Events.DESCRIPTION, eventInfo.note);
	    
	    // A null category becomes "" so the id tag still applies: "" with id 57 gives "||57".
	    String locationOfNote=(eventInfo.category!=null)?eventInfo.category:"";
	    if(locationOfNote.contains("||"))
		   {
	    	values.put(CalendarContract.Events.EVENT_LOCATION,eventInfo.category);
		   }else
		   {
			   values.put(CalendarContract.Events.EVENT_LOCATION,locationOfNote+"||"+eventInfo.eventId);
		   }
	    
	    values.put(CalendarContract.Events.EVENT_TIMEZONE, tz.getID());
	    values.put(CalendarContract.Events.ALL_DAY,eventInfo.alarmType);
	    // ORIGINAL_INSTANCE_TIME ties the exception to the occurrence it replaces. Its length is
	    // given by DURATION rather than DTEND, and RRULE is written as an empty string so the
	    // exception does not carry the parent's rule.
	    values.put(CalendarContract.Events.ORIGINAL_INSTANCE_TIME,modifiedValue);
	    
	     long diff;
		  diff=eventInfo.endMillis - eventInfo.startMillis;
		  // The duration here is the real span even for all-day exceptions, whereas createEvent
		  // and updateEventRow force it to zero for those. A 45-minute span gives "PT0H45M".
		  long minute=(diff/1000/60) % 60;
		  long hours= diff/1000/3600;
		  String  str_duration="PT"+hours+"H"+minute+"M";
	    values.put(CalendarContract.Events.DURATION, str_duration);
	    values.put(CalendarContract.Events.RRULE, "");
	  
	    if(eventInfo.calendarId!=-1)
	    {
	    	values.put(CalendarContract.Events.HAS_ALARM, 1);
	     }else{
	    	 values.put(CalendarContract.Events.HAS_ALARM, 0);
	     }
       
		  int newEventId=0;
		    
			  // The insert goes to CONTENT_EXCEPTION_URI with the parent event id appended, which
			  // is the provider's path for exceptions to a recurring event.
			  Uri.Builder builder = CalendarContract.Events.CONTENT_EXCEPTION_URI.buildUpon();
		        ContentUris.appendId(builder, eventInfo.eventId);
			 
		        
		        try
			    {
			    	
			    	Log.i("MM CAL", "eNote.getStartTimeMill()  : "+eventInfo.startMillis);
					// The first exception insert is deleted right away by its id. Only the second
					// insert, with identical values, is kept and reported. If the second insert
					// returns null, newEventId still holds the first, already deleted id (or 0),
					// the local row is written with it, and NEW_EVENT_ID stays unset.
					Uri uri1=this.mainScreenActivity.getContentResolver().insert(builder.build(), values);
					String resultStr_1=null ;

					if(uri1!=null) 
					{
						Log.i("MM CAL", "resultUri  : "+uri1);
						 resultStr_1 = uri1.getLastPathSegment();
						 
						
							 if ( resultStr_1 != null && !resultStr_1.isEmpty())
				 		     {   
				 		    	 
				 		         // Ids are parsed as int here, so an id outside the int range
				 		         // throws NumberFormatException and jumps to the catch.
				 		         newEventId = Integer.parseInt(resultStr_1);
				 		        
				 		        deleteEvent(newEventId);
				 		     }
					}
				    
			    	
			    	Log.i("MM CAL", "eNote.getStartTimeMill()  : "+eventInfo.startMillis);
						Uri uri2=this.mainScreenActivity.getContentResolver().insert(builder.build(), values);
					
					resultStr_1=null ;
				
					if(uri2!=null) 
					{
						Log.i("MM CAL", "resultUri  : "+uri2);
						 resultStr_1 = uri2.getLastPathSegment();
						 
						 if ( resultStr_1 != null && !resultStr_1.isEmpty())
			 		     {   
							
							    //Remember the edited instance for holding deleted availability
						    	SharedPreferences sharedPreferences = this.mainScreenActivity.getSharedPreferences("DELETED_EVENT_INSTANCE", Context.MODE_PRIVATE);
						    	Boolean eventInstance_enable = sharedPreferences.getBoolean("enable", true);
						    	String eventInstance_current_id = sharedPreferences.getString("id", "");
								if(eventInstance_enable)
								{				
										 //Entries are stored as eventId_instanceTime_calendarId#
										 String event_id_arr= eventInstance_current_id + eventInfo.eventId + "_"+ modifiedValue + "_" + eventInfo.lastModified+ "#";	
									     
										 SharedPreferences.Editor sharedPreferences_event_ids_edit=this.mainScreenActivity.getSharedPreferences("DELETED_EVENT_INSTANCE", Context.MODE_PRIVATE).edit();
										 sharedPreferences_event_ids_edit.putString("id", event_id_arr);
										 sharedPreferences_event_ids_edit.putBoolean("enable", true);
										 sharedPreferences_event_ids_edit.commit();
										 
										
								}
								
								newEventId=Integer.parseInt(resultStr_1);
								bundle.putLong("NEW_EVENT_ID", newEventId);
								
								//Mark the parent event as having edited instances
								if(this.mainScreenActivity.getSharedPreferences("EVENT_INSTANCE_PREFERENCE_CHECK", Context.MODE_PRIVATE).getString(eventInfo.eventId+"", "").equals(""))
								{
										SharedPreferences.Editor sharedPreferences_eventInstance_text_edit = this.mainScreenActivity.getSharedPreferences("EVENT_INSTANCE_PREFERENCE_CHECK", Context.MODE_PRIVATE).edit();
								    	sharedPreferences_eventInstance_text_edit.putString(eventInfo.eventId+"", "yes");									
								    	sharedPreferences_eventInstance_text_edit.commit();	
								}
								
			 		     }
						 				 
				   }
				
				    	//Inserting to local db
				    	CalendarDatabaseHelper calendarDatabaseHelper = new CalendarDatabaseHelper( this.mainScreenActivity);
				    	SQLiteDatabase databaseWritable = calendarDatabaseHelper.getWritableDatabase();

				    	 
				    	ContentValues valueslocaldb = new ContentValues();					
							//Set new values to event table
						valueslocaldb.put("I_CategoryID", eventInfo.recurrence);
						// The local copy points at the kept exception's provider id and at the
						// calendar from lastModified, and it again consumes
						// CalendarUtils.footerText as its voice note.
						valueslocaldb.put("I_CalendarEventID", newEventId);
						valueslocaldb.put("U_EventStatus", eventInfo.colorIndex);
						valueslocaldb.put("U_CategoryPriority", eventInfo.repeatRule);
						valueslocaldb.put("U_AttendesEmailStatus", 0);
						valueslocaldb.put("I_StartDateTime",eventInfo.startMillis);
						valueslocaldb.put("I_EndDateTime", eventInfo.endMillis);
						valueslocaldb.put("I_CalendarID",eventInfo.lastModified);
						valueslocaldb.put("I_Rep", 0);//For non repetitive events 
						
						Log.i("MM CAL", "eventRepetition : "+0);
						
						
						Log.e("Tag", "Insert Global.audioName "+CalendarUtils.footerText);
						valueslocaldb.put("Voice_Note", CalendarUtils.footerText);
						CalendarUtils.footerText=null;
						CalendarUtils.headerText=null;
					
					   				    	
					    	// A row id of 0 or less leaves NEW_LOCAL_EVENT_ID unset and sets
					    	// statusMessage, and updateEventInstance then reads the local id as 0.
					    	long localEventIDx = databaseWritable.insert("Event", null, valueslocaldb);
					    	if(localEventIDx>0)
					    	{
					    		
					    		bundle.putLong("NEW_LOCAL_EVENT_ID", localEventIDx);
					    	}
					    	else
					    	{
					    		statusMessage="Error on inserting local db";
					    	}
						
			        	databaseWritable.close();
			        	calendarDatabaseHelper.close();
			        	Log.d("MM CAL", "inserted");
					       
			  
			    }catch (Exception e)
			    {
			    	e.printStackTrace();
			    	Log.i("MM CAL", "Eroor  : "+e.getMessage());
			    }
		    
	
		return bundle;
	}
	
	/**
	 * Rebuilds an EventRecord from three sources: the provider Events row, the local Event row
	 * with its Attendees, and the provider reminders. Fields mirror the columns createEvent and
	 * updateEventRow write: calendar id goes to lastModified, location to category, ALL_DAY to
	 * alarmType, RRULE to remoteId and Voice_Note to guests. A missing provider row leaves
	 * calendar id 0 and null strings. A missing local row leaves local id 0, so attendees are
	 * searched under id 0.
	 */
	@SuppressLint("NewApi")
	public final EventRecord getEvent(long eventID)
	{
		ContentResolver contentRes = mainScreenActivity.getContentResolver();
        
		long calendId = 0;
		String eventTitle = null;
		String summary = null;
		String location = null;
		String rrule = null;
		int allDay=0;
        long startTime = 0;
        long endTime = 0;
        String duration = "";
        
        String[] eventArr = new String[] { CalendarContract.Events.CALENDAR_ID, CalendarContract.Events._ID, CalendarContract.Events.TITLE, CalendarContract.Events.DESCRIPTION,CalendarContract.Events.EVENT_LOCATION, CalendarContract.Events.DTSTART, CalendarContract.Events.DTEND , CalendarContract.Events.ALL_DAY ,CalendarContract.Events.HAS_ALARM,CalendarContract.Events.HAS_ATTENDEE_DATA,CalendarContract.Events.RRULE,CalendarContract.Events.DURATION};
        
        
        // Only the first matching provider row is read, and the id is passed as a bound selection
        // argument.
        Cursor eventCursor = contentRes.query(CalendarContract.Events.CONTENT_URI, eventArr, "(_id = ?)", new String[] { String.valueOf(eventID) }, null);
       
        if(eventCursor!=null) 
        {
        	if(eventCursor.moveToFirst())
        	{
	        	calendId = eventCursor.getLong(0);
	            eventTitle = eventCursor.getString(2);
	            summary = eventCursor.getString(3);
	            location = eventCursor.getString(4);
	            startTime = eventCursor.getLong(5);
	            endTime = eventCursor.getLong(6);
	            allDay=eventCursor.getInt(7);
	            eventCursor.getString(8);
	            eventCursor.getString(9);
	            rrule=eventCursor.getString(10);
	            duration=eventCursor.getString(11);
        	}
        	eventCursor.close();
        }
        Log.i("MM CAL", "EVENT  calendarID: "+calendId);
       int eventColor=0;
       int eventCategoryID=0;
       String eventTuneName="";
       String eventAttendiesMails="";
       long eventLocalID=0;
       ArrayList<Record> attendeesList=new ArrayList<>();
       
       CalendarDatabaseHelper calendarDatabaseHelper = new CalendarDatabaseHelper( mainScreenActivity);
       SQLiteDatabase databaseReadable = calendarDatabaseHelper.getWritableDatabase();
       
       // The local row is found by the provider id plus the provider calendar id just read, the
       // same pair createEvent stored in I_CalendarEventID and I_CalendarID.
       Cursor cursorEvent=databaseReadable.query("Event", 
       		new String[] {"I_EventID","I_CategoryID","U_EventStatus","U_CategoryPriority","Voice_Note" },"( I_CalendarEventID  = ?) AND (I_CalendarID = ? )",new String[]{String.valueOf(eventID),String.valueOf(calendId)}, null, null, null);
       
	if(cursorEvent.moveToNext())
	{
		eventLocalID=cursorEvent.getLong(0);
		eventCategoryID=cursorEvent.getInt(1);
		eventColor=cursorEvent.getInt(2);
		eventAttendiesMails=cursorEvent.getString(3);
		eventTuneName=cursorEvent.getString(4);
	}
		
		
		Cursor cursorAttendees=databaseReadable.query("Attendees", 
	       		new String[] {"I_AttendeesID","U_AttendeName","U_AttendeMail","U_AttendeMobile","I_DeviceContactID" },"( I_EventID  = ?)",new String[]{String.valueOf(eventLocalID)}, null, null, null);
		
	// Every local attendee under the local row id is read back. Title, note, subtitle and time on
	// each Record mirror what insertLocalAttendees wrote, and number holds the attendee row id.
	while(cursorAttendees.moveToNext())
	{	
		int attendeesID=cursorAttendees.getInt(0);
		String attendeesName=cursorAttendees.getString(1);
		String email=cursorAttendees.getString(2);
		String phoneNo=cursorAttendees.getString(3);
		long deviceUserContactID=cursorAttendees.getLong(4);
		Record record=new Record();
		record.setnumber(attendeesID);
		record.setTitle(attendeesName);
		record.setNote(email);
		record.setSubtitle(phoneNo);
		record.setTime(deviceUserContactID);
		
		attendeesList.add(record);
	
		Log.i("MM CAL", "EVENT  I_AttendeesID: "+attendeesID);
		Log.i("MM CAL", "EVENT  U_AttendeName: "+attendeesName);
		Log.i("MM CAL", "EVENT  U_AttendeMail: "+email);
		Log.i("MM CAL", "EVENT  U_AttendeMobile: "+phoneNo);
		Log.i("MM CAL", "EVENT  i_deviceContactID: "+deviceUserContactID);
	}
	cursorEvent.close();
	cursorAttendees.close();
	databaseReadable.close();
	calendarDatabaseHelper.close();
	
	//Get the alarm value of the event
		 String[] mReminderProjection = new String[] {
			       CalendarContract.Reminders.EVENT_ID,
			       CalendarContract.Reminders.MINUTES,
			       CalendarContract.Reminders.METHOD,
			       };
	
		
		 ContentResolver cr = mainScreenActivity.getContentResolver();
		 Uri remindrUri = CalendarContract.Reminders.CONTENT_URI;
		 String selection = "(event_id = ?) AND (method = ?)";
		 String[] selectionArgs = new String[] {String.valueOf(eventID),""+CalendarContract.Reminders.METHOD_ALERT};
		 // Submit the query
		 Cursor reminderCursor =cr.query(remindrUri,
		                          mReminderProjection,
		                          selection,
		                          selectionArgs,
		                          null);
		 
		 // The alert reminder minutes go into calendarId. With several alert rows the last row
		 // read wins, and with none the value stays -1, which createEvent and updateEvent treat as
		 // no alarm. A single 15-minute alert yields calendarId 15.
		 int alarmReminder=-1;
		 
		 if(reminderCursor.getCount()>0)
		 {
			 while (reminderCursor.moveToNext()) {
				 alarmReminder=reminderCursor.getInt(1);
				} 
		 }
		 reminderCursor.close();
		 
		 
		 // Any email reminder row sets syncStatus to 1, the value that makes updateEvent write an
		 // email reminder again, so an update after a read keeps it. With no email row the value
		 // stays -1. The stored minutes are not read back.
		 int emailReminder=-1;
		 //Get email sent status
		 Uri remindrUri1 = CalendarContract.Reminders.CONTENT_URI;
		 String selection1 = "(event_id = ?) AND (method = ?)";
		 String[] selectionArgs1 = new String[] {String.valueOf(eventID),""+CalendarContract.Reminders.METHOD_EMAIL};
		 // Submit the query
		 Cursor remindrCursor_email =cr.query(remindrUri1,
		                          mReminderProjection,
		                          selection1,
		                          selectionArgs1,
		                          null);
		
		 if(remindrCursor_email.getCount()>0)
		 {
		
			 while (remindrCursor_email.moveToNext()) {
				 emailReminder=1;
				} 
		 }
		 remindrCursor_email.close();
	
	
	Log.i("MM CAL", "eventID : "+eventID);
	
	EventRecord eventNoteDAO=new EventRecord();
	Log.i("MM CAL", "calendarID : "+calendId);
	 
	     eventNoteDAO.lastModified=calendId;
	     eventNoteDAO.eventId=eventID;
	     eventNoteDAO.duration=duration;
	     eventNoteDAO.title=eventTitle;
	     eventNoteDAO.note=summary;
	     eventNoteDAO.guests=eventTuneName;
	     eventNoteDAO.category=location;
	     eventNoteDAO.startMillis=startTime;
	     eventNoteDAO.endMillis=endTime;
	     Log.i("MM CAL", "eventAllday : "+allDay);
	     eventNoteDAO.alarmType=allDay;
	     eventNoteDAO.remoteId=rrule;
	     eventNoteDAO.recurrence=eventCategoryID;
	     eventNoteDAO.colorIndex=eventColor;
	     eventNoteDAO.repeatRule=eventAttendiesMails;
	     eventNoteDAO.createdMillis=eventLocalID;
	     eventNoteDAO.attendees=attendeesList;
	     eventNoteDAO.calendarId=alarmReminder;
	     eventNoteDAO.syncStatus=emailReminder;
	     // date and endTimeText carry the same millis as text. getEventInstance fills them from
	     // the DTSTART and DTEND strings instead.
	     eventNoteDAO.date=String.valueOf(startTime);
	     eventNoteDAO.endTimeText=String.valueOf(endTime);
    
		return eventNoteDAO;
	
	}
	
	
	/**
	 * Reads one occurrence through the Instances table, then adds the local row, attendees and
	 * reminders the same way getEvent does. Instances.CONTENT_URI takes two appended millisecond
	 * values as the begin and end of its search window, so calenderID and instanceID serve as that
	 * window here, and only visible instances of eventID inside it match. startMillis and
	 * endMillis hold the instance's BEGIN and END, while date and endTimeText hold the event's
	 * DTSTART and DTEND as strings.
	 */
	@SuppressLint("NewApi")
	public final EventRecord getEventInstance(long eventID,long calenderID,long instanceID) {
		
		ContentResolver contentRes = mainScreenActivity.getContentResolver();
        
		long availableCalendId = 0;
		String eventTitle = null;
		String summary = null;
		String location = null;
		int alarmOnOff=0;
		String eventRememberMe=null;
		String eventRepeat=null;
		String recureingString=null;
		String durationStr="";
		String dtStartStr=null;
		String dtEndStr=null;
		 long beginVal = 0;
		 long endVal = 0;
                   
		 String[] INSTANCE_PROJECTION = new String[] {
		        CalendarContract.Instances.CALENDAR_ID,           // 0
		        CalendarContract.Instances.EVENT_ID,              // 1
		        CalendarContract.Instances._ID,                   // 2
		        CalendarContract.Instances.TITLE,          // 3
		        CalendarContract.Instances.DESCRIPTION,         // 4
		        CalendarContract.Instances.HAS_ALARM,         // 5
		        CalendarContract.Instances.ALL_DAY,         // 6
		        CalendarContract.Instances.VISIBLE,         // 7
		        CalendarContract.Instances.BEGIN,         // 8
		        CalendarContract.Instances.END,         // 9
		        CalendarContract.Instances.HAS_ATTENDEE_DATA,         // 10
		        CalendarContract.Instances.EVENT_LOCATION,         // 11
		        CalendarContract.Instances.DTSTART,         // 12
		        CalendarContract.Instances.DTEND,         // 13
		        CalendarContract.Instances.RRULE,         // 14
		        CalendarContract.Instances.DURATION         // 15
		      };

     
		String selection=CalendarContract.Instances.VISIBLE+" = ? AND "+CalendarContract.Instances.EVENT_ID+" = ? ";
		String[] selectionArgs=new String[]{"1",String.valueOf(eventID)};
		
		
        // Construct the query with the desired date range.
        Uri.Builder builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
        ContentUris.appendId(builder, calenderID);
        ContentUris.appendId(builder, instanceID);
        
        Cursor eventCursor =contentRes.query(builder.build(), INSTANCE_PROJECTION, selection, selectionArgs, null);
       
      if(eventCursor.moveToFirst())
      {
    	
        // With several matches in the window, each field is overwritten on every row, so the last
        // row returned wins. No match leaves calendar id 0 and null fields.
        do {
        
        Log.i("MM CAL", "EVENT  instanceID_l : "+eventCursor.getLong(2));
        availableCalendId = eventCursor.getLong(0);
        eventCursor.getString(1);
      
        eventTitle = eventCursor.getString(3);
        summary = eventCursor.getString(4);
        location= eventCursor.getString(11);
        beginVal = eventCursor.getLong(8);
        endVal = eventCursor.getLong(9);
        
        // Index 6 is ALL_DAY, stored in alarmType as in getEvent. Index 14, RRULE, goes to
        // remoteId and index 15 to duration.
        alarmOnOff=eventCursor.getInt(6);
        eventRememberMe=eventCursor.getString(5);
        recureingString=eventCursor.getString(10);
        eventRepeat=eventCursor.getString(14);
        
        durationStr=eventCursor.getString(15);
        dtStartStr=eventCursor.getString(12);
        dtEndStr=eventCursor.getString(13);
     
      }
     while (eventCursor.moveToNext());
      
      }
      
      eventCursor.close();
	  CalendarDatabaseHelper calendarDatabaseHelper = new CalendarDatabaseHelper(this.mainScreenActivity);
	  SQLiteDatabase databaseReadable = calendarDatabaseHelper.getWritableDatabase();    
       long eventLocalID=0;
       int eventColor=0;
      
       
       int eventCategoryID=0;
       String eventTuneName=null;
       String eventAttendiesMails="";
       ArrayList<Record> attendeesList=new ArrayList<>();
     
// The local lookup uses the calendar id taken from the instance row, so when no instance was found
// it searches for calendar id 0.
Cursor cursorEvent=databaseReadable.query("Event", 
    		new String[] {"I_EventID","I_CategoryID","U_EventStatus","U_CategoryPriority","Voice_Note" },"( I_CalendarEventID  = ?) AND (I_CalendarID = ? )",new String[]{String.valueOf(eventID),String.valueOf(availableCalendId)}, null, null, null);
    
	if(cursorEvent.moveToNext())
	{
		eventLocalID=cursorEvent.getLong(0);
		eventCategoryID=cursorEvent.getInt(1);
		eventColor=cursorEvent.getInt(2);
		eventAttendiesMails=cursorEvent.getString(3);
		eventTuneName=cursorEvent.getString(4);
	}
	
	
Cursor cursorAttendees=databaseReadable.query("Attendees", 
    		new String[] {"I_AttendeesID","U_AttendeName","U_AttendeMail","U_AttendeMobile","I_DeviceContactID" },"( I_EventID  = ?)",new String[]{String.valueOf(eventLocalID)}, null, null, null);
	
	while(cursorAttendees.moveToNext())
	{	
		int attendeesID=cursorAttendees.getInt(0);
		String attendeesName=cursorAttendees.getString(1);
		String email=cursorAttendees.getString(2);
		String phoneNo=cursorAttendees.getString(3);
		long deviceUserContactID=cursorAttendees.getLong(4);
		Record record=new Record();
		record.setnumber(attendeesID);
		record.setTitle(attendeesName);
		record.setNote(email);
		record.setSubtitle(phoneNo);
		record.setTime(deviceUserContactID);
		
		attendeesList.add(record);
	}
	cursorEvent.close();
	cursorAttendees.close();
	databaseReadable.close();
	calendarDatabaseHelper.close();
	
	//Get the alarm value of the event
	 String[] mReminderProjection = new String[] {
		       CalendarContract.Reminders.EVENT_ID,
		       CalendarContract.Reminders.MINUTES,
		       CalendarContract.Reminders.METHOD,
		       };

	
	 ContentResolver cr = mainScreenActivity.getContentResolver();
	 Uri remindrUri = CalendarContract.Reminders.CONTENT_URI;
	 String selection1 = "(event_id = ?) AND (method = ?)";
	 String[] selectionArgs1 = new String[] {String.valueOf(eventID),""+CalendarContract.Reminders.METHOD_ALERT};
	 // Submit the query
	 Cursor reminderCursor =cr.query(remindrUri,
	                          mReminderProjection,
	                          selection1,
	                          selectionArgs1,
	                          null);
	 // Reminders are read for the event id passed in, so an instance reports that event's alert
	 // minutes and email state, with the same -1 defaults as getEvent.
	 int alarmReminder=-1;
	 
	 if(reminderCursor.getCount()>0)
	 {
		 while (reminderCursor.moveToNext()) {
			 alarmReminder=reminderCursor.getInt(1);
			} 
	 }
	 reminderCursor.close();
	 
	 
	//Get email reminders 
	 int emailReminder=-1;
	 Uri remindrUri1 = CalendarContract.Reminders.CONTENT_URI;
	 String selection2 = "(event_id = ?) AND (method = ?)";
	 String[] selectionArgs2 = new String[] {String.valueOf(eventID),""+CalendarContract.Reminders.METHOD_EMAIL};
	 // Submit the query
	 Cursor remindrCursor_email =cr.query(remindrUri1,
	                          mReminderProjection,
	                          selection2,
	                          selectionArgs2,
	                          null);
	
	 if(remindrCursor_email.getCount()>0)
	 {
	
		 while (remindrCursor_email.moveToNext()) {
			 emailReminder=1;
			} 
	 }
	 remindrCursor_email.close();
	 
	
	Log.i("MM CAL", "eventID : "+eventID);
	
	EventRecord eventNoteDAO=new EventRecord();
	Log.i("MM CAL", "calendarID : "+availableCalendId);
		    
		     eventNoteDAO.lastModified=availableCalendId;
		     eventNoteDAO.eventId=eventID;
		     eventNoteDAO.duration=durationStr;
		     eventNoteDAO.title=eventTitle;
		     eventNoteDAO.note=summary;
		     eventNoteDAO.category=location;
		     eventNoteDAO.startMillis=beginVal;
		     eventNoteDAO.endMillis=endVal;
		     Log.i("MM CAL", "eventAllday : "+alarmOnOff);
		     eventNoteDAO.alarmType=alarmOnOff;
		     eventNoteDAO.remoteId=eventRepeat;
		     eventNoteDAO.recurrence=eventCategoryID;
		     eventNoteDAO.guests=eventTuneName;
		     eventNoteDAO.colorIndex=eventColor;
		     eventNoteDAO.repeatRule=eventAttendiesMails;
		     eventNoteDAO.createdMillis=eventLocalID;
		     eventNoteDAO.attendees=attendeesList;
		     eventNoteDAO.calendarId=alarmReminder;
		     eventNoteDAO.syncStatus=emailReminder;
		     eventNoteDAO.date=dtStartStr;
		     eventNoteDAO.endTimeText=dtEndStr;
	
     return eventNoteDAO;
  }

	
	/**
	 * Adds one METHOD_ALERT reminder that fires alarmReminder minutes before the event. A value of
	 * -1 skips the insert and still returns true. Only an exception returns false; the returned
	 * URI is not inspected.
	 */
	@SuppressLint("NewApi")
	private boolean  insertAlarmReminder(long eventID, int alarmReminder)
	{
		boolean success=true;
		  
		if(alarmReminder!=-1)
		{	
			try{
			       ContentResolver cr = mainScreenActivity.getContentResolver();
			    ContentValues values = new ContentValues();
			    values.put(CalendarContract.Reminders.MINUTES, alarmReminder);
			    values.put(CalendarContract.Reminders.EVENT_ID, eventID);
			    values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT );
			    Uri uri = cr.insert(CalendarContract.Reminders.CONTENT_URI, values);
			    
			  }catch(Exception e){
				  success=false;
			  }  
		}
		
		return success;
	}
	
	
	/**
	 * Works like insertAlarmReminder but uses METHOD_EMAIL. Every caller in this class passes a
	 * lead time of at least 1, computed from the start time, so the -1 skip is never taken from
	 * here.
	 */
	@SuppressLint("NewApi")
	private boolean  insertEmailReminder(long eventID, int alarmReminder)
	{	
		boolean success=true;
		
		if(alarmReminder!=-1)
		{
			try{
				
	        ContentResolver cr = mainScreenActivity.getContentResolver();
	        ContentValues values = new ContentValues();
	        values.put(CalendarContract.Reminders.MINUTES, alarmReminder);//In minutes
	        values.put(CalendarContract.Reminders.EVENT_ID, eventID);
	        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_EMAIL );
		       Uri uri = cr.insert(CalendarContract.Reminders.CONTENT_URI, values);
			}catch(Exception e){
			success=false;
			}  
		}
		
		return success;
	}
}
