package com.renvofen.mmc;

import android.widget.DatePicker;

import com.renvofen.mmc.dialog.DatePickerFragment;

import java.util.HashMap;

public final class DateSetListener3 extends DatePickerFragment {
	final DatePickerClickListener2 outer;

	DateSetListener3(DatePickerClickListener2 outer) {
		this.outer = outer;
	}

	/**
	 * Callback function, invoked when date (year/ month/ day of month) is selected
	 */
	public final void onDateSet(DatePicker datepicker, int endYear, int endMonth, int endDayOfMonth) {
		// get map of start & end date
		HashMap dateRangeMap = outer.activity.calendarUtils.buildDateRangeMap(
				outer.activity.endYear, outer.activity.endMonth, outer.activity.endDay,
				outer.activity.startHour, outer.activity.startMinute,
				endYear, endMonth, endDayOfMonth,
				outer.activity.endHour, outer.activity.endMinute);
		// The picked date fills the second date slot, paired with endHour/endMinute; the first
		// slot takes the stored endYear/endMonth/endDay with the start time.
		outer.activity.applyDateRange(dateRangeMap);
	}
}
