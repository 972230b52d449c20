/*
 * Date picker dialog that keeps the chosen year between 2015 and 2017. Each change is first passed
 * to the base class, and a date outside that range is then moved to the nearest edge.
 */
package com.renvofen.mmc.dialog;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

final class ClampedDatePickerDialog extends DatePickerDialog {

	final DatePickerFragment fragment;

	ClampedDatePickerDialog(final DatePickerFragment fragment,
			final Context context,
			final OnDateSetListener listener, final int year,
			final int monthOfYear, final int dayOfMonth) {
		super(context, listener, year, monthOfYear, dayOfMonth);
		this.fragment = fragment;
	}

	@Override
	public final void onDateChanged(final DatePicker view, final int year,
			final int month, final int day) {
		super.onDateChanged(view, year, month, day);
		// Keep the selected date between 2015 and 2017.
		if (2015 > year){
				view.updateDate(2015, 0, 1);
		} else if(2017 < year){
			view.updateDate(2017, 11, 31);
		}
	}
}
