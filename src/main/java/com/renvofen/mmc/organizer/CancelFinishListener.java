/*
 * When its dialog is cancelled, it clears EventUpdate's dialogShown flag and finishes the
 * activity, so cancelling leaves the screen.
 */
package com.renvofen.mmc.organizer;

import android.content.DialogInterface;
import android.util.Log;

class CancelFinishListener implements DialogInterface.OnCancelListener {
	final EventUpdate eventUpdate;

	CancelFinishListener(EventUpdate eventupdate) {
		eventUpdate = eventupdate;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		Log.i("MM CAL", "On Cancel");
		eventUpdate.dialogShown = false;
		eventUpdate.finish();
	}

}
