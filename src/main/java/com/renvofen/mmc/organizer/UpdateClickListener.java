package com.renvofen.mmc.organizer;

import android.view.View;

class UpdateClickListener implements View.OnClickListener {
	final EventUpdate eventUpdate;

	UpdateClickListener(EventUpdate eventupdate) {
		eventUpdate = eventupdate;
	}

	@Override
	public void onClick(View v) {
		// Passes the activity itself as both arguments of showAddContactDialog.
		EventUpdate.showAddContactDialog(eventUpdate, eventUpdate);
	}
}
