/*
 * Opens an edit screen for the event shown on the detail screen, passing its id, instance id and
 * calendar object.
 */
package com.renvofen.mmc.organizer;

import android.content.Intent;
import android.view.View;

import com.renvofen.mmc.ActivitySimpleNoteUpdate;

final class EditEventClickListener implements View.OnClickListener {
	final EventDetailDisplayActivity owner;

	EditEventClickListener(EventDetailDisplayActivity activity) {
		this.owner = activity;
	}

	@Override
	public final void onClick(View view) {
		// Users with the purchase get the full EventUpdate editor. All others get the simple note
		// editor, which is also given the formatted day date.
		if(this.owner.inAppPurchased) {
			Intent intent = new Intent(this.owner, EventUpdate.class);
			intent.putExtra("id_val", this.owner.idValue);
			intent.putExtra("instanceID", this.owner.instanceIdString);
			intent.putExtra("EventCalender", this.owner.eventCalendar);
			this.owner.startActivity(intent);
		} else {
			Intent intent = new Intent(this.owner, ActivitySimpleNoteUpdate.class);
			intent.putExtra("dayDate", this.owner.formattedDate);
			intent.putExtra("id_val", this.owner.idValue);
			intent.putExtra("instanceID", this.owner.instanceIdString);
			intent.putExtra("EventCalender", this.owner.eventCalendar);
			this.owner.startActivity(intent);
		}

	}
}
