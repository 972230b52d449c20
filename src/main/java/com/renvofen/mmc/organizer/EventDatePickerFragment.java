/*
 * A date picker that sets only the end date of the event being made in EventCreate. The start date
 * and time and the end time are copied unchanged, and the result map is handed to updateDateTime.
 */
package com.renvofen.mmc.organizer;

import android.app.Activity;
import android.widget.DatePicker;

import com.renvofen.mmc.dialog.DatePickerFragment;

import java.util.HashMap;

public final class EventDatePickerFragment extends DatePickerFragment {
	DatePickerClickListener owner;

	/**
	 * Created by DatePickerClickListener, whose owner field leads back to the EventCreate screen.
	 */
	EventDatePickerFragment(DatePickerClickListener listener) {
		this.owner = listener;
	}

	/**
	 * Android rebuilds the picker with this after its screen is recreated; onAttach then gives it
	 * a listener on the new screen.
	 */
	public EventDatePickerFragment() {
		this(null);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Keeps a listener passed in through the constructor. The cast means this fragment must be
		// attached to an EventCreate.
		if (owner == null)
			owner = new DatePickerClickListener((EventCreate) activity);
	}

	@Override
	public final void onDateSet(DatePicker picker, int year, int month, int day) {
		CalendarUtils calendarUtils = this.owner.owner.calendarUtils;
		// The picked year, month and day replace only the end date, for example start 2017-3-1
		// 10:00 stays as it is while the end becomes the picked day at the old end time.
		HashMap map = CalendarUtils.buildDateRangeMap(
				this.owner.owner.startYear, this.owner.owner.startMonth,
				this.owner.owner.startDay, this.owner.owner.startHour,
				this.owner.owner.startMinute, year, month, day, this.owner.owner.endHour,
				this.owner.owner.endMinute);
		this.owner.owner.updateDateTime(map);
	}
}
