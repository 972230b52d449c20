/*
 * Reads event instances in a time window from the Android Calendar provider and groups them under
 * keys of the form "calendarId_eventId". loadDayEvents and loadMonthEvents query the Instances
 * table, whose URI carries the window's start and end in milliseconds. They turn each visible
 * instance into a Profile and append it to the list stored under its key, so the occurrences of
 * one recurring event share a list. filterEvents and collectEventDates take such a map and a list
 * of wanted keys, and return either the matching Profiles or the set of "MMdd" days they cover.
 * getDayEventList skips the Profiles: it queries only the distinct keys in a window and keeps
 * those that EventQueries.listEventIds also returns.
 */
package com.renvofen.mmc.export;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.util.Log;

import com.renvofen.mmc.almanac.EventQueries;
import com.renvofen.mmc.toast.Profile;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.TimeZone;

/**
 * Reads event instances from the Android Calendar provider on this device.
 * <p/>
 * Start and end times of the instances are in milliseconds and are formatted
 * into dates for display.
 */
public final class EventListing {

    // define what kind of information we want to retreive from the database
    // using the calendar content provider
    public static final String[] calendarProjection = new String[]{
            CalendarContract.Calendars._ID,
            CalendarContract.Calendars.ACCOUNT_NAME,
            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
            CalendarContract.Calendars.OWNER_ACCOUNT,
            CalendarContract.Calendars.VISIBLE
    };


    // index results from the day view instance projection
    private static final int PROJECTION_EVENTID_INDEX = 0;
    /**
     * Column positions in loadDayEvents' INSTANCE_PROJECTION. The loop reads the other columns of
     * that projection by literal index, so reordering the projection means updating both these
     * constants and those literals.
     */
    private static final int PROJECTION_BEGIN_INDEX = 1;
    private static final int PROJECTION_END_INDEX = 2;

