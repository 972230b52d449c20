/*
 * Builds a 12-hour TimePicker set to EventUpdate's start hour and minute and shows it in an alert
 * dialog titled Event From. OK passes the picker to TimePickerOkListener2, which applies the
 * chosen time, and Cancel only logs.
 */
package com.renvofen.mmc.organizer;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TimePicker;

class TimePickerClickListener2 implements View.OnClickListener {
	
	final EventUpdate eventUpdate;

	TimePickerClickListener2(EventUpdate eventupdate) {
		eventUpdate = eventupdate;
	}

	@Override
	public void onClick(View view) {
		// A fresh picker is made on each tap, so it always opens at the current start time.
		TimePicker timepicker = new TimePicker(eventUpdate);
		timepicker.setIs24HourView(false);
		timepicker.setCurrentHour(eventUpdate.startHour);
		timepicker.setCurrentMinute(eventUpdate.startMinute);
		(new AlertDialog.Builder(eventUpdate))
				.setTitle("Event From")
				.setPositiveButton(
						android.R.string.ok,
						new TimePickerOkListener2(
								this, timepicker))
				.setNegativeButton(
						android.R.string.cancel,
						new TimePickerCancelListener2(
								this)).setView(timepicker).show();
	}

}
