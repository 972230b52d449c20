package com.renvofen.mmc;

import android.app.Activity;
import android.widget.DatePicker;

import com.renvofen.mmc.dialog.DatePickerFragment;

import java.util.HashMap;

public final class DateSetListener3 extends DatePickerFragment {
	DatePickerClickListener2 outer;

	DateSetListener3(DatePickerClickListener2 outer) {
		this.outer = outer;
	}

	/**
	 * Android rebuilds the picker with this after its screen is recreated; onAttach then gives it
	 * a listener on the new screen.
	 */
	public DateSetListener3() {
		this(null);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (outer == null)
			outer = new DatePickerClickListener2((ActivitySimpleNoteUpdate) activity);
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
