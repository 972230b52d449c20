/*
 * Opens the start-date picker on the activity's current from date, passing the year, month and day
 * as fragment arguments.
 */
package com.renvofen.mmc;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.View;

final class OpenFromDatePickerClickListener implements View.OnClickListener {
	final ActivitySimpleNoteUpdate activity;

	OpenFromDatePickerClickListener(ActivitySimpleNoteUpdate activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		Log.e("Tag ","date picker called");
		Bundle bundle = new Bundle();
		bundle.putInt("Year", activity.fromYear);
		bundle.putInt("Month", activity.fromMonth);
		bundle.putInt("Day", activity.fromDay);

		// The fragment keeps this listener to reach the activity when a date is set.
		DialogFragment datePickerFragment = new FromDatePickerFragment(this);
		datePickerFragment.setArguments(bundle);
		datePickerFragment.show(activity.getSupportFragmentManager(), "fragment_date_picker");
	}
}
