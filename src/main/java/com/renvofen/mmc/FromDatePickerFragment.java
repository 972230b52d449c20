/*
 * Start-date picker for the note screen. When a date is set, it runs the date through
 * calendarUtils, shows the result on the day, weekday and month labels, and hands the map to
 * applyDateTimeMap.
 */
package com.renvofen.mmc;

import android.app.Activity;
import android.widget.DatePicker;

import com.renvofen.mmc.dialog.DatePickerFragment;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;

public final class FromDatePickerFragment extends DatePickerFragment {
	/**
	 * Route back to the activity. It is set by the opening listener or, after recreation, by
	 * onAttach.
	 */
	OpenFromDatePickerClickListener parent;
	FromDatePickerFragment(OpenFromDatePickerClickListener parent) {
		this.parent = parent;
	}

	/**
	 * Android rebuilds the picker with this after its screen is recreated; onAttach then gives it
	 * a listener on the new screen.
	 */
	public FromDatePickerFragment() {
		this(null);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast requires the host to be ActivitySimpleNoteUpdate.
		if (parent == null)
			parent = new OpenFromDatePickerClickListener((ActivitySimpleNoteUpdate) activity);
	}

	@Override
	public final void onDateSet(DatePicker view, int pYear,int pMonth, int pDay) {
		// The picked date is combined with the current start time and the end fields. The labels
		// show the map's i_From values rather than the raw pick, and unboxing throws if one of
		// those keys is missing.
		HashMap dateRangeMap = parent.activity.calendarUtils.buildDateRangeMap(pYear, pMonth, pDay, parent.activity.fromHour, parent.activity.fromMinute, parent.activity.toYear, parent.activity.toMonth, parent.activity.toDay, parent.activity.toHour, parent.activity.toMinute);
		int mYear = (Integer)dateRangeMap.get("i_FromYear");
		int mMonth = (Integer)dateRangeMap.get("i_FromMonth");
		int mDay = (Integer)dateRangeMap.get("i_FromDay");

		// This calendar only serves to derive the weekday: DAY_OF_WEEK 1 (Sunday) maps to
		// weekdayNames[0].
		Calendar gc = new GregorianCalendar(mYear, mMonth, mDay);

		parent.activity.dayText.setText(Integer.toString(gc.get(Calendar.DAY_OF_MONTH)));
		parent.activity.weekdayText.setText(parent.activity.weekdayNames[gc.get(Calendar.DAY_OF_WEEK)-1]);
		parent.activity.monthText.setText(parent.activity.monthNames[gc.get(Calendar.MONTH)]+" "+gc.get(Calendar.YEAR));

		parent.activity.applyDateTimeMap(dateRangeMap);		
	}
}
