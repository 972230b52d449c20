/*
 * When its dialog is cancelled, it unticks the given check box and sets contactTarget back to 0,
 * the same value ReminderCheckListener stores when a box is unticked.
 */
package com.renvofen.mmc.organizer;

import android.content.DialogInterface;
import android.widget.CheckBox;

class CheckBoxCancelListener implements DialogInterface.OnCancelListener {
	final EventUpdate eventUpdate;
	final CheckBox checkBox;

	CheckBoxCancelListener(EventUpdate eventupdate,
			CheckBox checkbox) {
		this.eventUpdate = eventupdate;
		this.checkBox = checkbox;
	}

	@Override
	public void onCancel(DialogInterface di) {
		checkBox.setChecked(false);
		eventUpdate.contactTarget = 0;
	}
}
