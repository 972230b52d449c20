/*
 * Stores the reminder lead time for the spinner position the user picks.
 */
package com.renvofen.mmc.organizer;

import android.view.View;
import android.widget.AdapterView;

final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
	final EventUpdate owner;

	SpinnerSelectionListener(EventUpdate update) {
		this.owner = update;
	}

	@Override
	public final void onItemSelected(AdapterView parent, View view, int position, long id) {
		CalendarUtils calendarUtils = this.owner.ruleHelper;
		// The position is turned into minutes by CalendarUtils.reminderMinutes and kept on
		// EventUpdate for the save.
		this.owner.minutesInAlarm = CalendarUtils.reminderMinutes(position);
	}

	@Override
	public final void onNothingSelected(AdapterView parent) {
	}
}
