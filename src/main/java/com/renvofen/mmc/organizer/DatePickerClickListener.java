/*
 * Opens a date picker for the event's end date, seeded with the owner's current end year, month
 * and day.
 */
package com.renvofen.mmc.organizer;

import android.os.Bundle;
import android.view.View;

import com.renvofen.mmc.dialog.DatePickerFragment;

final class DatePickerClickListener implements View.OnClickListener {
	final EventCreate owner;

	DatePickerClickListener(EventCreate eventCreate) {
		this.owner = eventCreate;
	}

	@Override
	public final void onClick(View view) {
		Bundle args = new Bundle();
		args.putInt("Year", this.owner.endYear);
		args.putInt("Month", this.owner.endMonth);
		args.putInt("Day", this.owner.endDay);
		// The fragment keeps this listener so that its date callback can reach the EventCreate
		// fields.
		DatePickerFragment fragment = new EventDatePickerFragment(this);
		fragment.setArguments(args);
		fragment.show(this.owner.getSupportFragmentManager(), "fragment_date_picker");
	}
}
