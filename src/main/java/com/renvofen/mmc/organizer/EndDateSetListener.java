/*
 * Date picker fragment for the end date. On a chosen date it rebuilds the whole range with
 * buildDateRangeMap. The start date and time and the end hour and minute come from EventUpdate,
 * and only the end year, month and day come from the picker. The resulting map goes to
 * applyDateTimeMap.
 */
package com.renvofen.mmc.organizer;

import android.app.Activity;
import android.widget.DatePicker;

import com.renvofen.mmc.dialog.DatePickerFragment;

import java.util.HashMap;

public class EndDateSetListener extends DatePickerFragment {
	EndDateClickListener2 clickListener;

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		HashMap hashmap = clickListener.eventUpdate.ruleHelper.buildDateRangeMap(
				clickListener.eventUpdate.startYear, clickListener.eventUpdate.startMonth, clickListener.eventUpdate.startDay,
				clickListener.eventUpdate.startHour, clickListener.eventUpdate.startMinute, year, month, day,
				clickListener.eventUpdate.endHour, clickListener.eventUpdate.endMinute);
		clickListener.eventUpdate.applyDateTimeMap(hashmap);
	}

	/**
	 * Used by EndDateClickListener2 to link the fragment to the activity that opened it.
	 */
	EndDateSetListener(EndDateClickListener2 listener) {
		super();
		this.clickListener = listener;
	}

	/**
	 * Android rebuilds the picker with this after its screen is recreated; onAttach then gives it
	 * a listener on the new screen.
	 */
	public EndDateSetListener() {
		this(null);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A fragment rebuilt through the no-argument constructor has no listener yet. The host
		// activity must be an EventUpdate, or this cast throws ClassCastException.
		if (clickListener == null)
			clickListener = new EndDateClickListener2((EventUpdate) activity);
	}
}
