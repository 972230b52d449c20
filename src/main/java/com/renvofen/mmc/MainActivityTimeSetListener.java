/*
 * Time picker callback that stores the chosen hour and minute in AdvancedSearchFragment's static
 * fields. It writes them into the static timeView, each formatted by padTwoDigits and joined by a
 * colon, so that view must already exist.
 */
package com.renvofen.mmc;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

final class MainActivityTimeSetListener implements TimePickerDialog.OnTimeSetListener
{

	@Override
	public void onTimeSet(TimePicker picker, int hourOfDay, int minute)
	{
		AdvancedSearchFragment.spareIndexA = hourOfDay;
		AdvancedSearchFragment.spareIndexB = minute;
		AdvancedSearchFragment.timeView.setText(new StringBuilder()
		.append(AdvancedSearchFragment.padTwoDigits(AdvancedSearchFragment.spareIndexA)).append(":")
	    .append(AdvancedSearchFragment.padTwoDigits(AdvancedSearchFragment.spareIndexB)));

	}
	
	final MainActivity activity;
	
	MainActivityTimeSetListener(MainActivity activity){
		this.activity=activity;
	}
}
