/*
 * Records the Google account as the save target (contactOption 3) and closes the chooser dialog.
 */
package com.renvofen.mmc;

import android.app.Dialog;
import android.view.View;

final class ContactOptionThreeListener implements View.OnClickListener {
	final ActivitySimpleNoteUpdate activity;
	final Dialog dialog;
	
	ContactOptionThreeListener(ActivitySimpleNoteUpdate activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	public final void onClick(View parent) {
		// SaveContactClickListener reads this value to pick the batch it runs.
		activity.contactOption = 3;
		dialog.dismiss();
	}
}
