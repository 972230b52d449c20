/*
 * Opens the end-date picker preset to the activity's until date. The fragment keeps this listener
 * so onDateSet can write the until fields back.
 */
package com.renvofen.mmc;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

final class OpenToDatePickerClickListener implements View.OnClickListener {
	final ActivitySimpleNoteUpdate activity;

	OpenToDatePickerClickListener(ActivitySimpleNoteUpdate activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putInt("Year", activity.untilYear);
		// untilMonth is zero-based: ToDatePickerFragment adds one to it when building dateKey.
		bundle.putInt("Month",activity.untilMonth);
		bundle.putInt("Day", activity.untilDay);

		DialogFragment datePickerFragment = new ToDatePickerFragment(this);
		datePickerFragment.setArguments(bundle);
		datePickerFragment.show(activity.getSupportFragmentManager(), "fragment_date_picker");
	}
}
