/*
 * End-date picker for the note screen. When a date is set, it runs the date through calendarUtils
 * together with the activity's start date and time, then stores the resulting end date in the
 * until fields, dateKey, calendar and the date label.
 */
package com.renvofen.mmc;

import android.app.Activity;
import android.widget.DatePicker;

import com.renvofen.mmc.dialog.DatePickerFragment;

import java.util.HashMap;

public final class ToDatePickerFragment extends DatePickerFragment {
	/**
	 * Route back to the activity. It is set by the opening listener or, after recreation, by
	 * onAttach.
	 */
	OpenToDatePickerClickListener parent;
	ToDatePickerFragment(OpenToDatePickerClickListener parent) {
		this.parent = parent;
	}

	/**
	 * Android rebuilds the picker with this after its screen is recreated; onAttach then gives it
	 * a listener on the new screen.
	 */
	public ToDatePickerFragment() {
		this(null);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast requires the host to be ActivitySimpleNoteUpdate.
		if (parent == null)
			parent = new OpenToDatePickerClickListener((ActivitySimpleNoteUpdate) activity);
	}

	@Override
	public final void onDateSet(DatePicker view, int pYear, int pMonth, int pDay) {
		HashMap dateRangeMap = parent.activity.calendarUtils.buildDateRangeMap(parent.activity.fromYear, parent.activity.fromMonth, parent.activity.fromDay, parent.activity.fromHour, parent.activity.fromMinute, pYear, pMonth, pDay, 24, 60);
		parent.activity.untilYear = (Integer)dateRangeMap.get("i_ToYear");
		parent.activity.untilMonth = (Integer)dateRangeMap.get("i_ToMonth");
		parent.activity.untilDay = (Integer)dateRangeMap.get("i_ToDay");
		// dateKey is the year followed by the month, made one-based by adding 1, and then the day,
		// with the month and day each passed through twoDigitFormat.
		parent.activity.dateKey = ""+parent.activity.untilYear+parent.activity.twoDigitFormat.format(parent.activity.untilMonth + 1)+parent.activity.twoDigitFormat.format(parent.activity.untilDay);
		// calendar takes the until date so that dateFormat can render it on dateText.
		parent.activity.calendar.set(parent.activity.untilYear, parent.activity.untilMonth, parent.activity.untilDay);
		parent.activity.dateText.setText(parent.activity.dateFormat.format(parent.activity.calendar.getTime()));
	}
}
