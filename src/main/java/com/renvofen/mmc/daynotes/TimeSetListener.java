/*
 * Receives the picked time and stores it in AddDayNote's hour and minute so the picker reopens
 * there. It also writes the time into the time field as zero-padded "HH:MM", the text saveEvent
 * reads later.
 */
package com.renvofen.mmc.daynotes;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

    final AddDayNote activity;

    TimeSetListener(final AddDayNote activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeSet(final TimePicker view, final int hour, final int minute) {
        activity.hour = hour;
        activity.minute = minute;
        // The hour arrives as 0–23 even in 12-hour display, so 7:05 becomes "07:05" and 14:30
        // stays "14:30".
        String sets = (activity.hour >= 10) ? String.valueOf(activity.hour) : "0" + String.valueOf(activity.hour);
        String setm = (activity.minute >= 10) ? String.valueOf(activity.minute) : "0" + String.valueOf(activity.minute);
        activity.timeField.setText(sets + ":" + setm);
    }

}
