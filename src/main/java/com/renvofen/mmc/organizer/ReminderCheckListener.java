/*
 * Ticking the box calls showAddToOptionDialog with the activity and the box. Unticking stores 0 in
 * contactTarget, the value CheckBoxCancelListener also stores when it unticks a box.
 */
package com.renvofen.mmc.organizer;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.CompoundButton;

class ReminderCheckListener implements CompoundButton.OnCheckedChangeListener {
	final CheckBox checkBox;
	final Activity activity;
	final EventUpdate eventUpdate;

	ReminderCheckListener(EventUpdate eventupdate, Activity activity,
			CheckBox checkbox) {
		this.eventUpdate = eventupdate;
		this.activity = activity;
		this.checkBox = checkbox;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked)
			EventUpdate.showAddToOptionDialog(eventUpdate, activity, checkBox);
		else
			eventUpdate.contactTarget = 0;
	}
}
