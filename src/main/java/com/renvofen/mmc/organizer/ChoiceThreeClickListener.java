/*
 * A dialog choice button that stores 3 in EventUpdate.contactTarget and then dismisses the dialog;
 * the other choices store 1 and 2.
 */
package com.renvofen.mmc.organizer;

import android.app.Dialog;
import android.view.View;

class ChoiceThreeClickListener implements View.OnClickListener {
	final Dialog dialog;
	final EventUpdate eventUpdate;

	ChoiceThreeClickListener(EventUpdate eventupdate, Dialog dialog) {
		this.eventUpdate = eventupdate;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		eventUpdate.contactTarget = 3;
		dialog.dismiss();
	}
}
