package com.renvofen.mmc.daynotes;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Instances;
import android.provider.CalendarContract.Reminders;
import android.util.Log;
import android.widget.Toast;

import com.renvofen.mmc.CalendarUtils;
import com.renvofen.mmc.MainActivity;
import com.renvofen.mmc.almanac.CategoryDao;
import com.renvofen.mmc.dbhelper.DatabaseManager;
import com.renvofen.mmc.organizer.CalendarEventManager;
import com.renvofen.mmc.organizer.EventRecord;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * Writes day notes into the device calendars. Below API 14 it inserts rows through the raw
 * calendar provider URIs. From API 14 it creates events through CalendarEventManager and then
 * opens MainActivity on the Organizer screen.
 */
public final class CalendarSync2 {

     // Projection for the calendars query.
     public static final String[] CALENDAR_PROJECTION = new String[] {
                 Calendars._ID, // 0
                 Calendars.ACCOUNT_NAME, // 1
                 Calendars.CALENDAR_DISPLAY_NAME, // 2
                 Calendars.OWNER_ACCOUNT, // 3
                 Calendars.VISIBLE // 4
     };

     /**
      * A null or empty list only logs and changes nothing. Each note is matched to a calendar by
      * display name (below API 14) or by calendar id (API 14 and up).
      */
     public final void addDayNotes(final Activity activity, final ArrayList<DayNoteEvent> listDayNoteEvent) {
         if (listDayNoteEvent != null && !listDayNoteEvent.isEmpty()) {
             // CalendarContract only exists from API 14, so older devices use the plain content
             // URIs and column names.
             if(android.os.Build.VERSION.SDK_INT < 14) {
                 System.out.println("Version is less than ICS");
                 final ContentResolver contentResolver = activity.getContentResolver();
                 final Uri calendarUrl = Uri.parse("content://com.android.calendar/calendars");
                 // Column order matters: 0 is the id, 1 is the display name and 2 is the selected
                 // flag.
                 final Cursor cursor = contentResolver.query(calendarUrl, new String[] { "_id", "displayName", "selected" }, null, null, null);
                 DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                 System.out.println("Calanders count : " + cursor.getCount());
                 String calendarName = "";
                 while (cursor.moveToNext()) {
                     final String calId = cursor.getString(0);
                     final String calDispName = cursor.getString(1);
                     new Toast(activity);
                     final Toast toast = Toast.makeText(activity, "Event(s) added Successfully.", Toast.LENGTH_SHORT);
                     boolean addToast = true;
                     boolean isEventeAlreadyAddedToast = false;
                     for(DayNoteEvent dayNoteEvent : listDayNoteEvent) {
                         calendarName = dayNoteEvent.calendarName;
                         // A note is written to every calendar whose display name equals its
                         // calendarName, so two calendars with the same name each get a copy.
                         if(calDispName.equals(calendarName)) {
                             final Uri event_uri = Uri.parse("content://com.android.calendar/events");
                             final String eventDate = dayNoteEvent.date;
                             final String eventTime = dayNoteEvent.time;
                             final int reminderMinutes = dayNoteEvent.reminderMinutes;
                             System.out.println("time  : " + eventTime);
                             String fromTime = " 00:00:00";
                             String endTime = " 23:59:59";
                             // A time of "0" or "" spans the whole day, from 00:00:00 to 23:59:59.
                             // Otherwise start and end are the same minute, so "09:30" gives
                             // 09:30:00 for both.
                             if(!eventTime.equals("0") && !eventTime.equals("")) {
                                 fromTime = " "+eventTime+":00";
                                 endTime = " "+eventTime+":00";
                             }
                             System.out.println("fromTime : " + fromTime);
                             System.out.println("endTime : " + endTime);
                             final String startDate = eventDate + fromTime;
                             final String endDate = eventDate + endTime;
                             long startMillis = 0;
                             long endMillis = 0;
                             final Calendar beginTime = Calendar.getInstance(TimeZone.getDefault());
                             final Calendar endTimeCal = Calendar.getInstance(TimeZone.getDefault());
                             df.setTimeZone(TimeZone.getDefault());

                             // If parsing fails, startMillis and endMillis stay 0 while both
                             // Calendars keep the current time.
                             try {
                                 beginTime.setTime(df.parse(startDate));
                                 endTimeCal.setTime(df.parse(endDate));
                                 startMillis = beginTime.getTimeInMillis();
                                 endMillis = endTimeCal.getTimeInMillis();
                             } catch (ParseException e) {
                                 e.printStackTrace();
                             }
                             final HashMap<String,String> newEventTitles = dayNoteEvent.descriptions;
                             // Existing titles come from events in this calendar that overlap the
                             // note's start and end range.
                             final HashMap<String,String> oldEventTitles = getExistingTitles(activity, calId, startMillis, endMillis);
                             final String[] eventTitles = oldEventTitles.keySet().toArray(new String[oldEventTitles.size()]);
                             final String[] newTitlesKeySet = newEventTitles.keySet().toArray(new String[newEventTitles.size()]);
                             final ArrayList<String> newEventDescriptionList = new ArrayList<String>();
                             String newTitle = "";
                             String newTitleTrimmed = "";
                             // Only the last key the loop visits is used afterwards. HashMap order
                             // is unspecified, so with several keys the one used isn't fixed. A
                             // key holding the event date and '#' is cut at the first '#'.
                             for (String n : newTitlesKeySet) {
                                 newTitle = n;
                                 if(newTitle.contains(eventDate) && newTitle.contains("#")) {
                                     final int index = newTitle.indexOf("#");
                                     newTitleTrimmed = newTitle.substring(0,index);
                                 } else {
                                     newTitleTrimmed = newTitle;
                                 }
                             }
                             // An exact title match means the note is treated as already present
                             // and nothing is inserted.
                             if(!Arrays.asList(eventTitles).contains(newTitleTrimmed)) {
                                 final ContentValues event = new ContentValues();
                                 final long startInMilliseconds = beginTime.getTimeInMillis();
                                 final long endInMilliseconds = endTimeCal.getTimeInMillis();
                                 event.put(Events.CALENDAR_ID, calId);
                                 event.put(Events.TITLE, newTitleTrimmed);
                                 final String description = newEventTitles.get(newTitle);
                                 event.put(Events.DESCRIPTION, description);
                                 event.put(Events.DTSTART, startInMilliseconds);
                                 event.put(Events.DTEND, endInMilliseconds);
                                 // -1 means no reminder. HAS_ALARM and the reminder row are both
                                 // written only for other values.
                                 if(reminderMinutes != -1) {
                                     event.put(Events.HAS_ALARM, 1);
                                 }
                                 // Reset to true only after the insert path completes.
                                 addToast = false;
                                 try {
                                     event.put(Events.STATUS, Events.STATUS_CONFIRMED);
                                 } catch (Exception e) {
                                     // Leaves the note loop, so any remaining notes for this
                                     // calendar are skipped.
                                     break;

                                 }
                                 final Uri insertedEventUri = contentResolver.insert(event_uri, event);
                                 final Uri REMINDERS_URI = Uri.parse("content://com.android.calendar/reminders");
                                 final Uri REMINDER_URI;
                                 if (android.os.Build.VERSION.SDK_INT <= 7) {
                                     // the old reminders uri
                                     REMINDER_URI = Uri.parse("content://calendar/reminders");
                                 } else {
                                     // the new reminders uri
                                     REMINDER_URI = Uri.parse("content://com.android.calendar/reminders");
                                 }

                                 if(reminderMinutes != -1) {
                                     final ContentValues reminders = new ContentValues();
                                     // The event id is the last path segment of the URI returned
                                     // by the insert.
                                     reminders.put(Reminders.EVENT_ID, String.valueOf(Long.parseLong(insertedEventUri.getLastPathSegment())));
                                     reminders.put(Reminders.METHOD, Reminders.METHOD_ALERT);
                                     reminders.put(Reminders.MINUTES, reminderMinutes);
                                     if(REMINDER_URI != null) {
                                         contentResolver.insert(REMINDER_URI, reminders);
                                         System.out.println("inserting");
                                     } else {
                                         System.out.println("REMINDERS_URI  is null");
                                     }
                                 }
                                 addToast = true;


                             } else {
                                 addToast = false;
                                 isEventeAlreadyAddedToast = true;
                             }
                         }
                     }
                     // calendarName holds the name from the last note checked. Toasts appear only
                     // for the calendar that matches the final note.
                     if(calDispName.equals(calendarName)) {
                         if(addToast && !isEventeAlreadyAddedToast) {
                             toast.setText("Event(s) added Successfully.");
                             toast.show();
                         }
                         if(isEventeAlreadyAddedToast) {
                             toast.setText("Event(s) already added to Calendar.");
                             toast.show();
                         }
                     }
                 }
                 cursor.close();
             } else {
                 System.out.println("Calander is 14 or above");
                 //Drop the event in the calendar.
                 String monthRef = addNotesAndGetMonthKey(activity, listDayNoteEvent);
                 // The key is "MM_yyyy". It is null after a parse failure.
                 if(monthRef!=null && !monthRef.equals("")) {
                     String[] activityParams = monthRef.split("_");
                     int monthParam = 0;
                     // The position of the year in the loaded ids times 12, plus the month, gives
                     // a running month index. Index 1 and month 3 give 15. A year that isn't
                     // loaded gives indexOf -1, so the result is the month minus 12.
                     DatabaseManager dbManager = new DatabaseManager(activity);
                     Integer[] dbArray = dbManager.loadDbIds();
                     List arrayList =  Arrays.asList(dbArray);
                     int dbIndex =  arrayList.indexOf(Integer.valueOf(activityParams[1]));
                     monthParam = dbIndex*12+Integer.valueOf(activityParams[0]);

                     CalendarUtils.setHeaderTitle((activityParams[1]));
                     CalendarUtils.setHeaderMonth((String.valueOf(monthParam)));

                     final Intent mainIntent = new Intent(activity, MainActivity.class);
                     mainIntent.putExtra("SELECTED_FRAGMENT", "Organizer");
                     activity.startActivity(mainIntent);
                 }
             }
         } else {
             System.out.println("Day note is empty");
         }
     }

