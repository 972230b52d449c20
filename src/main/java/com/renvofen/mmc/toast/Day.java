/*
 * Mutable holder for one day's date, festival, weekday, malayalamDate and event strings, all null
 * until set.
 */
package com.renvofen.mmc.toast;

public final class Day {
	/**
	 * All five fields are package-private, so code in this package can bypass the setters.
	 */
	String date;
	String festival;
	String weekday;
	String malayalamDate;
	String event;

	public final String getMalayalamDate() {
		return malayalamDate;
	}

	public final void setMalayalamDate(String malayalamDate) {
		this.malayalamDate = malayalamDate;
	}

	public final String getEvent() {
		return event;
	}

	public final void setEvent(String event) {
		this.event = event;
	}

	public final String getDate() {
		return date;
	}

	public final void setDate(String date) {
		this.date = date;
	}

	public final String getFestival() {
		return festival;
	}

	public final void setFestival(String festival) {
		this.festival = festival;
	}

	public final String getWeekday() {
		return weekday;
	}

	public final void setWeekday(String weekday) {
		this.weekday = weekday;
	}
}
