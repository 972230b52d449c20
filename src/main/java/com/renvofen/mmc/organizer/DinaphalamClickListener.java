/*
 * Opens DetailedDinaphalam for the day picked on JumpToDateActivity's wheels, passing the month
 * and date as boxed Integer extras.
 */
package com.renvofen.mmc.organizer;

import android.content.Intent;
import android.view.View;

class DinaphalamClickListener implements View.OnClickListener {
	final JumpToDateActivity activity;

	DinaphalamClickListener(JumpToDateActivity jumptodateactivity) {
		this.activity = jumptodateactivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, DetailedDinaphalam.class);
		intent.putExtra("month", Integer.valueOf(activity.monthWheel.getCurrentItem()));
		// date is dayWheel.getCurrentItem() plus one, while month is not shifted.
		intent.putExtra("date", Integer.valueOf(activity.dayWheel.getCurrentItem() + 1));
		// Uses a plain startActivity without finishing, so the jump screen stays beneath the new
		// one.
		activity.startActivity(intent);
	}
}
