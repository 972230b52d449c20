/*
 * Applies the end time picked in the dialog. It builds a date range from the stored start date and
 * time, the stored end date and the picked hour and minute. It then hands the resulting map to
 * EventCreate.updateDateTime.
 */
package com.renvofen.mmc.organizer;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.TimePicker;

import java.util.HashMap;

final class EndTimeSetListener implements DialogInterface.OnClickListener {

    final EndTimeClickListener parent;

    final TimePicker timePicker;

    EndTimeSetListener(EndTimeClickListener parent, TimePicker timePicker) {
        this.parent = parent;
        this.timePicker = timePicker;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        //Log
        timePicker.clearFocus();
        // getCurrentHour gives 0 to 23 even in 12-hour view, so 2:05 PM logs as "14:5", since the
        // minute is an unpadded Integer.
        Log.d("Picker", timePicker.getCurrentHour() + ":" + timePicker.getCurrentMinute());

        CalendarUtils calendarUtils = parent.eventCreate.calendarUtils;

        // Only the end hour and minute come from the picker. The start fields and end date keep
        // their stored values.
        HashMap<String, Integer> dateRange = calendarUtils.buildDateRangeMap(
                parent.eventCreate.startYear, parent.eventCreate.startMonth, parent.eventCreate.startDay,
                parent.eventCreate.startHour, parent.eventCreate.startMinute,
                parent.eventCreate.endYear, parent.eventCreate.endMonth, parent.eventCreate.endDay,
                timePicker.getCurrentHour(), timePicker.getCurrentMinute());

        // The whole map is passed on, not only the end fields, so updateDateTime receives every
        // value buildDateRangeMap returned.
        parent.eventCreate.updateDateTime(dateRange);
    }
}
