/*
 * Handles the cancel button of the end-time dialog by logging only, so the activity's times stay
 * as they were.
 */
package com.renvofen.mmc;

import android.content.DialogInterface;
import android.util.Log;

final class TimePickerCancelListener implements DialogInterface.OnClickListener {
	final TimePickerOpenListener parent;

	TimePickerCancelListener(TimePickerOpenListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Log.d("Picker", "Cancelled!");
	}
}
