/*
 * A dialog button that clears EventUpdate.dialogShown and finishes the activity; it is the button
 * counterpart of CancelFinishListener.
 */
package com.renvofen.mmc.organizer;

import android.content.DialogInterface;

class DialogFinishListener implements DialogInterface.OnClickListener {
	final EventUpdate eventUpdate;

	DialogFinishListener(EventUpdate eventupdate) {
		eventUpdate = eventupdate;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		eventUpdate.dialogShown = false;
		eventUpdate.finish();
	}
}
