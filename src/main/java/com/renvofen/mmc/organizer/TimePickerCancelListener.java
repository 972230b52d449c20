/*
 * Handles the time dialog's negative button. It only logs, so the end time stays unchanged.
 */
package com.renvofen.mmc.organizer;

import android.content.DialogInterface;
import android.util.Log;

final class TimePickerCancelListener implements DialogInterface.OnClickListener {
	final TimePickerClickListener owner;

	TimePickerCancelListener(TimePickerClickListener listener) {
		this.owner = listener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Log.d("Picker", "Cancelled!");
	}
}
