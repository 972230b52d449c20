/*
 * Applies EventUpdate.repeatMode when the dialog is confirmed. A value of -1 is promoted to 1, and
 * 1 keeps the current editors. A value of 0 locks the date views and both spinners, resets
 * repetition to position 0 and hides the until date. In every case it then shows eventData and
 * clears activityResultPending and dialogShown.
 */
package com.renvofen.mmc.organizer;

import android.content.DialogInterface;

class DialogConfirmListener implements DialogInterface.OnClickListener {
	final EventUpdate eventUpdate;

	DialogConfirmListener(EventUpdate eventupdate) {
		eventUpdate = eventupdate;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (eventUpdate.repeatMode == -1) {
			eventUpdate.repeatMode = 1;
		}
		if (eventUpdate.repeatMode == 1) {
			// keep the current settings
		} else if (eventUpdate.repeatMode == 0) {
			eventUpdate.fromDateView.setEnabled(false);
			eventUpdate.toDateView.setEnabled(false);
			eventUpdate.calendarSpinner.setEnabled(false);
			eventUpdate.repetitionSpinner.setSelection(0);
			eventUpdate.repetitionSpinner.setEnabled(false);
			// This uses the rule for position 0, so recurrenceRule matches the spinner selection
			// that was just reset.
			eventUpdate.recurrenceRule = eventUpdate.ruleHelper.freqRule(0);
			eventUpdate.hideUntilDate();
		}
		eventUpdate.showEvent(eventUpdate.eventData);
		EventUpdate.activityResultPending = false;
		eventUpdate.dialogShown = false;
	}
}
