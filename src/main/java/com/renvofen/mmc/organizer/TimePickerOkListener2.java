/*
 * Applies the time chosen in the start-time dialog. The picker's hour and minute replace the start
 * time. The start date and the whole end date and time come from EventUpdate, and the rebuilt map
 * goes to applyDateTimeMap.
 */
package com.renvofen.mmc.organizer;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.TimePicker;

import java.util.HashMap;

class TimePickerOkListener2 implements DialogInterface.OnClickListener {
	final TimePickerClickListener2 owner;
	final TimePicker timePicker;

	TimePickerOkListener2(TimePickerClickListener2 timepickerclicklistener2,
			TimePicker timepicker) {
		this.owner = timepickerclicklistener2;
		this.timePicker = timepicker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// clearFocus commits a value still being typed in the picker's fields before it is read.
		timePicker.clearFocus();
		// Logs the time without zero padding, so 09:05 shows as 9:5.
		Log.d("Picker", new StringBuilder(String.valueOf(timePicker
				.getCurrentHour().intValue())).append(":").append(
				timePicker.getCurrentMinute().intValue()).toString());
		// The end time is passed unchanged, whether it is earlier or later than the new start
		// time.
		HashMap hashmap = owner.eventUpdate.ruleHelper.buildDateRangeMap(
				owner.eventUpdate.startYear, owner.eventUpdate.startMonth, owner.eventUpdate.startDay,
				timePicker.getCurrentHour().intValue(), timePicker
						.getCurrentMinute().intValue(), owner.eventUpdate.endYear,
				owner.eventUpdate.endMonth, owner.eventUpdate.endDay, owner.eventUpdate.endHour, owner.eventUpdate.endMinute);
		owner.eventUpdate.applyDateTimeMap(hashmap);
	}

}
