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
		// Clearing focus first commits a value still being typed into the picker before it is
		// read.
		picker.clearFocus();
		// Log selected time & cancel focus from picker
		Log.d("Picker", (new StringBuilder()).append(picker.getCurrentHour()).append(":").append(picker.getCurrentMinute()).toString());
		// get map of start & end date
		HashMap dateRangeMap = outer.activity.calendarUtils.buildDateRangeMap(
				outer.activity.endYear, outer.activity.endMonth, outer.activity.endDay, 
				picker.getCurrentHour().intValue(), picker.getCurrentMinute().intValue(), 
				outer.activity.startYear, outer.activity.startMonth, outer.activity.startDay, 
				outer.activity.endHour, outer.activity.endMinute);
		// The picked time becomes the first slot's hour and minute; both dates and the end time
		// come from the activity's stored fields.
		outer.activity.applyDateRange(dateRangeMap);
	}
}
