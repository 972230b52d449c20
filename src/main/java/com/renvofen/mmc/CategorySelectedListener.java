/*
 * Keeps the note screen's reminder setting in step with a spinner. Each selection turns the chosen
 * position into minutes through calendarUtils.
 */
package com.renvofen.mmc;

import android.view.View;
import android.widget.AdapterView;

final class CategorySelectedListener implements AdapterView.OnItemSelectedListener {
	final ActivitySimpleNoteUpdate activity;

	CategorySelectedListener(ActivitySimpleNoteUpdate activity) {
		this.activity = activity;
	}
	public final void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
		activity.reminderMinutes = activity.calendarUtils.reminderMinutes(pos);
	}

	/**
	 * Nothing to reset here, so reminderMinutes keeps its last value.
	 */
	public final void onNothingSelected(AdapterView<?> parent) {}
}
