/*
 * Saves an event off the main thread and then closes the screen. doInBackground passes the first
 * record to calendarLoader.createEvent with true. onPostExecute, back on the main thread,
 * dismisses the shared save dialog, reloads the stored ids and computes an index before finishing.
 */
package com.renvofen.mmc;

import android.os.AsyncTask;

import com.renvofen.mmc.dbhelper.DatabaseManager;
import com.renvofen.mmc.organizer.EventRecord;

import java.util.Arrays;
import java.util.Calendar;

final class LoadMonthTask extends AsyncTask<EventRecord, Void, Void> {
	final ActivitySimpleNote activity;

	@Override
	protected final void onPostExecute(Void void1) {
		super.onPostExecute(void1);
		if (ActivitySimpleNote.saveDialog.isShowing())
			ActivitySimpleNote.saveDialog.dismiss();
		activity.contactHolder = new DatabaseManager(activity);
		activity.integerValues = activity.contactHolder.loadDbIds();
		int i = Arrays.asList(activity.integerValues).indexOf(activity.fromYear);
		activity.spareIntD = activity.eventCalendar.get(Calendar.MONTH);
		// Year position times 12 plus the month: position 1 with Calendar.MONTH 3 gives 1 * 12 + 3
		// = 15.
		activity.spareIntD = i * 12 + activity.spareIntD;
		activity.finish();
	}

	@Override
	protected final Void doInBackground(EventRecord spareNoteRecords[]) {
		// A null first record skips the insert, but onPostExecute still closes the dialog and
		// finishes the screen.
		if (spareNoteRecords[0] != null)
			activity.calendarLoader.createEvent(spareNoteRecords[0], Boolean.valueOf(true));
		return null;
	}

	private LoadMonthTask(ActivitySimpleNote activity) {
		this.activity = activity;
	}

	LoadMonthTask(ActivitySimpleNote activity, byte byte0) {
		this(activity);
	}
}
