/*
 * Holds the data for one note, which AddDayNote fills and passes to CalendarSync2.addDayNotes. The
 * fields are package-private, and AddDayNote assigns them directly instead of using the setters.
 */
package com.renvofen.mmc.daynotes;

import java.util.HashMap;

public final class DayNoteEvent {

	String date, calendarName, calendarId;
	/**
	 * Title mapped to description; there is one entry per title, so saving the same title again
	 * overwrites its description.
	 */
	HashMap<String, String> descriptions = new HashMap<String, String>();
	String time= null;
	/**
	 * Minutes before the event at which to remind; AddDayNote stores -1 for no reminder.
	 */
	int reminderMinutes = 0;
	
	public final String getDate() {
		return date;
	}
	public final void setDate(String date) {
		this.date = date;
	}
	public final HashMap<String, String> getDescriptions() {
		return descriptions;
	}
	public final void setDescriptions(HashMap<String, String> descriptions) {
		this.descriptions = descriptions;
	}
	public final void setCalendarName(String CalName) {
		this.calendarName = CalName;
	}
	public final void setCalendarId(String CalId) {
		this.calendarId = CalId;
	}
	public final void setTime(String time) {
		this.time = time;
	}
	public final void setReminderMinutes(int mins) {
		this.reminderMinutes = mins;
	}
}
