package com.renvofen.mmc;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

/**
 * Callback container class, identifies
 * and handles date set event
 *
 */
final class DatePickerClickListener2 implements View.OnClickListener {
	final ActivitySimpleNoteUpdate activity;

	DatePickerClickListener2(ActivitySimpleNoteUpdate activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		// The picker opens on the stored to date, passed as arguments under the keys Year,
		// Month and Day.
		Bundle bundle = new Bundle();
		bundle.putInt("Year", activity.toYear);
		bundle.putInt("Month", activity.toMonth);
		bundle.putInt("Day", activity.toDay);
		DialogFragment dialogfragment = new DateSetListener3(this);
		dialogfragment.setArguments(bundle);
		dialogfragment.show(activity.getSupportFragmentManager(),
				"fragment_date_picker");
	}
}
