/*
 * Opens a 12-hour time dialog titled Event To, preset to the activity's current end time. OK
 * applies the choice through TimePickerOkListener, and Cancel only logs.
 */
package com.renvofen.mmc;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TimePicker;

final class TimePickerOpenListener implements View.OnClickListener {
	final ActivitySimpleNoteUpdate activity;

	TimePickerOpenListener(ActivitySimpleNoteUpdate activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		// The picker is created here and handed to the OK listener, which reads it when OK is
		// pressed.
		TimePicker picker = new TimePicker(activity);
		picker.setIs24HourView(false);
		picker.setCurrentHour(activity.toHour);
		picker.setCurrentMinute(activity.toMinute);
		(new android.app.AlertDialog.Builder(activity))
		.setTitle("Event To")
		.setPositiveButton(android.R.string.ok, new TimePickerOkListener(this, picker))
		.setNegativeButton(android.R.string.cancel, new TimePickerCancelListener(this))
		.setView(picker).show();
	}
}
