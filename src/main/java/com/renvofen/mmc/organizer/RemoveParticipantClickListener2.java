/*
 * Removes one added participant from the event being edited.
 */
package com.renvofen.mmc.organizer;

import android.view.View;
import android.widget.RelativeLayout;

import com.renvofen.mmc.toast.Record;

final class RemoveParticipantClickListener2 implements View.OnClickListener {
	final EventUpdate owner;
	final RelativeLayout layout;
	final Record item;

	RemoveParticipantClickListener2(EventUpdate update, RelativeLayout layout, Record item) {
		this.owner = update;
		this.layout = layout;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		// Both the visible row and the entry in the participants list are removed, so the screen
		// and the data stay in step.
		this.owner.addedParticipantsLayout.removeView(this.layout);
		this.owner.participants.remove(this.item);
	}
}
