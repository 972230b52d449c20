/*
 * Shows a 12-hour time picker in a dialog titled "Event To", seeded with the event's current end
 * time.
 */
package com.renvofen.mmc.organizer;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TimePicker;

final class TimePickerClickListener implements View.OnClickListener {
	final EventUpdate owner;

	TimePickerClickListener(EventUpdate update) {
		this.owner = update;
	}

	@Override
	public final void onClick(View view) {
		// A new picker is made on each click, and the OK listener keeps a reference to it to read
		// the chosen time.
		TimePicker picker = new TimePicker(this.owner);
		picker.setIs24HourView(Boolean.valueOf(false));
		picker.setCurrentHour(this.owner.endHour);
		picker.setCurrentMinute(this.owner.endMinute);
		(new AlertDialog.Builder(this.owner)).setTitle("Event To").setPositiveButton(17039370, new TimePickerOkListener(this, picker)).setNegativeButton(17039360, new TimePickerCancelListener(this)).setView(picker).show();
	}
}
