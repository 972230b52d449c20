/*
 * A dialog choice button that stores 1 in EventUpdate.contactTarget and then dismisses the dialog;
 * the other two choices store 2 and 3.
 */
package com.renvofen.mmc.organizer;

import android.app.Dialog;
import android.view.View;

class ChoiceOneClickListener implements View.OnClickListener {
	final Dialog dialog;
	final EventUpdate eventUpdate;

	ChoiceOneClickListener(EventUpdate eventupdate, Dialog dialog) {
		this.eventUpdate = eventupdate;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		eventUpdate.contactTarget = 1;
		dialog.dismiss();
	}

}
