/*
 * Click handler that opens EventDetailDisplayActivity for one event. It passes the day's
 * engDateText, the Profile object itself, and the event's name and nickname as the "id_val" and
 * "instanceID" extras.
 */
package com.renvofen.mmc;

import android.content.Intent;
import android.view.View;

import com.renvofen.mmc.toast.Profile;
import com.renvofen.mmc.organizer.EventDetailDisplayActivity;

final class EventDetailClickListener implements View.OnClickListener{

	final DayView dayView;
	final Profile event;
	EventDetailClickListener (DayView dayView,Profile event){
		this.dayView = dayView;             
		this.event = event;
	}

	@Override
	public final void onClick(View arg0) {
		final Intent eventDetailDisplay = new Intent(dayView.getApplicationContext(), EventDetailDisplayActivity.class);
		eventDetailDisplay.putExtra("dayDate", dayView.engDateText);
		eventDetailDisplay.putExtra("EventCalender", event);
		eventDetailDisplay.putExtra("id_val", event.getName());
		eventDetailDisplay.putExtra("instanceID", event.getNickname());
    	dayView.startActivity(eventDetailDisplay);
	}

}
