/*
 * Reads events, attendees and categories from the calendar database opened through
 * CalendarDatabaseHelper. Every method assigns a new helper to the shared static dbHelper field,
 * opens a readable database and runs one query. The result is copied into a plain value, list or
 * map, then the cursor and database are closed. Most lookups take an event id matched against
 * I_CalendarEventID, while listEventIdsOnDate matches a day's time range and returns the internal
 * I_EventID. Only listEventIds recovers from a failed query, by copying the databases through
 * DatabaseManager and retrying once.
 */
package com.renvofen.mmc.almanac;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.renvofen.mmc.dbhelper.CalendarDatabaseHelper;
import com.renvofen.mmc.dbhelper.DatabaseManager;
import com.renvofen.mmc.toast.Record;
import com.renvofen.mmc.year2017.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public final class EventQueries {

	
	/**
	 * Shared by all methods and replaced on every call, so its value is whatever the latest call
	 * created; only the databases it opens are closed here.
	 */
	static CalendarDatabaseHelper dbHelper;
	String categoryTable = "Category_m";
	 
	/**
	 * 
	 * @param context
	 * @return event ids as [CalendarID_EventID]
	 */
public static List listEventIds(Context context) {
		
		List eventList = new ArrayList();
		
		
				dbHelper = new CalendarDatabaseHelper(context);
				
		String query = "SELECT I_CalendarEventID,I_CalendarID FROM Event";

	        SQLiteDatabase db;
	    	db = dbHelper.getReadableDatabase();
	        Cursor cr=null;

	        try{
	            // Any failure here is treated as the Event table being absent; the retry reuses
	            // the same db handle, and a second failure propagates to the caller.
	            cr = db.rawQuery(query, null);

	        }catch (Exception e) {
	        	// the Event table is missing: copy the databases and retry
	   			DatabaseManager dbManager = new DatabaseManager(context);
	   			dbManager.copyAllDatabases();
	   			 cr = db.rawQuery(query, null);
	   		}     		
	        		
		// moveToFirst returns false on an empty result, so the do-while runs only when a first row
		// exists.
		if (cr.moveToFirst())
		{
		 do { 			
			 // Column 1 is I_CalendarID and column 0 is I_CalendarEventID, so calendar 2 with
			 // event 15 gives "2_15".
			 eventList.add(cr.getString(1)+"_"+cr.getString(0));
		 } while (cr.moveToNext());
		}	

		cr.close();			
		db.close();	

		return eventList;
	}


/**
 * 
 * @param context
 * @param categoryId
 * @return event ids of the category as [CalendarID_EventID]
 */
public static List listEventIdsByCategory(Context context, int categoryId) {
	
	List eventList = new ArrayList();
	
	
			dbHelper = new CalendarDatabaseHelper(context);
			
	// The int id is concatenated as a quoted literal, so the I_CategoryID comparison relies on
	// SQLite's handling of text against that column.
	String query = "SELECT I_CalendarEventID,I_CalendarID FROM Event where I_CategoryID = '"+ categoryId+"'";

    SQLiteDatabase db;
	db = dbHelper.getReadableDatabase();
    Cursor cr=null;

    cr = db.rawQuery(query, null);

    		
	if (cr.moveToFirst())
	{
	 do { 			
		 eventList.add(cr.getString(1)+"_"+cr.getString(0));
	 } while (cr.moveToNext());
	}	

	cr.close();			
	db.close();	

	return eventList;
}

	/**
	 * Returns column 4 of SELECT * by position, so it depends on the Event table's column order;
	 * with several matches the last wins, and with none the result is an empty string.
	 */
	public static String getEventValue(String eventId, Context context) {
		String eventValue = "";
		
			dbHelper = new CalendarDatabaseHelper(context);
		
		String query = "SELECT * FROM Event where I_CalendarEventID = ?";

        SQLiteDatabase db;
    	db = dbHelper.getReadableDatabase();

        // eventId is already a String, so String.valueOf passes it through, and a null id becomes
        // the text "null".
        Cursor cr =  db.rawQuery(query, new String[] { String.valueOf(eventId) });
		while (cr.moveToNext())
		{ 
			
			eventValue = cr.getString(4);
			
		}
		
		 cr.close();
			
		
		db.close();			
	 
		return eventValue;
	}

	/**
	 * @param eventId
	 * @param context
	 * @return true if the event has attendees
	 */
	public static boolean hasAttendees(String eventId, Context context) {
	boolean hasTables = false;
		
	
			dbHelper = new CalendarDatabaseHelper(context);
		
	
		String query = "SELECT I_AttendeesID from Attendees INNER JOIN Event ON Attendees.I_EventID = Event.I_EventID where Event.I_CalendarEventID = ?";
		
		SQLiteDatabase db;
		db = dbHelper.getReadableDatabase();

        System.out.println("...attendeesevent_id......"+eventId);
        Cursor cr =  db.rawQuery(query, new String[] { String.valueOf(eventId) });
		 
		
		//Verify Attendees has Tables
		if ((cr.getCount()!=0)){
			if (cr.getCount() > 0){
				
				hasTables = true;
				
			} else {
				hasTables = false;
			}
		}
		
		cr.close();
			
		
		db.close();			
		
		System.out.println("...attendeeshasTables......"+hasTables);
		return hasTables;
	}

	
	/*
	 * Get Category Name
	 */
	public static String getCategoryName(String eventId, Context context) {
		// Stays empty when the event has no matching category; with several rows the last one read
		// is returned.
		String categoryName = "";
		
		dbHelper = new CalendarDatabaseHelper(context);
		
		String query = "SELECT U_CategoryName from Category_m INNER JOIN Event ON Category_m.I_CategoryID = Event.I_CategoryID where Event.I_CalendarEventID = ?";
		
		SQLiteDatabase db;
		db = dbHelper.getReadableDatabase();
	
	    Cursor cr =  db.rawQuery(query, new String[] { String.valueOf(eventId) });
	 
		while (cr.moveToNext())
		{ 
			categoryName = cr.getString(0);
			System.out.println("...category......"+categoryName);
		}
		
		cr.close();
			
		
		db.close();			
	 
		return categoryName;
	
	}
	
	
	public static HashMap getCategoryInfo(String eventId, Context context) {
		// These defaults, id 1 and an empty name, are what the map holds when no category row
		// matches.
		int categoryId = 1;
		String categoryName = "";
		
		HashMap catMap = new HashMap();
		
		
		dbHelper = new CalendarDatabaseHelper(context);
		
		String query = "SELECT Category_m.I_CategoryID,Category_m.U_CategoryName from Category_m" +
				" INNER JOIN Event ON Category_m.I_CategoryID = Event.I_CategoryID" +
				" where Event.I_CalendarEventID = ?";
		
		SQLiteDatabase db;
		db = dbHelper.getReadableDatabase();
	
	    Cursor cr =  db.rawQuery(query, new String[] { String.valueOf(eventId) });
	 
		while (cr.moveToNext())
		{ 
			categoryId = cr.getInt(0);
			categoryName = cr.getString(1);
			System.out.println("...category......"+categoryId +"----------"+  categoryName);
			
		}
		
		// Keys come from string resources, so callers must read them through the same resource
		// ids; the id is stored as a String, not an Integer.
		catMap.put(context.getResources().getString(R.string.categoryId),String.valueOf( categoryId));
		catMap.put(context.getResources().getString(R.string.categoryName), categoryName);
		
		cr.close();
			
		
		db.close();			
	 
		return catMap;
	
	}
	
	
	public static ArrayList getAttendees(String eventId, Context context) {
		
		ArrayList attendees = new ArrayList();
		
				dbHelper = new CalendarDatabaseHelper(context);
				
		String query = "SELECT U_AttendeName,U_AttendeMobile,U_AttendeMail from Attendees" +
		" INNER JOIN Event ON Attendees.I_EventID = Event.I_EventID where Event.I_CalendarEventID = ?";
		
		SQLiteDatabase db;
		db = dbHelper.getReadableDatabase();		
         	
		Cursor cr =  db.rawQuery(query, new String[] { String.valueOf(eventId) });
	      
		while (cr.moveToNext())
		{ 
			// Each attendee becomes a Record with the name as title, the mobile as subtitle and
			// the mail as note.
			Record record = new Record();
			record.setTitle(cr.getString(0));
			record.setSubtitle(cr.getString(1));
			record.setNote(cr.getString(2));
			attendees.add(record);
		}
		
		cr.close();
			
		
		db.close();			
		
		return attendees;
	
	}
	
	
	
	/**
	 * 
	 * @param context
	 * @param day
	 * @param month
	 *            zero-based month
	 * @param year
	 * @return I_EventID of the events that overlap the given day
	 */
public static List listEventIdsOnDate(Context context, int day, int month, int year) {
		
		List eventList = new ArrayList();
		
			//To Date
			Calendar fullcalEndDate = Calendar.getInstance();
		    // Calendar.set does not clear milliseconds, so both bounds keep the current time's
		    // millisecond part; the day runs from 00:00:00 to 23:59:59 local time.
		    fullcalEndDate.set(year, month, day, 23, 59, 59);
		    
		    
			long eDate = fullcalEndDate.getTimeInMillis();
			
			//From Date
			Calendar fullcalFromDate = Calendar.getInstance();
			fullcalFromDate.set(year, month, day, 00, 00, 00);
			long fDate = fullcalFromDate.getTimeInMillis();
		 
		 
			//Query to get event details
			String query = "SELECT I_EventID FROM Event" +
		    " where I_StartDateTime <= "+eDate+" and I_EndDateTime >= "+fDate+"";
			
		
			dbHelper = new CalendarDatabaseHelper(context);
				
	        SQLiteDatabase db;
	    	db = dbHelper.getReadableDatabase();
	        Cursor cr = db.rawQuery(query, null);
	 
			if (cr.moveToFirst())
			{
			 do { 			
				 // Entries are Integers of I_EventID, unlike the "calendar_event" Strings of
				 // listEventIds.
				 eventList.add((cr.getInt(0)));
			 } while (cr.moveToNext());
			}	

			cr.close();			
			db.close();	

		return eventList;
	}

	
/**
 * Returns I_StartDateTime and I_EndDateTime as Long values under FromTime and ToTime; an empty map
 * means no match, and with several rows the last wins.
 */
public static HashMap getEventTimes(Context context, String eventId) {
		
		List eventList = new ArrayList();
		 
		//Query to get event details
		String query = "SELECT I_StartDateTime,I_EndDateTime FROM Event" +
		" where I_CalendarEventID = ?";


			dbHelper = new CalendarDatabaseHelper(context);
		
		SQLiteDatabase db;	
		db = dbHelper.getReadableDatabase();		
     	
		Cursor cr =  db.rawQuery(query, new String[] { String.valueOf(eventId) });
		HashMap summaryMap = new HashMap();
		
		if (cr.moveToFirst())
		{
	
		 do { 			
			 summaryMap.put("FromTime", cr.getLong(cr.getColumnIndex("I_StartDateTime")));
			 summaryMap.put("ToTime", cr.getLong(cr.getColumnIndex("I_EndDateTime")));
		 } while (cr.moveToNext());
		}	
		

		cr.close();			
		db.close();	

		return summaryMap;
	
	}

public static int getEventStatus(String eventId, Context context) {
		int status = 0;

		dbHelper = new CalendarDatabaseHelper(context);
		
		String query = "SELECT U_EventStatus FROM Event where I_CalendarEventID = ?";


		SQLiteDatabase db;
	    db = dbHelper.getReadableDatabase();
	    
         	
		Cursor cr =  db.rawQuery(query, new String[] { String.valueOf(eventId) });
	
		// The event must exist: on an empty result the cursor is not on a row and getInt throws.
		cr.moveToFirst();
		status = cr.getInt(0);
		
				
		cr.close();		
		db.close();			
	 
		return status;
	}


public static int getCalendarId(String eventId, Context context) {
	int calendarId =0;
	
	
			dbHelper = new CalendarDatabaseHelper(context);

	String query = "SELECT I_CalendarID FROM Event where I_CalendarEventID = ?";

	
	SQLiteDatabase db;
	db = dbHelper.getReadableDatabase();
	
	
	     Cursor cr =  db.rawQuery(query, new String[] { String.valueOf(eventId) });
	     // calendarId stays 0 when no event matches.
	     if ((cr.getCount()!=0)){
		
		
		if ( cr.getCount() > 0 )
		{
			cr.moveToFirst();
			calendarId = cr.getInt(0);
		}	
	}
	     cr.close();
		
	
	db.close();			
 
	return calendarId;
}
}
