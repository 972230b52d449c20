/*
 * Reacts to the contact checkbox. Ticking it opens the contact options chooser through the
 * activity, and clearing it sets contactOption back to 0.
 */
package com.renvofen.mmc;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.CompoundButton;

final class ContactCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final ActivitySimpleNoteUpdate activity;
	final Activity context;
	final CheckBox checkBox;
	
	ContactCheckedListener(ActivitySimpleNoteUpdate activity, Activity context, CheckBox checkBox) {
		this.activity = activity;
		this.context = context;
		this.checkBox = checkBox;
	}
	public final void onCheckedChanged(CompoundButton button, boolean checked) {
		if(checked) {
			activity.showContactOptions(context, checkBox);
		} else {
			// 0 matches none of the values SaveContactClickListener tests, so no contacts-provider
			// batch runs.
			activity.contactOption = 0;
		}		
	}
}
