/*
 * Data holder for one calendar event. SaveEventTask reads its event id and remote id to choose how
 * to store it. The fields are package-private, so same-package classes can use them directly as
 * well as through the final accessors. Being Serializable, it can travel in an Intent or Bundle,
 * but the attendees list must then hold serializable elements.
 */
package com.renvofen.mmc.organizer;

import java.io.Serializable;
import java.util.ArrayList;

public final class EventRecord implements Serializable {

	String title;
	String note;
	String location;
	String category;
	/**
	 * Raw list. getAttendees and setAttendees pass this same reference, so changes through either
	 * side are shared.
	 */
	ArrayList attendees;

	long startMillis;
	long endMillis;
	long createdMillis;
	String timeZone;
	String date;
	int recurrence;
	String repeatRule;
	int alarmType;
	long lastModified;
	long eventId;
	String guests;
	String summary;
	/** Written by CalendarEventManager.getEvent/getEventInstance; nothing reads them yet. */
	String duration;
	String endTimeText;
	/**
	 * Starts at -1 until an id is set; syncStatus and colorIndex use the same -1 start.
	 */
	int calendarId = -1;
	int syncStatus = -1;
	/**
	 * SaveEventTask deletes and recreates a single event when this is non-null, and updates it in
	 * place when it is null.
	 */
	String remoteId;

	int colorIndex = -1;

	/**
	 * Starts at 0 and has no accessor in this class.
	 */
	int status = 0;

	public EventRecord() {
	}

	/**
	 * guests, date and eventId have getters only and location has only a setter. Being
	 * package-private, they can be set from within this package.
	 */
	public final String getGuests() {
		return guests;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getNote() {
		return note;
	}

	public final void setNote(String note) {
		this.note = note;
	}

	public final void setLocation(String location) {
		this.location = location;
	}

	public final String getDate() {
		return date;
	}

	public final long getStartMillis() {
		return startMillis;
	}

	public final void setStartMillis(long startMillis) {
		this.startMillis = startMillis;
	}

	public final long getEndMillis() {
		return endMillis;
	}

	public final void setEndMillis(long endMillis) {
		this.endMillis = endMillis;
	}

	public final String getCategory() {
		return category;
	}

	public final void setCategory(String category) {
		this.category = category;
	}

	public final long getEventId() {
		return eventId;
	}

	public final int getRecurrence() {
		return recurrence;
	}

	public final void setRecurrence(int recurrence) {
		this.recurrence = recurrence;
	}

	public final String getRepeatRule() {
		return repeatRule;
	}

	public final void setRepeatRule(String repeatRule) {
		this.repeatRule = repeatRule;
	}

	public final int getAlarmType() {
		return alarmType;
	}

	public final void setAlarmType(int alarmType) {
		this.alarmType = alarmType;
	}

	public final long getLastModified() {
		return lastModified;
	}

	public final void setLastModified(long lastModified) {
		this.lastModified = lastModified;
	}

	public final ArrayList getAttendees() {
		return attendees;
	}

	public final void setAttendees(ArrayList attendees) {
		this.attendees = attendees;
	}

	public final int getCalendarId() {
		return calendarId;
	}

	public final void setCalendarId(int id) {
		this.calendarId = id;
	}

	public final int getSyncStatus() {
		return syncStatus;
	}

	public final void setSyncStatus(int status) {
		this.syncStatus = status;
	}

	public final String getRemoteId() {
		return remoteId;
	}

	public final void setRemoteId(String remoteId) {
		this.remoteId = remoteId;
	}

	public final int getColorIndex() {
		return colorIndex;
	}

	public final void setColorIndex(int colorIndex) {
		this.colorIndex = colorIndex;
	}
}
