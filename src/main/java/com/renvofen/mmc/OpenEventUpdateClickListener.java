/*
 * Opens the EventUpdate screen for the selected event. It passes the event's name as id_val, its
 * nickname as instanceID and the event object itself as EventCalender.
 */
package com.renvofen.mmc;

import android.content.Intent;
import android.view.View;

import com.renvofen.mmc.organizer.EventUpdate;

final class OpenEventUpdateClickListener implements View.OnClickListener {
	final ActivitySimpleNoteUpdate activity;
	
	OpenEventUpdateClickListener(ActivitySimpleNoteUpdate activity) {
		this.activity = activity;
	}
	
	public final void onClick(View parent) {
		activity.categorySpinner.getSelectedItemPosition();
		Intent calIntent = new Intent(activity, EventUpdate.class);
		calIntent.putExtra("id_val",activity.selectedEvent.getName());
		calIntent.putExtra("instanceID",activity.selectedEvent.getNickname());
		// The event's type must match a putExtra overload, such as Serializable or Parcelable, for
		// this call to compile.
		calIntent.putExtra("EventCalender",activity.selectedEvent);
		activity.startActivity(calIntent);
	}
}
