package com.renvofen.mmc.organizer;

import android.widget.DatePicker;

import com.renvofen.mmc.dialog.DatePickerFragment;

import java.util.HashMap;

public class StartDateSetListener extends DatePickerFragment {
	final StartDateClickListener2 clickListener;

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		// Only the start date changes; start time and all end fields are passed unchanged, and the
		// returned map goes to applyDateTimeMap.
		HashMap hashmap = clickListener.eventUpdate.ruleHelper.buildDateRangeMap(year, month, day,
				clickListener.eventUpdate.startHour, clickListener.eventUpdate.startMinute,
				clickListener.eventUpdate.endYear, clickListener.eventUpdate.endMonth,
				clickListener.eventUpdate.endDay, clickListener.eventUpdate.endHour, clickListener.eventUpdate.endMinute);
		clickListener.eventUpdate.applyDateTimeMap(hashmap);
	}

	StartDateSetListener(StartDateClickListener2 listener) {
		super();
		this.clickListener = listener;
	}
}
