/*
 * Applies the start time picked in the dialog. It builds a date range from the stored start date,
 * the picked hour and minute, and the stored end date and time. It then hands the whole map to
 * EventCreate.updateDateTime.
 */
package com.renvofen.mmc.organizer;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.TimePicker;

import java.util.HashMap;

final class StartTimeSetListener implements DialogInterface.OnClickListener {

    final StartTimeClickListener parent;

    final TimePicker timePicker;

    StartTimeSetListener (StartTimeClickListener parent, TimePicker timePicker) {
        this.parent = parent;
        this.timePicker = timePicker;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        //Log
        timePicker.clearFocus();
        // getCurrentHour gives 0 to 23 even in 12-hour view, so 9:30 PM logs as "21:30".
        Log.d("Picker", timePicker.getCurrentHour() + ":" + timePicker.getCurrentMinute());
        CalendarUtils calendarUtils = parent.eventCreate.calendarUtils;
        // Only the start hour and minute come from the picker. The start date, end date and end
        // time keep their stored values.
        HashMap<String, Integer> dateRange = calendarUtils.buildDateRangeMap(parent.eventCreate.startYear,
                parent.eventCreate.startMonth, parent.eventCreate.startDay,
                timePicker.getCurrentHour(), timePicker.getCurrentMinute(),
                parent.eventCreate.endYear, parent.eventCreate.endMonth, parent.eventCreate.endDay,
                parent.eventCreate.endHour, parent.eventCreate.endMinute);

        // The full map is passed, so updateDateTime receives the end values buildDateRangeMap
        // returned as well as the start ones.
        parent.eventCreate.updateDateTime(dateRange);

    }
}
