/*
 * All the work happens in onCreate with no layout: the month extra picks a year database and a
 * month, each special day becomes a DayNoteEvent, CalendarSync2.addDayNotes writes the list, and
 * the activity closes.
 */
package com.renvofen.mmc.sync;

import android.app.Activity;
import android.os.Bundle;

import com.renvofen.mmc.almanac.SpecialDayQuery;
import com.renvofen.mmc.daynotes.CalendarSync2;
import com.renvofen.mmc.daynotes.DayNoteEvent;
import com.renvofen.mmc.dbhelper.DatabaseManager;
import com.renvofen.mmc.toast.Banner;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Started by Share's calendar button with the "month" extra, the pager position of
 * CalendarUtils.headerMonth (year index * 12 + month 1..12). Writes that month's special days as
 * all-day events into the first visible device calendar (lowest id) through CalendarSync2, then
 * finishes. Nothing is written when the device has no calendar.
 */
public class CalendarSync extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The extra is read as a string; a missing or non-numeric value throws here and lands
            // in the catch. Example: "27" gives position 26, so years[26 / 12] = years[2] and
            // month 26 % 12 + 1 = 3.
            int position = Integer.parseInt(getIntent().getStringExtra("month")) - 1;
            Integer[] years = new DatabaseManager(this).getSortedDbIds();
            String year = String.valueOf(years[position / 12]);
            ArrayList days = new SpecialDayQuery().getSpecialDays(this, position % 12 + 1, year);
            ArrayList<DayNoteEvent> events = new ArrayList<DayNoteEvent>();
            // Comparing by length first orders numeric id strings by value, so "9" comes before
            // "10", which plain string order would reverse.
            TreeMap<String, String> calendars = new TreeMap<String, String>(new Comparator<String>() {
                @Override
                public int compare(String a, String b) {
                    return a.length() != b.length() ? a.length() - b.length() : a.compareTo(b);
                }
            });
            calendars.putAll(CalendarSync2.getCalendarNames(this));
            // With no calendar the list stays empty, and addDayNotes still runs on it.
            if (!calendars.isEmpty()) {
                Map.Entry<String, String> calendar = calendars.firstEntry();
                for (Object day : days) {
                    DayNoteEvent event = new DayNoteEvent();
                    event.setCalendarId(calendar.getKey());
                    event.setCalendarName(calendar.getValue());
                    // The Banner caption holds the day's date string, such as "2017-03-08"; the
                    // title is both key and value of the single description.
                    event.setDate(((Banner) day).caption);
                    event.setTime("0");
                    HashMap<String, String> descriptions = new HashMap<String, String>();
                    descriptions.put(((Banner) day).title, ((Banner) day).title);
                    event.setDescriptions(descriptions);
                    events.add(event);
                }
            }
            new CalendarSync2().addDayNotes(this, events);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // finish runs after the catch as well, so the activity closes whether or not the write
        // succeeded.
        finish();
    }
}
