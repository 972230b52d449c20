/*
 * Reacts to a spinner selection by turning its position into recurrenceRule through freqRule. A
 * non-null rule pins the event to one day: the end date is copied from the start and its view is
 * locked, the end time is raised if needed, and the until date is shown once. A null rule unlocks
 * the end date unless endDateLocked is set, and hides and empties any until date.
 */
package com.renvofen.mmc.organizer;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final EventUpdate eventUpdate;

	ItemSelectedListener(EventUpdate eventupdate) {
		eventUpdate = eventupdate;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		eventUpdate.recurrenceRule = eventUpdate.ruleHelper.freqRule(position);
		if (eventUpdate.recurrenceRule != null) {
			eventUpdate.toDateView.setEnabled(false);
			eventUpdate.toDateView.setText(eventUpdate.fromDateView.getText());
			eventUpdate.endYear = eventUpdate.startYear;
			eventUpdate.endMonth = eventUpdate.startMonth;
			eventUpdate.endDay = eventUpdate.startDay;
			// The end time moves up to the start time only when the start time is later.
			if (eventUpdate.startHour > eventUpdate.endHour || (eventUpdate.startHour == eventUpdate.endHour && eventUpdate.startMinute > eventUpdate.endMinute)) {
				eventUpdate.endHour = eventUpdate.startHour;
				eventUpdate.endMinute = eventUpdate.startMinute;
				// The rebuilt map carries the moved end time through applyDateTimeMap along with
				// the unchanged dates.
				HashMap hashmap = eventUpdate.ruleHelper.buildDateRangeMap(eventUpdate.startYear,
						eventUpdate.startMonth, eventUpdate.startDay, eventUpdate.startHour, eventUpdate.startMinute,
						eventUpdate.endYear, eventUpdate.endMonth, eventUpdate.endDay, eventUpdate.endHour,
						eventUpdate.endMinute);
				eventUpdate.applyDateTimeMap(hashmap);
			}
			// untilDateSet stops the until date from being shown again on every repeating
			// selection.
			if (!eventUpdate.untilDateSet) {
				eventUpdate.untilDateSet = true;
				eventUpdate.showUntilDate();
			}
		} else {
			if (!eventUpdate.endDateLocked) {
				// Single events always get the end date back. For other events, repeatMode 0 keeps
				// it disabled, matching what DialogConfirmListener sets.
				if (eventUpdate.singleEvent) {
					eventUpdate.toDateView.setEnabled(true);
				} else if (eventUpdate.repeatMode != 0) {
					eventUpdate.toDateView.setEnabled(true);
				}
			}
			if (eventUpdate.untilDateSet) {
				eventUpdate.untilDateSet = false;
				eventUpdate.hideUntilDate();
				// Emptying the string drops any until date chosen earlier.
				eventUpdate.untilDateString = "";
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterview) {

	}
}
