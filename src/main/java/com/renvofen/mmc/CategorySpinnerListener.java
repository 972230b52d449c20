/*
 * Spinner callback that, on each selection, stores the value CalendarUtils.reminderMinutes gives
 * for the selected position in the screen's repetitionIndex. Clearing the selection leaves that
 * field as it was.
 */
package com.renvofen.mmc;

import android.view.View;
import android.widget.AdapterView;

import com.renvofen.mmc.organizer.CalendarUtils;

/**
 * Callback container class, identifies
 * and handles spinner item selection event
 *
 */
final class CategorySpinnerListener implements AdapterView.OnItemSelectedListener {
	final ActivitySimpleNote activity;

	CategorySpinnerListener(ActivitySimpleNote activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView adapterView, View view, int selectedId, long l) {
		activity.repetitionIndex = CalendarUtils.reminderMinutes(selectedId);
	}

	@Override
	public final void onNothingSelected(AdapterView adapterView) {
	}
}
