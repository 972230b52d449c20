/*
 * Handles a spinner selection by storing CalendarUtils.freqRule for the chosen position in the
 * screen's recurrenceRule. It then toggles the to-date field and an until-date row to match. The
 * untilPending flag makes sure the row is added once and removed only when it is present.
 */
package com.renvofen.mmc;

import android.view.View;
import android.widget.AdapterView;

import com.renvofen.mmc.organizer.CalendarUtils;

final class DateCalculator implements AdapterView.OnItemSelectedListener {
	final ActivitySimpleNote activity;

	DateCalculator(ActivitySimpleNote activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView adapterView, View view, int i, long l) {
		activity.recurrenceRule = CalendarUtils.freqRule(i);
		// A null rule makes the to date editable again and drops any until row along with its
		// text.
		if (activity.recurrenceRule == null) {
			activity.toDateView.setEnabled(true);
			if (activity.untilPending) {
				activity.untilPending = false;
				activity.removeUntilDateRow();
				activity.untilDateString = "";
			}
			return;
		}
		// With a rule set, the to date is locked and copied from the from date.
		activity.toDateView.setEnabled(false);
		activity.toYear = activity.fromYear;
		activity.toMonth = activity.fromMonth;
		activity.toDay = activity.fromDay;
		if (!activity.untilPending) {
			activity.untilPending = true;
			activity.addUntilDateRow();
		}
	}

	@Override
	public final void onNothingSelected(AdapterView adapterView) {
	}
}
