/*
 * Stands in for the system calendar provider (content://com.android.calendar), which does not exist
 * under Robolectric. It is the host's part, not the app's: the manifest does not declare it; tests
 * register it with Robolectric.setupContentProvider(CalendarProviderStub.class, CalendarContract.AUTHORITY).
 * Backed by an in-memory SQLite database holding one visible, writable local calendar. Covers the
 * calendars, events, exception/<id>, instances/when/<begin>/<end>, reminders and attendees URIs.
 */
package com.renvofen.mmc.stubs;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A query on an instances/when range first expands the stored events into the instances table and
 * then reads view_instances, which joins each occurrence to its event and calendar. Updates and
 * deletes of events drop the affected stored instances, so the next range query writes them
 * afresh. Unlike the system provider, it checks no calendar permissions and keeps no dirty flag on
 * changed rows.
 */
public class CalendarProviderStub extends ContentProvider {

    public static final String CALENDAR_NAME = "My Calendar";
    public static final String ACCOUNT_NAME = "local@example.com";

    private static final int CALENDARS = 1, CALENDAR_ID = 2, EVENTS = 3, EVENT_ID = 4, EXCEPTION = 5,
            INSTANCES = 6, REMINDERS = 7, REMINDER_ID = 8, ATTENDEES = 9, ATTENDEE_ID = 10;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    static {
        String a = CalendarContract.AUTHORITY;
        MATCHER.addURI(a, "calendars", CALENDARS);
        MATCHER.addURI(a, "calendars/#", CALENDAR_ID);
        MATCHER.addURI(a, "events", EVENTS);
        MATCHER.addURI(a, "events/#", EVENT_ID);
        MATCHER.addURI(a, "exception/#", EXCEPTION);
        // Only the instances/when form is matched, so the system provider's by-day and search
        // instance URIs (Instances.CONTENT_BY_DAY_URI, Instances.CONTENT_SEARCH_URI) reach match()
        // here and throw IllegalArgumentException.
        MATCHER.addURI(a, "instances/when/#/#", INSTANCES);
        MATCHER.addURI(a, "reminders", REMINDERS);
        MATCHER.addURI(a, "reminders/#", REMINDER_ID);
        MATCHER.addURI(a, "attendees", ATTENDEES);
        MATCHER.addURI(a, "attendees/#", ATTENDEE_ID);
    }

    /** Event columns, also offered (with the calendar's) by the instances view. */
    private static final String EVENT_COLUMNS = "calendar_id INTEGER, title TEXT, description TEXT, eventLocation TEXT, "
            + "dtstart INTEGER, dtend INTEGER, duration TEXT, rrule TEXT, rdate TEXT, exrule TEXT, exdate TEXT, "
            + "allDay INTEGER NOT NULL DEFAULT 0, eventTimezone TEXT, eventEndTimezone TEXT, "
            + "hasAlarm INTEGER NOT NULL DEFAULT 0, hasAttendeeData INTEGER NOT NULL DEFAULT 0, eventStatus INTEGER, "
            + "availability INTEGER NOT NULL DEFAULT 0, accessLevel INTEGER NOT NULL DEFAULT 0, eventColor INTEGER, "
            + "organizer TEXT, original_id INTEGER, original_sync_id TEXT, originalInstanceTime INTEGER, "
            + "originalAllDay INTEGER, _sync_id TEXT, deleted INTEGER NOT NULL DEFAULT 0";
    private static final String CALENDAR_VIEW_COLUMNS = "calendars.account_name AS account_name, "
            + "calendars.account_type AS account_type, calendars.calendar_displayName AS calendar_displayName, "
            + "calendars.calendar_color AS calendar_color, calendars.calendar_access_level AS calendar_access_level, "
            + "calendars.visible AS visible, calendars.calendar_timezone AS calendar_timezone, "
            + "calendars.ownerAccount AS ownerAccount, calendars.sync_events AS sync_events";

