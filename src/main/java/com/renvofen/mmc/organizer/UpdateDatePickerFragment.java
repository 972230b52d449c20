/*
 * A date picker that sets only the start date. The start time and the whole end date and time are
 * copied unchanged, and the map goes to EventCreate.updateDateTime.
 */
package com.renvofen.mmc.organizer;

import android.app.Activity;
import android.widget.DatePicker;

import com.renvofen.mmc.dialog.DatePickerFragment;

import java.util.HashMap;

public final class UpdateDatePickerFragment extends DatePickerFragment {
	/**
	 * Reached through its eventCreate field to read and update the EventCreate screen.
	 */
	StartDateClickListener owner;

	UpdateDatePickerFragment(StartDateClickListener listener) {
		this.owner = listener;
	}

	/**
	 * Android rebuilds the picker with this after its screen is recreated; onAttach then gives it
	 * a listener on the new screen.
	 */
	public UpdateDatePickerFragment() {
		this(null);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (owner == null)
			owner = new StartDateClickListener((EventCreate) activity);
	}

	@Override
	public final void onDateSet(DatePicker picker, int year, int month, int day) {
		CalendarUtils calendarUtils = this.owner.eventCreate.calendarUtils;
		// The picked year, month and day go into the first three arguments, the start date.
		HashMap map = CalendarUtils.buildDateRangeMap(
				year, month, day, this.owner.eventCreate.startHour, this.owner.eventCreate.startMinute,
				this.owner.eventCreate.endYear, this.owner.eventCreate.endMonth, this.owner.eventCreate.endDay,
				this.owner.eventCreate.endHour, this.owner.eventCreate.endMinute);
		this.owner.eventCreate.updateDateTime(map);
	}
}
