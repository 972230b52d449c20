/*
 * A dialog choice button that stores 2 in EventUpdate.contactTarget and then dismisses the dialog;
 * the other choices store 1 and 3.
 */
package com.renvofen.mmc.organizer;

import android.app.Dialog;
import android.view.View;

class ChoiceTwoClickListener implements View.OnClickListener {
	final Dialog dialog;
	final EventUpdate eventUpdate;

	ChoiceTwoClickListener(EventUpdate eventupdate, Dialog dialog) {
		this.eventUpdate = eventupdate;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		eventUpdate.contactTarget = 2;
		dialog.dismiss();
	}
}