    private static final Pattern DURATION = Pattern.compile(
            "([+-])?P(?:(\\d+)W)?(?:(\\d+)D)?T?(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+)S)?");

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_name TEXT, "
                        + "account_type TEXT, name TEXT, calendar_displayName TEXT, calendar_color INTEGER, "
                        + "calendar_access_level INTEGER, visible INTEGER NOT NULL DEFAULT 1, "
                        + "sync_events INTEGER NOT NULL DEFAULT 1, calendar_timezone TEXT, ownerAccount TEXT)");
                db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, " + EVENT_COLUMNS + ")");
                db.execSQL("CREATE TABLE reminders (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_id INTEGER, "
                        + "minutes INTEGER NOT NULL DEFAULT -1, method INTEGER NOT NULL DEFAULT 0)");
                db.execSQL("CREATE TABLE attendees (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_id INTEGER, "
                        + "attendeeName TEXT, attendeeEmail TEXT, attendeeStatus INTEGER, attendeeRelationship INTEGER, "
                        + "attendeeType INTEGER, attendeeIdentity TEXT, attendeeIdNamespace TEXT)");
                db.execSQL("CREATE TABLE instances (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_id INTEGER, "
                        + "begin INTEGER, end INTEGER, startDay INTEGER, endDay INTEGER, startMinute INTEGER, "
                        + "endMinute INTEGER, UNIQUE (event_id, begin))");
                db.execSQL("CREATE VIEW view_events AS SELECT events.*, " + CALENDAR_VIEW_COLUMNS
                        + " FROM events LEFT JOIN calendars ON events.calendar_id = calendars._id");
                StringBuilder eventColumns = new StringBuilder();
                for (String column : EVENT_COLUMNS.split(", ")) {
                    String name = column.substring(0, column.indexOf(' '));
                    eventColumns.append(", events.").append(name).append(" AS ").append(name);
                }
                db.execSQL("CREATE VIEW view_instances AS SELECT instances._id AS _id, instances.event_id AS event_id, "
                        + "instances.begin AS begin, instances.end AS end, instances.startDay AS startDay, "
                        + "instances.endDay AS endDay, instances.startMinute AS startMinute, "
                        + "instances.endMinute AS endMinute" + eventColumns + ", " + CALENDAR_VIEW_COLUMNS
                        + " FROM instances JOIN events ON instances.event_id = events._id"
                        + " LEFT JOIN calendars ON events.calendar_id = calendars._id");
                ContentValues calendar = new ContentValues();
                calendar.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
                calendar.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
                calendar.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);
                calendar.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_NAME);
                calendar.put(CalendarContract.Calendars.CALENDAR_COLOR, 0xFF3F51B5);
                calendar.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
                calendar.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
                calendar.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
                db.insert("calendars", null, calendar);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    private static String table(int match) {
        switch (match) {
            case CALENDARS: case CALENDAR_ID: return "calendars";
            case EVENTS: case EVENT_ID: return "events";
            case REMINDERS: case REMINDER_ID: return "reminders";
            case ATTENDEES: case ATTENDEE_ID: return "attendees";
            default: return null;
        }
    }

    private static int match(Uri uri) {
        int match = MATCHER.match(uri);
        if (match == UriMatcher.NO_MATCH) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return match;
    }

    private static boolean byId(int match) {
        return match == CALENDAR_ID || match == EVENT_ID || match == REMINDER_ID || match == ATTENDEE_ID;
    }

    /** Adds "_id = ?" for the URIs that name one row. */
    private static String where(int match, String selection) {
        if (!byId(match)) {
            return selection;
        }
        return selection == null || selection.isEmpty() ? "_id = ?" : "_id = ? AND (" + selection + ")";
    }

    /** The arguments for where(): the row id first, then the caller's. */
    private static String[] args(int match, Uri uri, String[] selectionArgs) {
        if (!byId(match)) {
            return selectionArgs;
        }
        List<String> args = new ArrayList<String>();
        args.add(String.valueOf(ContentUris.parseId(uri)));
        if (selectionArgs != null) {
            args.addAll(Arrays.asList(selectionArgs));
        }
        return args.toArray(new String[0]);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = match(uri);
        SQLiteDatabase db = helper.getWritableDatabase();
        if (match == INSTANCES) {
            List<String> segments = uri.getPathSegments();
            long begin = Long.parseLong(segments.get(2));
            long end = Long.parseLong(segments.get(3));
            expand(db, begin, end);
            String where = "begin <= ? AND end >= ?" + (selection == null || selection.isEmpty() ? "" : " AND (" + selection + ")");
            String[] args = new String[2 + (selectionArgs == null ? 0 : selectionArgs.length)];
            args[0] = String.valueOf(end);
            args[1] = String.valueOf(begin);
            if (selectionArgs != null) {
                System.arraycopy(selectionArgs, 0, args, 2, selectionArgs.length);
            }
            return db.query("view_instances", projection, where, args, null, null,
                    sortOrder == null ? "begin ASC" : sortOrder);
        }
        String table = match == EVENTS || match == EVENT_ID ? "view_events" : table(match);
        if (table == null) {
            throw new IllegalArgumentException("Cannot query " + uri);
        }
        return db.query(table, projection, where(match, selection), args(match, uri, selectionArgs), null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = match(uri);
        SQLiteDatabase db = helper.getWritableDatabase();
        long id;
        if (match == EXCEPTION) {
            id = insertException(db, ContentUris.parseId(uri), values);
            uri = CalendarContract.Events.CONTENT_URI;
        } else {
            String table = table(match);
            if (table == null || byId(match)) {
                throw new IllegalArgumentException("Cannot insert into " + uri);
            }
            // Rows are written unchecked. The system provider refuses an event that lacks
            // calendar_id, dtstart or eventTimezone, or that lacks dtend when it is a single event
            // or duration when it recurs.
            id = db.insertOrThrow(table, null, values);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(uri, id);
    }

    /** A changed or cancelled occurrence: the parent's fields, overridden by the given ones. */
    private long insertException(SQLiteDatabase db, long parentId, ContentValues values) {
        ContentValues row = new ContentValues();
        Cursor parent = db.query("events", null, "_id = ?", new String[] { String.valueOf(parentId) }, null, null, null);
        try {
            if (!parent.moveToFirst()) {
                throw new IllegalArgumentException("No event " + parentId);
            }
            for (String column : new String[] { "calendar_id", "title", "description", "eventLocation", "allDay",
                    "eventTimezone", "hasAlarm", "hasAttendeeData", "availability", "accessLevel", "organizer" }) {
                int index = parent.getColumnIndexOrThrow(column);
                if (!parent.isNull(index)) {
                    row.put(column, parent.getString(index));
                }
            }
            row.put("original_sync_id", parent.getString(parent.getColumnIndexOrThrow("_sync_id")));
            row.putAll(values);
            row.put("original_id", parentId);
            if (!row.containsKey("dtstart")) {
                row.put("dtstart", row.getAsLong("originalInstanceTime"));
            }
            if (!row.containsKey("dtend") && !row.containsKey("duration")) {
                String duration = parent.getString(parent.getColumnIndexOrThrow("duration"));
                int dtend = parent.getColumnIndexOrThrow("dtend");
                if (duration == null && !parent.isNull(dtend)) {
                    duration = "P" + (parent.getLong(dtend) - parent.getLong(parent.getColumnIndexOrThrow("dtstart"))) / 1000 + "S";
                }
                row.put("duration", duration);
            }
        } finally {
            parent.close();
        }
        db.delete("instances", "event_id = ?", new String[] { String.valueOf(parentId) });
        return db.insertOrThrow("events", null, row);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = match(uri);
        String table = table(match);
        if (table == null) {
            throw new IllegalArgumentException("Cannot update " + uri);
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        String where = where(match, selection);
        selectionArgs = args(match, uri, selectionArgs);
        if ("events".equals(table)) {
            clearInstances(db, where, selectionArgs, false);
        }
        int count = db.update(table, values, where, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = match(uri);
        String table = table(match);
        if (table == null) {
            throw new IllegalArgumentException("Cannot delete " + uri);
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        String where = where(match, selection);
        selectionArgs = args(match, uri, selectionArgs);
        if ("events".equals(table)) {
            clearInstances(db, where, selectionArgs, true);
        }
        int count = db.delete(table, where, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /**
     * Drops the stored instances of the selected events and of their parents; on delete, an event
     * also takes its exceptions, reminders and attendees with it.
     */
    private static void clearInstances(SQLiteDatabase db, String where, String[] args, boolean delete) {
        Cursor cursor = db.query("events", new String[] { "_id", "original_id" }, where, args, null, null, null);
        while (cursor.moveToNext()) {
            for (int i = 0; i < 2; i++) {
                if (!cursor.isNull(i)) {
                    db.delete("instances", "event_id = ?", new String[] { cursor.getString(i) });
                }
            }
            if (delete) {
                String[] id = { cursor.getString(0) };
                db.delete("events", "original_id = ?", id);
                db.delete("reminders", "event_id = ?", id);
                db.delete("attendees", "event_id = ?", id);
            }
        }
        cursor.close();
    }

    @Override
    public String getType(Uri uri) {
        // Returns no MIME type for any URI, where the system provider gives list and item types
        // for its URIs.
        return null;
    }

    /** Writes each event's occurrences overlapping [begin, end] into the instances table. */
    private void expand(SQLiteDatabase db, long begin, long end) {
        Map<Long, Set<Long>> replaced = new HashMap<Long, Set<Long>>();
        Cursor exceptions = db.rawQuery("SELECT original_id, originalInstanceTime FROM events "
                + "WHERE original_id IS NOT NULL AND originalInstanceTime IS NOT NULL", null);
        while (exceptions.moveToNext()) {
            Set<Long> times = replaced.get(exceptions.getLong(0));
            if (times == null) {
                times = new HashSet<Long>();
                replaced.put(exceptions.getLong(0), times);
            }
            times.add(exceptions.getLong(1));
        }
        exceptions.close();
        Cursor events = db.rawQuery("SELECT _id, dtstart, dtend, duration, rrule, eventTimezone, eventStatus, original_id "
                + "FROM events WHERE deleted = 0 AND dtstart IS NOT NULL", null);
        db.beginTransaction();
        try {
            while (events.moveToNext()) {
                boolean cancelled = !events.isNull(6) && events.getInt(6) == CalendarContract.Events.STATUS_CANCELED;
                if (cancelled && !events.isNull(7)) {
                    continue;
                }
                long id = events.getLong(0);
                long start = events.getLong(1);
                long length = events.isNull(3) ? (events.isNull(2) ? 0 : events.getLong(2) - start) : duration(events.getString(3));
                String tzId = events.getString(5);
                TimeZone tz = tzId == null ? TimeZone.getDefault() : TimeZone.getTimeZone(tzId);
                Set<Long> skip = replaced.get(id);
                for (long occurrence : occurrences(start, events.getString(4), tz, end)) {
                    if (occurrence <= end && occurrence + length >= begin && (skip == null || !skip.contains(occurrence))) {
                        ContentValues row = new ContentValues();
                        row.put("event_id", id);
                        row.put("begin", occurrence);
                        row.put("end", occurrence + length);
                        // startDay, endDay, startMinute and endMinute are taken in the event's own
                        // time zone, or the default when it has none, whereas the system provider
                        // reckons them in the local time zone.
                        row.put("startDay", julianDay(occurrence, tz));
                        row.put("endDay", julianDay(occurrence + length, tz));
                        row.put("startMinute", minuteOfDay(occurrence, tz));
                        row.put("endMinute", minuteOfDay(occurrence + length, tz));
                        db.insertWithOnConflict("instances", null, row, SQLiteDatabase.CONFLICT_IGNORE);
                    }
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            events.close();
        }
    }

    /** Start times up to limit: dtstart alone, or the RRULE's FREQ/INTERVAL/COUNT/UNTIL series. */
    static List<Long> occurrences(long dtstart, String rrule, TimeZone tz, long limit) {
        List<Long> starts = new ArrayList<Long>();
        if (rrule == null || rrule.trim().isEmpty()) {
            starts.add(dtstart);
            return starts;
        }
        // Parts other than FREQ, INTERVAL, COUNT and UNTIL, such as BYDAY or BYMONTHDAY, are never
        // consulted, and neither are the rdate, exrule and exdate columns, while the system
        // provider expands all of them.
        Map<String, String> parts = new HashMap<String, String>();
        for (String part : rrule.trim().split(";")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                parts.put(part.substring(0, eq).trim().toUpperCase(), part.substring(eq + 1).trim());
            }
        }
        int field;
        String freq = parts.get("FREQ");
        if ("DAILY".equals(freq)) {
            field = Calendar.DAY_OF_MONTH;
        } else if ("WEEKLY".equals(freq)) {
            field = Calendar.WEEK_OF_YEAR;
        } else if ("MONTHLY".equals(freq)) {
            field = Calendar.MONTH;
        } else if ("YEARLY".equals(freq)) {
            field = Calendar.YEAR;
        } else {
            starts.add(dtstart);
            return starts;
        }
        int interval = parts.containsKey("INTERVAL") ? Integer.parseInt(parts.get("INTERVAL")) : 1;
        int count = parts.containsKey("COUNT") ? Integer.parseInt(parts.get("COUNT")) : Integer.MAX_VALUE;
        long until = parts.containsKey("UNTIL") ? until(parts.get("UNTIL"), tz) : Long.MAX_VALUE;
        Calendar first = Calendar.getInstance(tz);
        first.setTimeInMillis(dtstart);
        int day = first.get(Calendar.DAY_OF_MONTH);
        for (int step = 0; starts.size() < count && step < 100000; step++) {
            Calendar next = (Calendar) first.clone();
            next.add(field, step * interval);
            long time = next.getTimeInMillis();
            if (time > until || time > limit) {
                break;
            }
            // A monthly or yearly series skips months that lack its day (the 31st, 29 February).
            if (field == Calendar.DAY_OF_MONTH || field == Calendar.WEEK_OF_YEAR
                    || next.get(Calendar.DAY_OF_MONTH) == day) {
                starts.add(time);
            }
        }
        return starts;
    }

    /** UNTIL as yyyyMMdd or yyyyMMdd'T'HHmmss[Z], read leniently (the app writes T246060). */
    private static long until(String value, TimeZone tz) {
        boolean utc = value.endsWith("Z");
        Calendar calendar = Calendar.getInstance(utc ? TimeZone.getTimeZone("UTC") : tz);
        calendar.clear();
        calendar.setLenient(true);
        calendar.set(Integer.parseInt(value.substring(0, 4)), Integer.parseInt(value.substring(4, 6)) - 1,
                Integer.parseInt(value.substring(6, 8)));
        if (value.length() >= 15 && value.charAt(8) == 'T') {
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(value.substring(9, 11)));
            calendar.set(Calendar.MINUTE, Integer.parseInt(value.substring(11, 13)));
            calendar.set(Calendar.SECOND, Integer.parseInt(value.substring(13, 15)));
        }
        return calendar.getTimeInMillis();
    }

    /** RFC 5545 durations such as PT1H30M, PT0H0M, P3600S, P1D, P1W, in milliseconds. */
    static long duration(String value) {
        Matcher m = DURATION.matcher(value == null ? "" : value.trim());
        if (!m.matches()) {
            return 0;
        }
        long seconds = number(m.group(2)) * 7 * 86400 + number(m.group(3)) * 86400 + number(m.group(4)) * 3600
                + number(m.group(5)) * 60 + number(m.group(6));
        return ("-".equals(m.group(1)) ? -seconds : seconds) * 1000;
    }

    private static long number(String digits) {
        return digits == null ? 0 : Long.parseLong(digits);
    }

    private static int julianDay(long millis, TimeZone tz) {
        return (int) Math.floorDiv(millis + tz.getOffset(millis), 86400000L) + 2440588;
    }

    private static int minuteOfDay(long millis, TimeZone tz) {
        return (int) (Math.floorMod(millis + tz.getOffset(millis), 86400000L) / 60000);
    }
}
