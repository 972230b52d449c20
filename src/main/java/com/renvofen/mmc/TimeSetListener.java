/*
 * Stores a time picked in a TimePickerDialog in the activity and writes it into timeInput.
 */
package com.renvofen.mmc;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final AddNoteFromKurippukal activity;

    TimeSetListener(AddNoteFromKurippukal addNoteFromKurippukal) {
        this.activity = addNoteFromKurippukal;
    }

    /**
     * hourOfDay is in the 24-hour range 0 to 23, as TimePicker reports it.
     */
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        this.activity.selectedHour = hourOfDay;
        this.activity.selectedMinute = minute;
        // The text is the hour, a colon and the minute, each passed through twoDigits. Once set,
        // the text no longer equals "Time", which the save listener treats as "no time".
        this.activity.timeInput.setText(new StringBuilder().append(AddNoteFromKurippukal.twoDigits(this.activity.selectedHour)).append(":").append(AddNoteFromKurippukal.twoDigits(this.activity.selectedMinute)));
    }
}
