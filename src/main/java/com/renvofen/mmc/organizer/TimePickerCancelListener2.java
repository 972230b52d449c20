/*
 * Cancel button of the dialog built by TimePickerClickListener2. It only logs, and EventUpdate's
 * times stay as they were.
 */
package com.renvofen.mmc.organizer;

import android.content.DialogInterface;
import android.util.Log;

class TimePickerCancelListener2 implements DialogInterface.OnClickListener {
	final TimePickerClickListener2 owner;

	TimePickerCancelListener2(TimePickerClickListener2 timepickerclicklistener2) {
		this.owner = timepickerclicklistener2;
	}

	@Override
	public void onClick(DialogInterface di, int j) {
		Log.d("Picker", "Cancelled!");
	}

}
