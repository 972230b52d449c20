/*
 * Receives the picked time from the TimePickerDialog, stores the hour and minute on
 * SearchReminder, and shows them in timeView as hour:minute, each passed through
 * SearchReminder.pad. Replacing the "Time" text this way opens the timed branches in
 * ReminderSaveClickListener.
 */
package com.renvofen.mmc.search;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

final class ReminderTimeSetListener
    implements TimePickerDialog.OnTimeSetListener
{
		final SearchReminder reminder;

		ReminderTimeSetListener(SearchReminder optimizedsearchreminder)
		{
			reminder = optimizedsearchreminder;
		}

		public final void onTimeSet(TimePicker view, int selectedHour, int selectedMinute)
		{
	         reminder.hour = selectedHour;
	         reminder.minute = selectedMinute;
	         reminder.timeView.setText(new StringBuilder().append(SearchReminder.pad(reminder.hour)).append(":")
	                        .append(SearchReminder.pad(reminder.minute)));
			
		}
}
