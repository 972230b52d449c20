/*
 * Saves one event in the background, then returns to the main screen. doInBackground stores the
 * record through the owner's eventStore. onPostExecute closes the shared progress dialog and
 * reloads the year list from a new DatabaseManager. It then turns the start year and calendar
 * month into a month number that counts across all years, writes the header title and month into
 * CalendarUtils, opens MainActivity on the "Organizer" fragment and closes EventCreate.
 */
package com.renvofen.mmc.organizer;

import android.content.Intent;
import android.os.AsyncTask;

import com.renvofen.mmc.CalendarUtils;
import com.renvofen.mmc.MainActivity;
import com.renvofen.mmc.dbhelper.DatabaseManager;

import java.util.Arrays;
import java.util.Calendar;

final class CalendarLoadTask extends AsyncTask {
	final EventCreate owner;

	private CalendarLoadTask(EventCreate eventCreate) {
		this.owner = eventCreate;
	}

	/**
	 * The byte argument is ignored and only tells this constructor apart from the private one.
	 */
	CalendarLoadTask(EventCreate eventCreate, byte flag) {
		this(eventCreate);
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		EventRecord record = (EventRecord) params[0];
		// A null record skips the save, but onPostExecute still runs and navigates away.
		if (record != null) {
			this.owner.eventStore.createEvent(record, Boolean.valueOf(true));
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute((Void) result);
		if (EventCreate.progressDialog.isShowing()) {
			EventCreate.progressDialog.dismiss();
		}

		this.owner.dbHelper = new DatabaseManager(this.owner);
		this.owner.availableYears = this.owner.dbHelper.loadDbIds();
		// If startYear is not in the list, indexOf returns -1 and the month number below becomes
		// negative.
		int yearIndex = Arrays.asList(this.owner.availableYears).indexOf(this.owner.startYear);
		this.owner.showSelectedMonthInMainScreen = this.owner.calendar.get(Calendar.MONTH);
		// months are counted across all available years
		this.owner.showSelectedMonthInMainScreen = yearIndex * 12 + this.owner.showSelectedMonthInMainScreen;
		Intent intent = new Intent(this.owner, MainActivity.class);
		intent.putExtra("SELECTED_FRAGMENT", "Organizer");
		CalendarUtils.setHeaderTitle("" + this.owner.headerTitle);
		// The header month is 1-based: a yearIndex of 1 with April (MONTH 3) gives 1*12+3 = 15,
		// then 16.
		this.owner.showSelectedMonthInMainScreen = this.owner.showSelectedMonthInMainScreen + 1;
		CalendarUtils.setHeaderMonth("" + this.owner.showSelectedMonthInMainScreen);
		this.owner.startActivity(intent);
		this.owner.finish();
	}
}
