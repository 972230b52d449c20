/*
 * Handles the date picker's OK button on API 16 and later: it reads the date from the dialog's
 * DatePicker and passes it to DatePickerFragment.onDateSet.
 */
package com.renvofen.mmc.dialog;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;

final class OkClickListener implements DialogInterface.OnClickListener {

	final DatePickerFragment fragment;
	final DatePickerDialog dpd;

	OkClickListener(final DatePickerFragment fragment, final DatePickerDialog dpd) {
		this.fragment = fragment;
		this.dpd = dpd;
	}

	@Override
	@SuppressLint("NewApi")
	public final void onClick(final DialogInterface dialog,
			final int which) {
		// Return the date picker's date.
		final DatePicker picker = dpd.getDatePicker();
		// Clearing focus first commits a value still being edited in a picker field, so the year,
		// month and day read next include it.
		picker.clearFocus();
		fragment.onDateSet(picker, picker.getYear(),picker.getMonth(),
				picker.getDayOfMonth());
	}

}
