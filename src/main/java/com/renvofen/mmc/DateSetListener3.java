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
				outer.activity.fromYear, outer.activity.fromMonth, outer.activity.fromDay,
				outer.activity.fromHour, outer.activity.fromMinute,
				endYear, endMonth, endDayOfMonth,
				outer.activity.toHour, outer.activity.toMinute);
		// The picked date fills the second (to) date slot, paired with toHour/toMinute; the first
		// slot takes the stored from date and time.
		outer.activity.applyDateTimeMap(dateRangeMap);
	}
}
