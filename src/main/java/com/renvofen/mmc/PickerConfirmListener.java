/*
 * Confirm handler of the from-time dialog. It reads the hour and minute from the picker it was
 * built with and pairs them with the screen's stored from date and full to date and time. The map
 * CalendarUtils builds from these is passed to applyDateTimeMap on the screen.
 */
package com.renvofen.mmc;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.TimePicker;

import java.util.HashMap;

final class PickerConfirmListener implements DialogInterface.OnClickListener {
	final TimePickerClickListener outer;
	final TimePicker picker;

	PickerConfirmListener(TimePickerClickListener timepickerclicklistener, TimePicker timepicker) {
		outer = timepickerclicklistener;
		picker = timepicker;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		// Clearing focus first makes a value still being typed into the picker's fields count
		// before its hour and minute are read.
		picker.clearFocus();
		// Log selected time & cancel focus from picker
		Log.d("Picker", (new StringBuilder()).append(picker.getCurrentHour()).append(":").append(picker.getCurrentMinute()).toString());
		// get map of start & end date
		HashMap dateRangeMap = outer.activity.calendarUtils.buildDateRangeMap(
				outer.activity.fromYear, outer.activity.fromMonth, outer.activity.fromDay, 
				picker.getCurrentHour().intValue(), picker.getCurrentMinute().intValue(), 
				outer.activity.toYear, outer.activity.toMonth, outer.activity.toDay, 
				outer.activity.toHour, outer.activity.toMinute);
		// The screen updates its from and to fields from the map, so the chosen time becomes the
		// new from time.
		outer.activity.applyDateTimeMap(dateRangeMap);
	}
}
