/*
 * Copies the stored calendar event back into the form. The title, note, recurrence and shown date
 * come from eventRecord and eventCalendar, and then the date range is rebuilt and applied.
 */
package com.renvofen.mmc;

import android.view.View;

import java.util.Calendar;
import java.util.HashMap;

final class FillFromCalendarClickListener implements View.OnClickListener {
	final ActivitySimpleNoteUpdate activity;

	FillFromCalendarClickListener(ActivitySimpleNoteUpdate activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		// The title postfix is stripped, so the field shows the bare title.
		activity.titleInput.setText(activity.eventRecord.getTitle().replace(com.renvofen.mmc.year2017.Global.EVENT_TITLE_POSTFIX, ""));
		activity.descriptionInput.setText(activity.eventRecord.getNote());
		// Recurrence is one-based and spinner positions are zero-based, so recurrence 1 selects
		// the first entry.
		activity.categorySpinner.setSelection(activity.eventRecord.getRecurrence()-1);
		activity.dayText.setText(Integer.toString(activity.eventCalendar.get(Calendar.DAY_OF_MONTH)));
		// DAY_OF_WEEK starts at 1 for Sunday, hence the minus one. MONTH is already zero-based.
		activity.weekdayText.setText(activity.weekdayNames[activity.eventCalendar.get(Calendar.DAY_OF_WEEK)-1]);
		activity.monthText.setText(activity.monthNames[activity.eventCalendar.get(Calendar.MONTH)]+" "+activity.eventCalendar.get(Calendar.YEAR));
		// Only the start date comes from the event. The start time and all end fields are the
		// activity's current values.
		HashMap dateRangeMap = activity.calendarUtils.buildDateRangeMap(activity.eventCalendar.get(Calendar.YEAR), activity.eventCalendar.get(Calendar.MONTH), activity.eventCalendar.get(Calendar.DAY_OF_MONTH), activity.fromHour, activity.fromMinute, activity.toYear, activity.toMonth, activity.toDay, activity.toHour, activity.toMinute);
		activity.applyDateTimeMap(dateRangeMap);
	}
}
