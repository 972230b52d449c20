package com.renvofen.mmc.organizer;

/**
 * Input for SaveEventTask. data is the record to save, and timestamp is the id passed to
 * updateEvent.
 */
public final class EventSaveRequest {
	long timestamp;
	EventRecord data;

	final EventUpdate event;

	public EventSaveRequest(EventUpdate eventupdate) {
		this.event = eventupdate;
	}
}
