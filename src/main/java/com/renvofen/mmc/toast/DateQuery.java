/*
 * Public-field holder whose month value of 0 CalendarRepository treats as the whole year.
 */
package com.renvofen.mmc.toast;

public final class DateQuery {

	/**
	 * Compared by CalendarRepository with NAAL_ID, THIDHI_ID or Calendar.DAY_OF_WEEK, depending on
	 * the search.
	 */
	public int day;
	public int month;
	public int year;

	/* 1 == eng, 0 = mal */
	public int mode;
}
