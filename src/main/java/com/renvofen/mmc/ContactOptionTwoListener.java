/*
 * Records the SIM as the save target (contactOption 2) and closes the chooser dialog.
 */
package com.renvofen.mmc;

import android.app.Dialog;
import android.view.View;

final class ContactOptionTwoListener implements View.OnClickListener {
	final ActivitySimpleNoteUpdate activity;
	final Dialog dialog;
	
	ContactOptionTwoListener(ActivitySimpleNoteUpdate activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	public final void onClick(View parent) {
		// SaveContactClickListener reads this value to pick the batch it runs.
		activity.contactOption = 2;
		dialog.dismiss();
	}
}
