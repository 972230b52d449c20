/*
 * A dialog button that only cancels its dialog, so any OnCancelListener on that dialog runs just
 * as it does for a back press.
 */
package com.renvofen.mmc.organizer;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
	final EventUpdate eventUpdate;

	DialogCancelListener(EventUpdate eventupdate) {
		eventUpdate = eventupdate;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.cancel();
	}
}
