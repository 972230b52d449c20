/*
 * Closes the given dialog when a view is clicked. dismiss() does not run the dialog's cancel
 * listener.
 */
package com.renvofen.mmc;

import android.app.Dialog;
import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
	final ActivitySimpleNoteUpdate activity;
	final Dialog dialog;
	
	 DismissDialogClickListener(ActivitySimpleNoteUpdate activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
