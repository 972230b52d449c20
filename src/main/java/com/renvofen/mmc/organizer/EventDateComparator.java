/*
 * Orders Profile objects by serial, highest first.
 */
package com.renvofen.mmc.organizer;

import com.renvofen.mmc.toast.Profile;

import java.util.Comparator;

final class EventDateComparator implements Comparator {
	final EventSearchActivity owner;

	EventDateComparator(EventSearchActivity activity) {
		this.owner = activity;
	}

	@Override
	public final int compare(Object first, Object second) {
		Profile firstEvent = (Profile)first;
		Profile secondEvent = (Profile)second;
		// Example: serials 5 and 3 give -1, so 5 sorts before 3. Equal serials give 0, and a
		// smaller first serial gives 1.
		int result = 1;
		if(firstEvent.serial > secondEvent.serial) {
			result = -1;
		} else if(firstEvent.serial == secondEvent.serial) {
			result = 0;
		}

		return result;
	}
}
