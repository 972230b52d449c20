/*
 * Mutable holder for one scheduled event's dates, location, organizer, attendees, agenda and
 * status, all strings that stay null until set.
 */
package com.renvofen.mmc.toast;

public final class Schedule {

	/**
	 * Dates are plain strings; no format is enforced, and nothing checks that endDate follows
	 * startDate.
	 */
	String startDate;
	String endDate;
	String location;
	String organizer;
	/**
	 * A single string rather than a collection, so several attendees can only be held as one
	 * combined value.
	 */
	String attendees;
	String agenda;
	/**
	 * Free text; no fixed set of status values is enforced here.
	 */
	String status;

	public final String getStatus() {
		return status;
	}

	public final void setStatus(String status) {
		this.status = status;
	}

	public final String getStartDate() {
		return startDate;
	}

	public final void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public final String getEndDate() {
		return endDate;
	}

	public final void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public final String getLocation() {
		return location;
	}

	public final void setLocation(String location) {
		this.location = location;
	}

	public final String getOrganizer() {
		return organizer;
	}

	public final void setOrganizer(String organizer) {
		this.organizer = organizer;
	}

	public final String getAttendees() {
		return attendees;
	}

	public final void setAttendees(String attendees) {
		this.attendees = attendees;
	}

	public final String getAgenda() {
		return agenda;
	}

	public final void setAgenda(String agenda) {
		this.agenda = agenda;
	}
}
