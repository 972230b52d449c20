/*
 * Click handler that opens an alert dialog around a new 12-hour TimePicker preset to the screen's
 * from hour and minute. OK is handled by PickerConfirmListener and Cancel by PickerCancelListener.
 */
package com.renvofen.mmc;

import android.view.View;
import android.widget.TimePicker;

/**
 * Callback container class, identifies
 * and handles time set event
 *
 */
final class TimePickerClickListener implements View.OnClickListener {
	final ActivitySimpleNoteUpdate activity;

	TimePickerClickListener(ActivitySimpleNoteUpdate activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		// initialize timepicker view
		TimePicker timePicker = new TimePicker(activity);
		timePicker.setIs24HourView(false);
		timePicker.setCurrentHour(activity.fromHour);
		timePicker.setCurrentMinute(activity.fromMinute);
		// The same picker instance is both the dialog's view and the confirm listener's source, so
		// OK reads what the user set.
		new android.app.AlertDialog.Builder(activity)
		.setTitle("Event From")
		.setPositiveButton(android.R.string.ok,
				new PickerConfirmListener(this, timePicker))
		.setNegativeButton(android.R.string.cancel,
				new PickerCancelListener(this)).setView(timePicker).show();
	}
}