    /**
     * Creates an event for each note unless the same title already exists on that day. It posts
     * one toast and returns the "MM_yyyy" key of the lowest month number seen. It returns null if
     * any date fails to parse.
     */
    @TargetApi(14)
    private String addNotesAndGetMonthKey(Activity activity,ArrayList<DayNoteEvent> listDayNoteEvent) {

        final ContentResolver cr = activity.getContentResolver();
        final Calendar beginTime = Calendar.getInstance(TimeZone.getDefault());
        final Calendar endTimeCal = Calendar.getInstance(TimeZone.getDefault());
        final DateFormat df = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");

        final DateFormat dfd = new SimpleDateFormat("dd-MM-yyyy");
        final DateFormat dfe = new SimpleDateFormat("yyyy-MM-dd");
        df.setTimeZone(TimeZone.getDefault());
        CalendarEventManager calManager = new CalendarEventManager(activity);
        boolean eventAdded = false;

        try {
            // The default category id is read once and used for every note.
            int categoryId = new CategoryDao().getDefaultCategoryId(activity);
            String monthKey = "";
            for(DayNoteEvent noteEvent : listDayNoteEvent) {
                // calendarId must parse as a long further down. A NumberFormatException there is
                // not caught by the ParseException handler.
                String calendarId = noteEvent.calendarId;
                final String eventDate = noteEvent.date;
                String monthYear = "";


                // Only month numbers are compared, not years. The key with the lowest month is
                // kept, and a tie keeps the earlier key. A date "yyyy-MM-dd" yields "MM_yyyy".
                if(!monthKey.equals("")) {
                    int monthId = Integer.valueOf((monthKey.split("_"))[0]);
                    int tempMonthId = Integer.valueOf(eventDate.split("-")[1]);
                    if(monthId <= tempMonthId) {
                        monthYear = monthKey;
                    } else {
                        monthYear = (eventDate.split("-")[1])+"_"+eventDate.split("-")[0];
                    }
                } else {
                    monthYear = (eventDate.split("-")[1])+"_"+eventDate.split("-")[0];
                }
                monthKey = monthYear;

                final String eventTime = noteEvent.time;
                final int reminderMinutes = noteEvent.reminderMinutes;
                System.out.println("time  : " + eventTime);
                String fromTime = " 00:00:00";
                String endTime = " 23:59:59";
                // Besides "0" and "", "00:00" also counts as all-day here.
                if(!eventTime.equals("0") && !eventTime.equals("") && !eventTime.equals("00:00")) {
                    fromTime = " "+eventTime+":00";
                    endTime = " "+eventTime+":00";
                }
                final String startDateWithTime = eventDate + fromTime;
                final String endDateWithTime = eventDate + endTime;
                // A ParseException from any note aborts the whole loop. Later notes are not added,
                // no toast is posted, and the method returns null.
                df.parse(startDateWithTime);
                beginTime.setTime(df.parse(startDateWithTime));
                endTimeCal.setTime(df.parse(endDateWithTime));
                final long startMillis = beginTime.getTimeInMillis();
                final long endMillis = endTimeCal.getTimeInMillis();
                final HashMap<String,String> newEventTitles = noteEvent.descriptions;
                final String[] newTitlesKeySet = newEventTitles.keySet().toArray(new String[newEventTitles.size()]);
                System.out.println("newEventTitles length"+ newTitlesKeySet.length);
                String newTitle = "";
                String newTitleTrimmed = "";
                // As in the older path, only the key visited last is used. A key with '#' but
                // without the date leaves the previous trimmed title in place.
                for (String n : newTitlesKeySet) {
                    newTitle = n;
                    if(newTitle.contains(eventDate) && newTitle.contains("#")) {
                        final int index = newTitle.indexOf("#");
                        newTitleTrimmed = newTitle.substring(0,index);
                    } else if(!newTitle.contains("#")) {
                        newTitleTrimmed = newTitle;
                    }
                }
                final String description = newEventTitles.get(newTitle);
                // The lookup compares trimmed titles against events on the note's local day in the
                // same calendar.
                if(!eventExists(cr, calendarId, newTitleTrimmed.trim(), eventDate)) {
                    //Event didn't exist then create a new event.
                    final EventRecord eventInfo = new EventRecord();
                    eventInfo.setTitle(newTitleTrimmed.trim());
                    final String value = newEventTitles.get(newTitle);
                    // The note is set only when the description is non-empty.
                    if(value!=null && !value.isEmpty())
                        eventInfo.setNote(newEventTitles.get(newTitle).trim());
                    eventInfo.setStartMillis(startMillis);
                    eventInfo.setEndMillis(endMillis);
                    eventInfo.setLastModified(Long.parseLong(calendarId));
                    eventInfo.setCalendarId(reminderMinutes);
                    eventInfo.setColorIndex(0);
                    eventInfo.setRecurrence(categoryId);
                    eventInfo.setRepeatRule("M");
                    calManager.createEvent(eventInfo,false);
                    eventAdded = true;
                }
            }
            if(eventAdded) {
                // The toast is posted on the main looper so it can be shown whichever thread runs
                // this.
                final Handler mainHandler = new Handler(activity.getMainLooper());
                final Runnable myRunnable = new AddSuccessToastTask(this, activity);
                mainHandler.post(myRunnable);
            } else {
                final Handler mainHandler = new Handler(activity.getMainLooper());
                final Runnable myRunnable = new AlreadyAddedToastTask(this, activity);
                mainHandler.post(myRunnable);

            }
            return monthKey;
        } catch (final ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Maps title to trimmed description for non-deleted events in the calendar that overlap
     * [startMillis, endMillis]. An event overlaps if its end falls inside the range, it covers the
     * whole range, or its start falls inside the range. When titles repeat, the later row
     * overwrites the earlier one.
     */
    private static HashMap<String,String> getExistingTitles(Context activity, String calendarId, long startMillis, long endMillis) {
        final HashMap<String,String> eventTitles = new HashMap<String,String>();
        final ContentResolver contentResolver = activity.getContentResolver();
        Cursor cursor;
        if (android.os.Build.VERSION.SDK_INT< 14) {
            final String[] INSTANCE_PROJECTION = new String[] {
                    "title", //0
                    "description",  //1
                    "dtstart", //2
                    "dtend", //3
                    "timezone" //4
            };
            final Date dt = new Date();
            final long timeInMillis = dt.getTime();
            // 3 × 364 days is 1092 days, or 94,348,800,000 ms. The instances query spans now ±
            // that window. The L suffix makes the final multiplication long.
            final long rangeLength = 3*364*24*60*60*1000L;
            Uri.Builder builder;
            builder = Uri.parse("content://com.android.calendar/instances/when").buildUpon();
            ContentUris.appendId(builder, timeInMillis - rangeLength);
            ContentUris.appendId(builder, timeInMillis + rangeLength);
            cursor = contentResolver.query(builder.build(), INSTANCE_PROJECTION,
                    "calendar_id=? AND ( ( dtend >= "+startMillis+" AND dtend <="+endMillis+" ) OR (dtstart <= "+startMillis +" AND dtend >= "+endMillis+" ) OR (dtstart >= "+startMillis+" AND dtstart <=  "+endMillis +"  )  ) AND ( deleted != 1 )",
                    new String[] { calendarId }, null);
        } else {
            final String[] INSTANCE_PROJECTION = new String[] {
                    CalendarContract.Events.TITLE, //0
                    CalendarContract.Events.DESCRIPTION,  //1
                    CalendarContract.Events.DTSTART, //2
                    CalendarContract.Events.DTEND, //3
                    CalendarContract.Events.EVENT_TIMEZONE, //4
                    CalendarContract.Events.HAS_ALARM,  //5
                    CalendarContract.Events.CALENDAR_ID, //6
                    CalendarContract.Events.ALL_DAY //7
            };
            // Events are queried directly here, so a recurring event is matched only by its stored
            // dtstart and dtend.
            cursor = contentResolver.query(CalendarContract.Events.CONTENT_URI, INSTANCE_PROJECTION,
                    "calendar_id=?" +
                            " AND( ( dtend >= "+startMillis+" AND dtend <="+endMillis+") OR (dtstart <= "+startMillis +" AND dtend >= "+endMillis+"  ) OR (dtstart >= "+startMillis+" AND dtstart <=  "+endMillis +"  )  ) " +
                            "AND ( deleted != 1 )",
                    new String[] { calendarId }, "dtstart ASC");
        }
        while (cursor.moveToNext())
        {
            final int columnCount = cursor.getColumnCount();
            if(columnCount >= 2) {
                // Titles are trimmed before use as keys, so they must be compared in trimmed form.
                final String eventTitle = cursor.getString(0) != null ? cursor.getString(0).trim() : "";
                String eventNote = cursor.getString(1);
                final long dtstart = cursor.getLong(2);
                final long dtend = cursor.getLong(3);
                final String tz = cursor.getString(4);
                final Date d = new Date(dtstart);
                final Date de = new Date(dtend);
                System.out.println("title : " + eventTitle);
                System.out.println("description : " + eventNote);
                System.out.println("dtstart   : " + d+" : "+dtstart);
                System.out.println("dtend     : " + de+" : "+dtend);
                System.out.println("timeZone     : " + tz);
                Date d1 = new Date(dtend);
                System.out.println("h : " + d1.getHours());
                System.out.println("m : " + d1.getMinutes());
                System.out.println("s : " + d1.getSeconds());
                System.out.println("t : " + d1.getTime());
                d1 = new Date(startMillis);
                System.out.println("sh : " + d1.getHours());
                System.out.println("sm : " + d1.getMinutes());
                System.out.println("ss : " + d1.getSeconds());
                System.out.println("st : " + d1.getTime());

                if(eventNote != null)
                    eventNote = eventNote.trim();
                eventTitles.put(eventTitle, eventNote);
            }
        }
        cursor.close();

        return eventTitles;
    }

    /**
     * Maps calendar id to display name for visible calendars only. A value of "0" in the visible
     * or selected column hides the calendar. Any exception, including a null cursor, makes the
     * method return null instead of a partial map.
     */
    public static HashMap<String,String> getCalendarNames(Context context) {
        HashMap<String,String> calendarNameId = null;
        try {
            final ContentResolver contentResolver = context.getContentResolver();
            final Uri calendarUrl;
            final Cursor cursor;
            if(android.os.Build.VERSION.SDK_INT < 14) {
                System.out.println("Current version less than ICS");
                calendarUrl = Uri.parse("content://com.android.calendar/calendars");
                cursor = contentResolver.query(calendarUrl, new String[] { "_id", "displayName", "selected" }, null, null, null);
                calendarNameId = new HashMap<String,String>();
                while (cursor.moveToNext()) {
                    final String calId = cursor.getString(0);
                    final String calDispName = cursor.getString(1);
                    // Below API 14 the "selected" column plays the role of VISIBLE.
                    final Boolean visible = !cursor.getString(2).equals("0");
                    if(visible) {
                        calendarNameId.put(calId,calDispName);
                    }
                }
                cursor.close();
            } else {
                System.out.println("Current version IS ICS OR ABOVE  ");
                cursor = queryCalendars(context);

                calendarNameId = new HashMap<String, String>();
                System.out.println("getCount::"+cursor.getCount());
                while (cursor.moveToNext())
                {
                    long calId = 0;
                    calId =  cursor.getLong(0);
                    // Indexes follow CALENDAR_PROJECTION: 1 is the account, 2 the display name, 3
                    // the owner and 4 visible.
                    final String displayName = cursor.getString(2);
                    final String name = cursor.getString(1);
                    final String ownerName = cursor.getString(3);
                    final Boolean visible = !cursor.getString(4).equals("0");
                    if(visible) {
                        System.out.println("calID::::"+calId+":::::displayName::::"+displayName);
                        calendarNameId.put(String.valueOf(calId),displayName);
                    }
                }
                cursor.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            calendarNameId = null;
        }
        return calendarNameId;
    }

    /**
     * Returns null if the query throws. Callers must cope with a null cursor.
     */
    @TargetApi(14)
    private static Cursor queryCalendars(Context context) {
        Cursor managedCursor = null;
        try {
            Uri calendars = Calendars.CONTENT_URI;
            final ContentResolver contentResolver = context.getContentResolver();
            managedCursor = contentResolver.query(calendars, CALENDAR_PROJECTION, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return managedCursor;
    }



    // Check if the event exists in the same calendar. If the event already exists then return true else false.
    @TargetApi(14)
    private static boolean eventExists(
            final ContentResolver contentResolver, final String calendarId, final String eventTitle,
            final String eventDate) {
        final Calendar beginTime = Calendar.getInstance(TimeZone.getDefault());
        final DateFormat df = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        final String startDate = eventDate + " 00:00:00";
        final String endDate = eventDate + " 23:59:59";
        Date beginTimeDate = null;
        Date endTimeDate = null;
        try {
            beginTimeDate = df.parse(startDate);
            endTimeDate = df.parse(endDate);
        } catch (final ParseException e1) {
            e1.printStackTrace();
        }
        final Uri.Builder queryBuilder = Instances.CONTENT_URI.buildUpon();

        beginTime.setTime(beginTimeDate);
        ContentUris.appendId(queryBuilder, beginTime.getTimeInMillis());
        beginTime.setTime(endTimeDate);
        ContentUris.appendId(queryBuilder, beginTime.getTimeInMillis());
        final Uri queryUri = queryBuilder.build();
        // Stored titles are compared against the given title with a fixed suffix appended. A
        // stored title without that suffix never matches.
        final String eventTitleNew = eventTitle+com.renvofen.mmc.year2017.Global.EVENT_TITLE_POSTFIX;
        final String whereClause = "calendar_id=? AND ( deleted != 1 )";
        final String[] projection = new String[] {"title", "dtstart", "description" };
        final Cursor notesCursor = contentResolver.query(queryUri, projection, whereClause,
                new String[] { calendarId }, "dtstart ASC");
        if (notesCursor != null) {
            while (notesCursor.moveToNext()) {
                // A null title is compared as an empty string.
                final String title = notesCursor.getString(0);
                String trimedTitle = "";
                if(title != null) {
                    trimedTitle = title.trim();
                }
                Date d1 = new Date(notesCursor.getLong(1));
                if (eventTitleNew.trim().equals(trimedTitle)) {
                    Log.i("MM CAL1", "found same");
                    notesCursor.close();
                    return true;
                }
            }
            notesCursor.close();
        }
        return false;
    }
 }
