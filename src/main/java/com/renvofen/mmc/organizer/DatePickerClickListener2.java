/*
 * Opens the until-date picker, seeded with untilYear, untilMonth and untilDay under the bundle
 * keys Year, Month and Day. It hands itself to ToDateSetListener, which reaches the same
 * EventUpdate through it when a date is set.
 */
package com.renvofen.mmc.organizer;

import android.os.Bundle;
import android.view.View;

class DatePickerClickListener2 implements View.OnClickListener {
	final EventUpdate eventUpdate;

	DatePickerClickListener2(EventUpdate eventupdate) {
		eventUpdate = eventupdate;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putInt("Year", eventUpdate.untilYear);
		bundle.putInt("Month", eventUpdate.untilMonth);
		bundle.putInt("Day", eventUpdate.untilDay);
		ToDateSetListener todatesetlistener = new ToDateSetListener(this);
		todatesetlistener.setArguments(bundle);
		todatesetlistener.show(eventUpdate.getSupportFragmentManager(),
				"fragment_date_picker");
	}
}
