/*
 * Date picker fragment for the start date. On a chosen date it rebuilds the whole range with
 * buildDateRangeMap. Only the start year, month and day come from the picker; the start time, end
 * date and end time come from EventUpdate. The resulting map goes to applyDateTimeMap.
 */
package com.renvofen.mmc.organizer;

import android.app.Activity;
import android.widget.DatePicker;

import com.renvofen.mmc.dialog.DatePickerFragment;

import java.util.HashMap;

public class StartDateSetListener extends DatePickerFragment {
	StartDateClickListener2 clickListener;

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		HashMap hashmap = clickListener.eventUpdate.ruleHelper.buildDateRangeMap(year, month, day,
				clickListener.eventUpdate.startHour, clickListener.eventUpdate.startMinute,
				clickListener.eventUpdate.endYear, clickListener.eventUpdate.endMonth,
				clickListener.eventUpdate.endDay, clickListener.eventUpdate.endHour, clickListener.eventUpdate.endMinute);
		clickListener.eventUpdate.applyDateTimeMap(hashmap);
	}

	/**
	 * Used by StartDateClickListener2 to link the fragment to the activity that opened it.
	 */
	StartDateSetListener(StartDateClickListener2 listener) {
		super();
		this.clickListener = listener;
	}

	/**
	 * Android rebuilds the picker with this after its screen is recreated; onAttach then gives it
	 * a listener on the new screen.
	 */
	public StartDateSetListener() {
		this(null);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A fragment rebuilt through the no-argument constructor has no listener yet. The host
		// activity must be an EventUpdate, or this cast throws ClassCastException.
		if (clickListener == null)
			clickListener = new StartDateClickListener2((EventUpdate) activity);
	}
}
