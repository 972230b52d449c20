/*
 * Handles the time dialog's OK button by replacing only the end time of the event being edited.
 * The start date and time and the end date are copied unchanged, and the map goes to
 * applyDateTimeMap.
 */
package com.renvofen.mmc.organizer;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.TimePicker;

import java.util.HashMap;

final class TimePickerOkListener implements DialogInterface.OnClickListener {
	final TimePickerClickListener owner;
	final TimePicker picker;

	TimePickerOkListener(TimePickerClickListener listener, TimePicker picker) {
		this.owner = listener;
		this.picker = picker;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Clearing focus makes the picker commit typed digits before the hour and minute are read.
		this.picker.clearFocus();
		Log.d("Picker", this.picker.getCurrentHour() + ":" + this.picker.getCurrentMinute());
		CalendarUtils calendarUtils = this.owner.owner.ruleHelper;
		HashMap map = CalendarUtils.buildDateRangeMap(
				this.owner.owner.startYear, this.owner.owner.startMonth, this.owner.owner.startDay,
				this.owner.owner.startHour, this.owner.owner.startMinute,
				this.owner.owner.endYear, this.owner.owner.endMonth, this.owner.owner.endDay,
				this.picker.getCurrentHour().intValue(), this.picker.getCurrentMinute().intValue());
		// Example: end 2017-5-2 09:00 with 14:30 picked becomes 2017-5-2 14:30.
		this.owner.owner.applyDateTimeMap(map);
	}
}
