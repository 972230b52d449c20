/*
 * Saves an edited EventRecord through eventRepository off the main thread, then opens
 * MainActivity's Organizer fragment and finishes EventUpdate. For a single event, a remote id
 * leads to delete and recreate, and no remote id leads to an update under the request's timestamp.
 * Otherwise, repeatMode 1 deletes and recreates, and repeatMode 0 updates only the instance at
 * eventStartMillis. A null record or any other repeatMode saves nothing, but the screen still
 * closes.
 */
package com.renvofen.mmc.organizer;

import android.content.Intent;
import android.os.AsyncTask;

import com.renvofen.mmc.MainActivity;

final class SaveEventTask extends AsyncTask {

	final EventUpdate event;

	private SaveEventTask(EventUpdate eventupdate) {
		this.event = eventupdate;
	}

	@Override
	protected Object doInBackground(Object params[]) {
		// Only the first request is used, and the caller must pass an EventSaveRequest array for
		// this cast to hold.
		EventSaveRequest esr = ((EventSaveRequest[]) params)[0];
		EventRecord eventrecord = esr.data;
		long eventId = esr.timestamp;
		if (eventrecord != null) {
			if (event.singleEvent) {
				if (eventrecord.getRemoteId() != null) {
					event.eventRepository.deleteEvent(eventrecord.getEventId());
					event.eventRepository.createEvent(eventrecord, true);
				} else {
					event.eventRepository.updateEvent(eventrecord, eventId);
				}
			} else if (event.repeatMode == 1) {
				event.eventRepository.deleteEvent(eventrecord.getEventId());
				event.eventRepository.createEvent(eventrecord, true);
			} else if (event.repeatMode == 0) {
				event.eventRepository.updateEventInstance(eventrecord,
						event.eventStartMillis);
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object obj) {
		super.onPostExecute((Void) obj);
		// The static progress dialog is dismissed only if it is still showing.
		if (EventUpdate.saveProgressDialog.isShowing()){
			EventUpdate.saveProgressDialog.dismiss();
		}
		Intent intent = new Intent(event, MainActivity.class);
		intent.putExtra("SELECTED_FRAGMENT", "Organizer");
		event.startActivity(intent);
		event.finish();
	}

	/**
	 * The flag is ignored; this constructor is how other classes reach the private one.
	 */
	SaveEventTask(EventUpdate eventupdate, byte flag) {
		this(eventupdate);
	}

}
