/*
 * Opens the end-date picker, seeded with endYear, endMonth and endDay under the bundle keys Year,
 * Month and Day. It hands itself to EndDateSetListener, so the chosen date reaches the same
 * EventUpdate.
 */
package com.renvofen.mmc.organizer;

import android.os.Bundle;
import android.view.View;

class EndDateClickListener2 implements View.OnClickListener {
	final EventUpdate eventUpdate;

	EndDateClickListener2(EventUpdate eventupdate) {
		eventUpdate = eventupdate;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putInt("Year", eventUpdate.endYear);
		bundle.putInt("Month", eventUpdate.endMonth);
		bundle.putInt("Day", eventUpdate.endDay);
		EndDateSetListener startdatesetlistener = new EndDateSetListener(this);
		startdatesetlistener.setArguments(bundle);
		startdatesetlistener.show(eventUpdate.getSupportFragmentManager(),
				"fragment_date_picker");
	}
}
