/*
 * Date picker fragment for the until date. The chosen date goes through buildDateRangeMap with the
 * start from EventUpdate and a fixed end hour and minute of 24 and 60. Only the To year, month and
 * day are read back. They become untilYear, untilMonth and untilDay, the compact untilDateString,
 * and the formatted text of untilDateView.
 */
package com.renvofen.mmc.organizer;

import android.app.Activity;
import android.widget.DatePicker;

import com.renvofen.mmc.dialog.DatePickerFragment;

import java.util.HashMap;

public class ToDateSetListener extends DatePickerFragment {
	DatePickerClickListener2 clickListener;

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		HashMap hashmap = clickListener.eventUpdate.ruleHelper.buildDateRangeMap(clickListener.eventUpdate.startYear,
				clickListener.eventUpdate.startMonth, clickListener.eventUpdate.startDay, 
				clickListener.eventUpdate.startHour, clickListener.eventUpdate.startMinute,
				year, month, day, 24, 60);
		// The until fields take buildDateRangeMap's To values rather than the picker arguments
		// directly. A missing key would throw NullPointerException on unboxing.
		clickListener.eventUpdate.untilYear = Integer.valueOf(((Integer)hashmap
				.get("i_ToYear")).intValue());
		clickListener.eventUpdate.untilMonth = Integer.valueOf(((Integer)hashmap
				.get("i_ToMonth")).intValue());
		clickListener.eventUpdate.untilDay = Integer.valueOf(((Integer)hashmap
				.get("i_ToDay")).intValue());
		// the stored month is zero-based, the string uses 1-12
		clickListener.eventUpdate.untilDateString = new StringBuilder(String
				.valueOf(clickListener.eventUpdate.untilYear)).append(
				clickListener.eventUpdate.twoDigitFormat.format(clickListener.eventUpdate.untilMonth + 1)).toString()
				+ clickListener.eventUpdate.twoDigitFormat.format(clickListener.eventUpdate.untilDay);
		// calendar.set with three arguments changes only the date fields and leaves the time
		// fields it already holds.
		clickListener.eventUpdate.calendar.set(clickListener.eventUpdate.untilYear, clickListener.eventUpdate.untilMonth,
				clickListener.eventUpdate.untilDay);
		clickListener.eventUpdate.untilDateView.setText(clickListener.eventUpdate.dateFormat
				.format(clickListener.eventUpdate.calendar.getTime()));
	}

	ToDateSetListener(DatePickerClickListener2 listener) {
		super();
		this.clickListener = listener;
	}

	/**
	 * Android rebuilds the picker with this after its screen is recreated; onAttach then gives it
	 * a listener on the new screen.
	 */
	public ToDateSetListener() {
		this(null);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A fragment rebuilt through the no-argument constructor has no listener yet. The host
		// activity must be an EventUpdate, or this cast throws ClassCastException.
		if (clickListener == null)
			clickListener = new DatePickerClickListener2((EventUpdate) activity);
	}
}
