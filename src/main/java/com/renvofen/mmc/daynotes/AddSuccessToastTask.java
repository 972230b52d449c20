package com.renvofen.mmc.daynotes;

import android.app.Activity;
import android.widget.Toast;

/**
 * Shows the success toast. It is posted to the main looper and uses the application context.
 */
final class AddSuccessToastTask implements Runnable {
	final CalendarSync2 owner;
	final Activity activity;

	AddSuccessToastTask(CalendarSync2 owner, Activity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public final void run() {
		Toast.makeText(this.activity.getApplicationContext(), "Event(s) Added Successfully.", Toast.LENGTH_SHORT).show();
	}
}
