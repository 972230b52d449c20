/*
 * Builds the clamped date picker from the fragment's "Year", "Month" and "Day" arguments. From API
 * 16 the dialog gets no date-set listener: its OK button goes through OkClickListener, which reads
 * the picker and calls onDateSet, and Cancel does nothing. Below API 16 the fragment itself is the
 * dialog's listener. Either way, onDateSet is where a chosen date arrives.
 */
package com.renvofen.mmc.dialog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import java.util.Calendar;

/*************************************************
 * Dialog fragment that shows a date picker.
 * 
 **************************************************/
public class DatePickerFragment extends DialogFragment implements
		DatePickerDialog.OnDateSetListener {

	/**
	 * The dialog built by onCreateDialog, kept on the fragment after creation.
	 */
	DatePickerDialog dpd;
	Calendar c;

	public DatePickerFragment() {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Arguments must be set by the caller before the dialog is shown; a missing key reads as
		// 0. Month is zero-based, as DatePickerDialog expects.
		final Bundle calendar = getArguments();
		int year = calendar.getInt("Year");
		int month = calendar.getInt("Month");
		int day_selected = calendar.getInt("Day");
		// The dialog keeps year changes within the clamp.
		final DatePickerDialog dpd = new ClampedDatePickerDialog(this, getActivity(),
				isApi16OrLater() ? null : this, year, month, day_selected);

		// Custom positive and negative buttons replace the dialog's defaults, so only OK delivers
		// a date.
		if (isApi16OrLater()) {
			dpd.setButton(DialogInterface.BUTTON_POSITIVE,
					getActivity().getString(android.R.string.ok),
					new OkClickListener(this, dpd));
			dpd.setButton(DialogInterface.BUTTON_NEGATIVE,
					getActivity().getString(android.R.string.cancel),
					new CancelClickListener(this));

		}

		this.dpd = dpd;
		return this.dpd;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);
	}

	private static boolean isApi16OrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN; // 16
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
	}
}
