package com.renvofen.mmc;

import android.content.Intent;
import android.view.View;

import com.renvofen.mmc.toast.Profile;
import com.renvofen.mmc.organizer.EventUpdate;

final class EventEditClickListener implements View.OnClickListener{

	final DayView dayView;
	final Profile event;
	EventEditClickListener (DayView dayView, Profile event){
		this.dayView = dayView;
		this.event = event;
	}


	@Override
	public final void onClick(View arg0) {
		// With adsRemoved the event opens in EventUpdate. Otherwise it opens in
		// ActivitySimpleNoteUpdate with the day's date. Both get the event and the same id extras.
		if(dayView.ad_flag){
			final Intent eventOrganizer = new Intent(dayView, EventUpdate.class);
			// id_val comes from getName and instanceID from getNickname.
			eventOrganizer.putExtra("id_val", event.getName());
			eventOrganizer.putExtra("instanceID", event.getNickname());
			eventOrganizer.putExtra("EventCalender", event);
			dayView.startActivity(eventOrganizer);
		}else{
			final Intent editSimpleNote = new Intent(dayView,ActivitySimpleNoteUpdate.class);
			editSimpleNote.putExtra("dayDate", dayView.engDateText);
			editSimpleNote.putExtra("id_val", event.getName());
			editSimpleNote.putExtra("instanceID", event.getNickname());
			editSimpleNote.putExtra("EventCalender", event);
			dayView.startActivity(editSimpleNote);
		}
	}

}
