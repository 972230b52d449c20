/*
 * When a dialog is cancelled, clears the activity's dialogShown flag and finishes the activity, so
 * backing out of the dialog also leaves the screen.
 */
package com.renvofen.mmc;

import android.content.DialogInterface;
import android.util.Log;

final class DismissExitListener implements DialogInterface.OnCancelListener {
	final ActivitySimpleNoteUpdate activity;

	DismissExitListener(ActivitySimpleNoteUpdate activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		Log.i("MM CAL", "On Cancel");
		activity.dialogShown = false;
		activity.finish();
	}
}
