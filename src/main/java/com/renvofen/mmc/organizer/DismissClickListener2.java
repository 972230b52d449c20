/*
 * Closes EventUpdate's contactPopupDialog, so that field must already hold a dialog when the click
 * arrives.
 */
package com.renvofen.mmc.organizer;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener {
	final EventUpdate eventUpdate;

	DismissClickListener2(EventUpdate eventupdate) {
		eventUpdate = eventupdate;
	}

	@Override
	public void onClick(View view) {
		eventUpdate.contactPopupDialog.dismiss();
	}
}
