/*
 * Records the device contact store as the save target (contactOption 1) and closes the chooser
 * dialog.
 */
package com.renvofen.mmc;

import android.app.Dialog;
import android.view.View;

final class ContactOptionOneListener implements View.OnClickListener {
	final ActivitySimpleNoteUpdate activity;
	final Dialog dialog;
	
	ContactOptionOneListener(ActivitySimpleNoteUpdate activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	public final void onClick(View parent) {
		// SaveContactClickListener reads this value to pick the batch it runs.
		activity.contactOption = 1;
		dialog.dismiss();
	}
}
