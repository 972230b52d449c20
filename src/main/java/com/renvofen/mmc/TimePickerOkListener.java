/*
 * Applies the end time chosen in the time dialog. The picker's hour and minute replace only the
 * end time, and the resulting map goes to applyDateTimeMap.
 */
package com.renvofen.mmc;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.TimePicker;

import java.util.HashMap;

final class TimePickerOkListener implements DialogInterface.OnClickListener {
	final TimePickerOpenListener parent;
	final TimePicker picker;

	TimePickerOkListener(TimePickerOpenListener parent, TimePicker picker) {
		this.parent = parent;
		this.picker = picker;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Clearing focus first commits a value still being typed into the picker before it is
		// read.
		picker.clearFocus();
		Log.d("Picker", picker.getCurrentHour()+":"+picker.getCurrentMinute());
		HashMap dateRangeMap = parent.activity.calendarUtils.buildDateRangeMap(parent.activity.fromYear, parent.activity.fromMonth, parent.activity.fromDay, parent.activity.fromHour, parent.activity.fromMinute, parent.activity.toYear, parent.activity.toMonth, parent.activity.toDay, picker.getCurrentHour(), picker.getCurrentMinute());
		parent.activity.applyDateTimeMap(dateRangeMap);
	}
}
