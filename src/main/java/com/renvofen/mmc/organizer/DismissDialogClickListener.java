/*
 * Closes the given dialog on click.
 */
package com.renvofen.mmc.organizer;

import android.app.Dialog;
import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
	/**
	 * Kept with the dialog but not read by onClick.
	 */
	final EventDetailDisplayActivity owner;
	final Dialog dialog;

	DismissDialogClickListener(EventDetailDisplayActivity activity, Dialog dialog) {
		this.owner = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		this.dialog.dismiss();
	}
}
