/*
 * Opens the start-date picker, seeded with startYear, startMonth and startDay under the bundle
 * keys Year, Month and Day. It hands itself to StartDateSetListener, so the chosen date reaches
 * the same EventUpdate.
 */
package com.renvofen.mmc.organizer;

import android.os.Bundle;
import android.view.View;

class StartDateClickListener2 implements View.OnClickListener {
	final EventUpdate eventUpdate;

	StartDateClickListener2(EventUpdate eventupdate) {
		eventUpdate = eventupdate;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putInt("Year", eventUpdate.startYear);
		bundle.putInt("Month", eventUpdate.startMonth);
		bundle.putInt("Day", eventUpdate.startDay);
		StartDateSetListener startdatesetlistener = new StartDateSetListener(
				this);
		startdatesetlistener.setArguments(bundle);
		startdatesetlistener.show(eventUpdate.getSupportFragmentManager(),
				"fragment_date_picker");
	}
}
