/*
 * Logs the click and opens the add-contact popup for the participants screen.
 */
package com.renvofen.mmc.organizer;

import android.util.Log;
import android.view.View;

final class ParticipantsClickListener implements View.OnClickListener {
	final AddParticipents owner;

	ParticipantsClickListener(AddParticipents participents) {
		this.owner = participents;
	}

	@Override
	public final void onClick(View view) {
		Log.i("here", "yessss");
		// The same AddParticipents object is passed as both arguments.
		AddParticipents.showAddContactPopup(this.owner, this.owner);
	}
}
