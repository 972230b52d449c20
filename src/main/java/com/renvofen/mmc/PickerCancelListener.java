/*
 * Negative-button handler of the from-time dialog: it only logs the cancel and leaves every stored
 * time on the screen unchanged.
 */
package com.renvofen.mmc;

import android.content.DialogInterface;
import android.util.Log;

final class PickerCancelListener implements DialogInterface.OnClickListener {
	final TimePickerClickListener outer;

	PickerCancelListener(TimePickerClickListener outer) {
		this.outer = outer;
	}

	public final void onClick(DialogInterface dialoginterface, int i) {
		Log.d("Picker", "Cancelled!");
	}
}