    /**
     * Queries the calendar content provider for the visible event instances in the given range.
     *
     * @param context       current application context
     * @param startTime     start date and time, formatted as yyyy-MM-dd hh:mm:ss
     * @param endTime       end date; the range ends at 23:59:59 of this day
     * @return Returns the events keyed by calendar id and event id
     */
    @SuppressLint("NewApi")
    public static HashMap loadDayEvents(Context context, String startTime, String endTime) {
        // result with hashmap of all events
        HashMap hm_dayViewEventsAll = new HashMap();
        // full projection definition of calendar events to convert
        // into the start and end date/times in the database
        // in milliseconds
        String[] INSTANCE_PROJECTION = new String[]{
                CalendarContract.Instances.EVENT_ID,
                CalendarContract.Instances.BEGIN,
                CalendarContract.Instances.END,
                CalendarContract.Instances.TITLE,
                CalendarContract.Instances.DESCRIPTION,
                CalendarContract.Instances.HAS_ALARM,
                CalendarContract.Instances.ALL_DAY,
                CalendarContract.Instances.CALENDAR_ID,
                CalendarContract.Instances.VISIBLE,
                CalendarContract.Instances._ID,
                CalendarContract.Instances.EVENT_TIMEZONE,
                CalendarContract.Instances.RRULE
        };

        // Specify the date range you want to search for recurring event instances
        Date dayViewdateStart = new Date();
        Date dayViewdateEnd = new Date();
        // The strings are parsed in the device's default time zone, so the resulting millis mark
        // local wall-clock boundaries of the window.
        SimpleDateFormat dayViewdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        dayViewdf.setTimeZone(TimeZone.getDefault());
        // If parsing fails, the catch only prints the stack trace and a bound stays at 0 ms. The
        // provider query below still runs with that value.
        long dayViewstartMillis = 0;
        long dayViewendMillis = 0;
        try {
            Log.e("Tag ", "Day view event listing");
            dayViewdateStart = dayViewdf.parse(startTime);
            // Only the part of endTime before its first space is kept, and its time is replaced by
            // 23:59:59, so the window always ends at the last second of that day. For example, an
            // end of "yyyy-MM-dd 10:00:00" becomes "yyyy-MM-dd 23:59:59".
            String start = endTime.split(" ")[0];
            endTime = start + " " + "23:59:59";
            Log.e("Tag ", "day view event listing startDate " + startTime);
            Log.e("Tag ", "day view event listing endDate " + endTime);
            dayViewdateEnd = dayViewdf.parse(endTime);
            dayViewstartMillis = dayViewdateStart.getTime();
            dayViewendMillis = dayViewdateEnd.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // execute query, the query "literal" is below
        ContentResolver cr = context.getContentResolver();
        // The single argument fills the VISIBLE = ? placeholder of the selection, so only
        // instances from calendars marked visible are returned.
        String[] selectionArgs = new String[]{
                "1"
        }; // = 1 visible true

        // Construct the query with the desired date range.
        Uri.Builder uriBuilder = CalendarContract.Instances.CONTENT_URI.buildUpon();
        Log.e("Tag ", "Day View EventListing startMills " + dayViewstartMillis);
        Log.e("Tag ", "EventListing endMills " + dayViewendMillis);
        // The Instances URI takes the window as two path segments, begin and then end in
        // milliseconds. The provider expands recurring events into one row per occurrence that
        // overlaps the window, so one event id can appear in many rows.
        ContentUris.appendId(uriBuilder, dayViewstartMillis);
        ContentUris.appendId(uriBuilder, dayViewendMillis);

        // first parameter: just predefined Uri for the query
        // second parameter: what to retrieve
        // third parameter: the extract from the returned list from second parameter
        // fourth parameter: additional fragment for third parameter
        // fifth parameter: sort order
        Cursor cur = cr.query(uriBuilder.build(),
                INSTANCE_PROJECTION,
                CalendarContract.Instances.VISIBLE + " = ?",
                selectionArgs,
                null);
        Profile curEvent;
        String str_title;
        String str_location;
        int i_hasAlarm, i_allDay, organizerCalId;
        long l_eventID;
        String str_eventTimeZone, str_rrule;
        long l_begin, l_end;
        // cal, date_format and eventTimeDate are created once and reused by every row. Each row
        // must therefore set the time, and the zone where it matters, before formatting.
        final Calendar cal = Calendar.getInstance();
        long l_instanceStartDate;
        SimpleDateFormat date_format = new SimpleDateFormat("dd-MM-yyyy");
        Date eventTimeDate = new Date();
        // When the provider returns a null cursor, the method returns the empty map.
        if (cur != null) {
            while (cur.moveToNext()) {
                curEvent = new Profile();
                // Reads columns by their position in INSTANCE_PROJECTION: 7 is CALENDAR_ID, 6
                // ALL_DAY, 9 the instance _ID, 3 TITLE, 4 DESCRIPTION, 5 HAS_ALARM, 10
                // EVENT_TIMEZONE and 11 RRULE.
                organizerCalId = cur.getInt(7);
                i_allDay = cur.getInt(6);
                l_eventID = cur.getLong(PROJECTION_EVENTID_INDEX);
                l_instanceStartDate = cur.getLong(9);
                l_begin = cur.getLong(PROJECTION_BEGIN_INDEX);
                l_end = cur.getLong(PROJECTION_END_INDEX);
                str_title = cur.getString(3);
                str_location = cur.getString(4);
                i_hasAlarm = cur.getInt(5);  // reminders
                str_eventTimeZone = cur.getString(10);
                str_rrule = cur.getString(11);
                Log.e("Tag ", "day view str_title " + str_title);
                Log.e("Tag ", "Event List Helper l_eventID " + l_eventID + "----" + l_begin + "====" + l_end + "----" + i_allDay + "#####" + dayViewstartMillis);
                Log.e("Tag ", "Event List Helper str_title " + str_title);
                // Profile fields carry calendar data here. zip holds the title, phone the
                // DESCRIPTION column, name the event id, nickname the instance _ID, avatar the
                // event time zone, notes the recurrence rule and street the calendar id. Code that
                // reads the returned map depends on this mapping.
                curEvent.setZip(str_title);
                curEvent.setPhone(str_location);
                curEvent.setName(String.valueOf(l_eventID));
                curEvent.setNickname(String.valueOf(l_instanceStartDate));
                Log.i("MM CAL", "Setting eventTimeZone : " + str_eventTimeZone);
                curEvent.setAvatar(str_eventTimeZone);
                curEvent.setNotes(str_rrule);
                curEvent.setStreet(String.valueOf(organizerCalId));

                // A new formatter is made for each row, so it starts in the device zone; the zone
                // switch further down affects only this row.
                SimpleDateFormat day_view_sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                String interval_from_date = null, interval_to_date = null;
                // use calendar time format in the phone's time zone
                cal.setTimeInMillis(dayViewstartMillis);
                interval_from_date = day_view_sdf.format(cal.getTime());

                // change the time to the GMT time zone
                cal.setTimeInMillis(l_end);
                day_view_sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                interval_to_date = day_view_sdf.format(cal.getTime());
                Log.i("Tag ", "Event List Helper time date " + interval_from_date + "----" + interval_to_date);
                // An all-day instance without the suffix checked here that ends exactly at the
                // range start belongs to the day before, so it is skipped.
                if (i_allDay == 1 && interval_from_date.equals(interval_to_date) && (str_title == null || !str_title.contains(com.renvofen.mmc.year2017.Global.EVENT_TITLE_POSTFIX))) {
                    Log.e("Tag ", "organizer breaking ");
                    continue;
                }
                // enabled records whether the instance is all-day.
                if (i_allDay == 1) {
                    curEvent.setEnabled(true);
                } else {
                    curEvent.setEnabled(false);
                }
                // An all-day instance ends at 00:00 GMT on the day after its last day. Taking off
                // 60001 ms (one minute and one millisecond) moves the end back inside that last
                // day. For an all-day event on the 5th, the end is 00:00 on the 6th and the stored
                // value is 23:58:59.999 on the 5th. Titles containing EVENT_TITLE_POSTFIX keep the
                // raw end.
                if (i_allDay == 1 && (str_title == null || !str_title.contains(com.renvofen.mmc.year2017.Global.EVENT_TITLE_POSTFIX))) {
                    curEvent.setUpdated(l_end - 60001);
                    Log.e("Tag ", "organizer events start " + l_begin + " l_endVal " + l_end + " str_title " + str_title + " i_allDay " + i_allDay);
                } else {
                    curEvent.setUpdated(l_end);
                }
                // serial holds the begin millis. email holds the begin date as dd-MM-yyyy in the
                // device zone, and website below holds the end date in GMT; collectEventDates
                // parses both strings back.
                curEvent.serial = l_begin;
                eventTimeDate.setTime(l_begin);
                date_format.setTimeZone(TimeZone.getDefault());
                curEvent.setEmail(date_format.format(eventTimeDate));
                // Applies the same 60001 ms adjustment as for updated, so the end date string
                // names the last covered day rather than the day after.
                if (i_allDay == 1 && (str_title == null || !str_title.contains(com.renvofen.mmc.year2017.Global.EVENT_TITLE_POSTFIX))) {
                    eventTimeDate.setTime(l_end - 60001);
                    Log.e("Tag ", "organizer date_eventDate start " + l_begin + " l_endVal " + l_end + " str_title " + str_title + " i_allDay " + i_allDay);
                } else {
                    eventTimeDate.setTime(l_end);
                }
                // The zone set here stays on date_format until the next row resets it for the begin date.
                date_format.setTimeZone(TimeZone.getTimeZone("GMT"));
                curEvent.setWebsite(date_format.format(eventTimeDate));
                // The key joins calendar id and event id with an underscore; calendar 3 and event
                // 42 give "3_42". Later occurrences of the same recurring event are appended to
                // the list already stored under that key.
                String str_locationCalId = organizerCalId + "_" + l_eventID;
                if (hm_dayViewEventsAll.keySet().contains(str_locationCalId)) {
                    ArrayList list = (ArrayList) hm_dayViewEventsAll.get(str_locationCalId);
                    list.add(curEvent);
                    hm_dayViewEventsAll.put(str_locationCalId, list);
                } else {
                    ArrayList eventList = new ArrayList();
                    eventList.add(curEvent);
                    hm_dayViewEventsAll.put(str_locationCalId, eventList);
                }


            /*********************** Reminder details fetch ***********************************/
                // Check if the current event has reminders or not
                String[] remProjection =
                        new String[]{
                                CalendarContract.Reminders.EVENT_ID,
                                CalendarContract.Reminders.MINUTES,
                                CalendarContract.Reminders.METHOD
                        };
                // Matches only alert-method reminders of this event. This runs one extra provider
                // query for every instance row.
                String reminderSelection = "(" + CalendarContract.Reminders.EVENT_ID + " = ?) " +
                        "AND (" + CalendarContract.Reminders.METHOD + " = ?)";
                String[] reminderSelectionArgs = new String[]{
                        String.valueOf(l_eventID),
                        String.valueOf(CalendarContract.Reminders.METHOD_ALERT)
                };
                Cursor remCursor = cr.query(CalendarContract.Reminders.CONTENT_URI, remProjection, reminderSelection, reminderSelectionArgs, null);
                // reminder_time ends as the MINUTES value of the last matching row, or stays -1
                // when no row matched. verified is set to true only when it is not -1.
                int reminder_time = -1;

                int cntRem = remCursor.getCount();
                if (cntRem > 0) {
                    while (remCursor.moveToNext()) {
                        reminder_time = remCursor.getInt(1);
                    }
                }
                remCursor.close();
                if (reminder_time != -1) {
                    curEvent.setVerified(true);
                } else {
                    curEvent.setVerified(false);
                }
                Log.i("MM CAL", "EVENT LISTING  : " + date_format.format(eventTimeDate));
                Log.i("MM CAL", "EVENT LISTING begin : " + l_begin);
                Log.i("MM CAL", "EVENT LISTING end : " + l_end);
                Log.i("MM CAL", "EVENT LISTING instance : " + l_instanceStartDate);
                Log.i("MM CAL", "EVENT LISTING eventID : " + l_eventID);
                Log.i("MM CAL", "EVENT LISTING str_title : " + str_title);
                Log.i("MM CAL", " ====================================================  ");

            }
            // close cursor
            cur.close();
        }
        // Each key maps to a raw ArrayList of Profile in cursor order.
        return hm_dayViewEventsAll;
    }

    /**
     * Runs the same window query as loadDayEvents, with these differences: a six-column
     * projection, the end string used as given, no skipping of all-day rows that end at the window
     * start, and no reminder lookup. Each Profile gets only calendar id, event id, begin, adjusted
     * end and the two date strings.
     */
    @SuppressLint("NewApi")
    public static HashMap loadMonthEvents(Context context, String dayViewdateStart, String dayViewdateEnd) {
        Log.e("Tag ", "month view date start " + dayViewdateStart + " endDate " + dayViewdateEnd);
        // result with hashmap of all events
        HashMap hm_monthViewEventsAll = new HashMap();
        // full projection definition of calendar events to convert
        // into the start and end date/times in the database
        // in milliseconds
        String[] INSTANCE_PROJECTION = new String[]{
                CalendarContract.Instances.CALENDAR_ID,
                CalendarContract.Instances.EVENT_ID,
                CalendarContract.Instances.BEGIN,
                CalendarContract.Instances.END,
                CalendarContract.Instances.ALL_DAY,
                CalendarContract.Instances.TITLE

        };

        // Specify the date range you want to search for recurring event instances
        Date startDate = new Date();
        Date endDate = new Date();
        SimpleDateFormat month_view_sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        month_view_sdf.setTimeZone(TimeZone.getDefault());
        // As in loadDayEvents, a parse failure leaves a bound at 0 ms and the query still runs.
        long startMillis = 0;
        long endMillis = 0;
        try {
            startDate = month_view_sdf.parse(dayViewdateStart);
            endDate = month_view_sdf.parse(dayViewdateEnd);
            startMillis = startDate.getTime();
            endMillis = endDate.getTime();
            Log.i("MM CAL", "startDate before parsing " + dayViewdateStart);
            Log.i("MM CAL", "endDate before parsing " + dayViewdateEnd);
            Log.i("MM CAL", "PARSED dayViewdatestart : " + startDate);
            Log.i("MM CAL", "PARSED dayViewdateend : " + endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // execute query, the query "literal" is below
        ContentResolver cr = context.getContentResolver();

        String[] selectionArgs = new String[]{
                "1"
        }; // = 1 visible true

        // Construct the query with the desired date range.
        Uri.Builder uriBuilder = CalendarContract.Instances.CONTENT_URI.buildUpon();
        // Begin and end millis become the two path segments the Instances URI needs to expand
        // recurring events within the window.
        ContentUris.appendId(uriBuilder, startMillis);
        ContentUris.appendId(uriBuilder, endMillis);

        // first parameter: just predefined Uri for the query
        // second parameter: what to retrieve
        // third parameter: the extract from the returned list from second parameter
        // fourth parameter: additional fragment for third parameter
        // fifth parameter: sort order
        Cursor cur = cr.query(uriBuilder.build(),
                INSTANCE_PROJECTION,
                CalendarContract.Instances.VISIBLE + " = ?",
                selectionArgs,
                null);
        Profile curEvent;
        String str_title;
        int i_allDay, organizerCalId;
        long l_eventID;
        long l_begin, l_end;
        SimpleDateFormat date_format = new SimpleDateFormat("dd-MM-yyyy");
        Date eventTimeDate = new Date();
        if (cur != null) {
            while (cur.moveToNext()) {
                curEvent = new Profile();
                // The indices follow this method's own projection, which orders its columns
                // differently from loadDayEvents.
                organizerCalId = cur.getInt(0);
                l_eventID = cur.getLong(1);
                l_begin = cur.getLong(2);
                l_end = cur.getLong(3);
                i_allDay = cur.getInt(4);
                str_title = cur.getString(5);
                Log.e("Tag ", "month view event title " + str_title);
                Log.i("MM CAL", "EventID :  " + l_eventID);
                curEvent.setStreet(String.valueOf(organizerCalId));
                curEvent.setName(String.valueOf(l_eventID));

                curEvent.serial = l_begin;
                Log.e("tag", " Month view day e--testtt" + l_begin + "---" + l_end + "--" + l_eventID + "---" + str_title + " all day " + i_allDay);
                // All-day instances whose title lacks EVENT_TITLE_POSTFIX lose 60001 ms from their
                // end, so updated points inside the last covered day instead of at midnight after
                // it.
                if (i_allDay == 1) {
                    if (str_title == null || !str_title.contains(com.renvofen.mmc.year2017.Global.EVENT_TITLE_POSTFIX)) {
                        curEvent.setUpdated(l_end - 60001);
                    } else {
                        curEvent.setUpdated(l_end);
                    }
                } else {
                    curEvent.setUpdated(l_end);
                }

                // The begin date is formatted in the device zone; the zone is reset each row
                // because the end date below leaves the formatter on GMT.
                eventTimeDate.setTime(l_begin);
                date_format.setTimeZone(TimeZone.getDefault());
                curEvent.setEmail(date_format.format(eventTimeDate));
                Log.i("MM CAL", "Date begin : " + date_format.format(eventTimeDate.getTime()));
                // Applies the same end adjustment, so the dd-MM-yyyy end string names the last
                // covered day.
                if (i_allDay == 1) {
                    if (str_title == null || !str_title.contains(com.renvofen.mmc.year2017.Global.EVENT_TITLE_POSTFIX)) {
                        eventTimeDate.setTime(l_end - 60001);
                    } else {
                        eventTimeDate.setTime(l_end);
                    }
                } else {
                    eventTimeDate.setTime(l_end);
                }
                date_format.setTimeZone(TimeZone.getTimeZone("GMT"));
                curEvent.setWebsite(date_format.format(eventTimeDate));
                Log.i("MM CAL", "Date end : " + date_format.format(eventTimeDate.getTime()));
                // Uses the same calendarId_eventId key format as loadDayEvents, so filterEvents
                // and collectEventDates accept either map.
                String str_locationCalId = organizerCalId + "_" + l_eventID;
                if (hm_monthViewEventsAll.keySet().contains(str_locationCalId)) {
                    ArrayList list = (ArrayList) hm_monthViewEventsAll.get(str_locationCalId);
                    list.add(curEvent);
                    hm_monthViewEventsAll.put(str_locationCalId, list);
                    Log.i("Tag ", "Month Event time i_allDay ------ " + str_locationCalId + "====" + list.size());
                } else {
                    ArrayList eventList = new ArrayList();
                    eventList.add(curEvent);
                    hm_monthViewEventsAll.put(str_locationCalId, eventList);
                    Log.i("Tag ", "Month Event time i_allDay ------ " + str_locationCalId + "====" + eventList.size());
                }
            }
            cur.close();
        }
        return hm_monthViewEventsAll;
    }

    /**
     * Widens the two bare dates to a whole-day window and delegates to loadDayEvents, which
     * replaces the end's time with 23:59:59 anyway. The empty map created first is replaced by the
     * delegate's result.
     */
    public static HashMap loadEventsBetween(Context context, String start, String end) {
        HashMap hm_monthViewEventsAll = new HashMap();
        hm_monthViewEventsAll = loadDayEvents(context, start + " 00:00:00", end + " 23:59:59");
        return hm_monthViewEventsAll;
    }

    /**
     * Returns one flat list of every Profile stored under a key of hmAll that keyList also
     * contains. Keys in keyList that hmAll lacks add nothing. The order follows hmAll's key
     * iteration, which HashMap leaves unspecified.
     */
    public static ArrayList filterEvents(HashMap hmAll, List keyList) {
        // The cast to String[] needs every key of hmAll to be a String, as the load methods
        // produce.
        String[] filterEventIds = (String[]) hmAll.keySet().toArray(new String[hmAll.size()]);
        ArrayList filteredResult = new ArrayList();
        for (String tmpCelendarId_EventId : filterEventIds) {
            if (keyList.contains(tmpCelendarId_EventId)) {
                Log.e("Tag ", "EventListing Helper " + tmpCelendarId_EventId);
                ArrayList eventResult = (ArrayList) hmAll.get(tmpCelendarId_EventId);
                Log.e("Tag ", "eventResult add");
                filteredResult.addAll(eventResult);
            }
        }
        return filteredResult;
    }

    /**
     * Adds one entry per day covered by each matching event, counting from the start date through
     * the end date inclusive. An entry is the month (1 to 12) and the day, each zero-padded to two
     * digits: month 3, day 5 gives "0305".
     */
    public static HashSet collectEventDates(HashMap hmAll, List keyList) {
        String[] filterEventIds = (String[]) hmAll.keySet().toArray(new String[hmAll.size()]);
        HashSet hs_eventMonthDates = new HashSet();
        // The dd-MM-yyyy strings from email and website are parsed in the device zone and give
        // local midnights. Stepping by one DATE therefore lands exactly on each following
        // midnight, and the end day compares equal.
        SimpleDateFormat date_format = new SimpleDateFormat("dd-MM-yyyy");
        // The try wraps the whole scan, so a ParseException on any Profile stops it and returns
        // the days gathered so far.
        try {
            for (String tmpCelendarId_EventId : filterEventIds) {
                if (keyList.contains(tmpCelendarId_EventId)) {
                    ArrayList<Profile> eventResult = (ArrayList<Profile>) hmAll.get(tmpCelendarId_EventId);
                    for (Profile listData : eventResult) {
                        Date startDate = date_format.parse(listData.getEmail());
                        Date endDate = date_format.parse(listData.getWebsite());
                        final GregorianCalendar cal = new GregorianCalendar();
                        cal.setTime(startDate);

                        // A single-day event adds one entry. Otherwise the loop adds the start
                        // day, each following day and the end day itself: start 30-01 and end
                        // 02-02 give 0130, 0131, 0201 and 0202. An end before the start adds
                        // nothing, and repeated days collapse in the set.
                        if (cal.getTime().equals(endDate)) {
                            int int_Month = cal.get(Calendar.MONTH) + 1;
                            int int_Date = cal.get(Calendar.DATE);
                            hs_eventMonthDates.add(String.format("%02d%02d", int_Month, int_Date));
                        } else {
                            int i_month = cal.get(Calendar.MONTH);
                            while (cal.getTime().before(endDate) || cal.getTime().equals(endDate)) {
                                int int_Month = cal.get(Calendar.MONTH) + 1;
                                int int_Date = cal.get(Calendar.DATE);
                                hs_eventMonthDates.add(String.format("%02d%02d", int_Month, int_Date));
                                cal.add(Calendar.DATE, 1);
                            }
                        }
                    }
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return hs_eventMonthDates;


    }

    /**
     * Builds a whole-day window from the two date strings and collects the distinct keys of the
     * visible instances in it. It keeps only the keys that EventQueries.listEventIds also returns,
     * in the order the query produced them.
     */
    public static ArrayList getDayEventList(Context context, String start, String endTime) {
        Log.e("Tag ", "day view event lisitng eventFrom " + start + " eventTo " + endTime);
        String eventFrom = start + " 00:00:00";
        String eventTo = endTime + " 23:59:59";
        EventQueries mCalEventQueries = new EventQueries();
        ArrayList al_selectedCalIds = new ArrayList();
        ArrayList filterArrayList;
        ArrayList queryArrayList;
        queryArrayList = queryEventKeys(context, eventFrom, eventTo);
        filterArrayList = filterKeys(queryArrayList, EventQueries.listEventIds(context));
        return filterArrayList;

    }

    @SuppressLint("NewApi")
    private static ArrayList queryEventKeys(Context context, String dayViewdateStart, String dayViewdateEnd) {
        ArrayList queryReturnArray = new ArrayList();

        String[] INSTANCE_PROJECTION = new String[]{
                CalendarContract.Instances.CALENDAR_ID,
                CalendarContract.Instances.EVENT_ID,
                CalendarContract.Instances.BEGIN,
                CalendarContract.Instances.END,
                CalendarContract.Instances.ALL_DAY,
                CalendarContract.Instances.TITLE

        };

        // Specify the date range you want to search for recurring event instances
        Date startDate = new Date();
        Date endDate = new Date();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        df.setTimeZone(TimeZone.getDefault());
        long startMillis = 0;
        long endMillis = 0;
        try {
            startDate = df.parse(dayViewdateStart);
            endDate = df.parse(dayViewdateEnd);
            startMillis = startDate.getTime();
            endMillis = endDate.getTime();
            System.out.println("startDate before parsing " + dayViewdateStart);
            System.out.println("endDate before parsing " + dayViewdateEnd);
            System.out.println("PARSED dayViewdatestart : " + startDate);
            System.out.println("PARSED dayViewdateend : " + endDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // execute query, the query "literal" is below
        ContentResolver cr = context.getContentResolver();

        String[] selectionArgs = new String[]{
                "1"
        }; // = 1 visible true

        // Construct the query with the desired date range.
        Uri.Builder uriBuilder = CalendarContract.Instances.CONTENT_URI.buildUpon();
        // Same two-segment window as the loaders, so the same recurring occurrences are seen.
        ContentUris.appendId(uriBuilder, startMillis);
        ContentUris.appendId(uriBuilder, endMillis);

        // first parameter: just predefined Uri for the query
        // second parameter: what to retrieve
        // third parameter: the extract from the returned list from second parameter
        // fourth parameter: additional fragment for third parameter
        // fifth parameter: sort order
        Cursor cur = cr.query(uriBuilder.build(),
                INSTANCE_PROJECTION,
                CalendarContract.Instances.VISIBLE + " = ?",
                selectionArgs,
                null);
        int organizerCalId;
        long l_eventID;
        String keyId;
        long l_begin, l_end;
        int i_allDay;
        String str_title;
        Date date = new Date();
        final Calendar cal = Calendar.getInstance();
        // A null cursor yields an empty list.
        if (cur != null) {

            while (cur.moveToNext()) {
                organizerCalId = cur.getInt(0);
                l_eventID = cur.getLong(1);
                l_begin = cur.getLong(2);
                l_end = cur.getLong(3);
                i_allDay = cur.getInt(4);
                str_title = cur.getString(5);
                // A fresh formatter starts in the device zone, so the window start is formatted
                // locally before the switch to GMT for the instance end.
                SimpleDateFormat month_view_sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                String interval_from_date = null, interval_to_date = null;
                // use calendar time format in the phone's time zone
                cal.setTimeInMillis(startMillis);
                interval_from_date = month_view_sdf.format(cal.getTime());

                // change the time to the GMT time zone
                cal.setTimeInMillis(l_end);
                month_view_sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
                interval_to_date = month_view_sdf.format(cal.getTime());
                Log.i("Tag ", "Month Event time i_allDay " + i_allDay);
                if (i_allDay == 1) {
                    Log.i("Tag ", "Month Event time date " + interval_from_date + "----" + interval_to_date);
                    Log.i("Tag ", "Month Event time date startMills " + startMillis + "----" + l_end);
                }
                // Same skip rule as in loadDayEvents.
                if (i_allDay == 1 && interval_from_date.equals(interval_to_date) && (str_title == null || !str_title.contains(com.renvofen.mmc.year2017.Global.EVENT_TITLE_POSTFIX))) {
                    continue;
                }
                // The key format matches the one the map loaders use.
                keyId = organizerCalId + "_" + l_eventID;
                // Checking list membership adds each key only once, even when a recurring event
                // has many occurrences in the window.
                if (!queryReturnArray.contains(keyId)) {
                    queryReturnArray.add(keyId);
                }
            }
            cur.close();

        }
        return queryReturnArray;
    }

    /**
     * Keeps each entry of queryKeys that filterKeys contains, in queryKeys order. An entry
     * repeated in queryKeys would be kept as often as it appears.
     */
    private static ArrayList filterKeys(ArrayList queryKeys,
                                        List filterKeys) {
        String[] dbLoadedEventKeys = (String[]) queryKeys.toArray(new String[queryKeys.size()]);
        ArrayList filteredResult = new ArrayList();
        for (String tmpCelendarId_EventId : dbLoadedEventKeys) {
            if (filterKeys.contains(tmpCelendarId_EventId)) {
                filteredResult.add(tmpCelendarId_EventId);
            }
        }

        return filteredResult;
    }
}
