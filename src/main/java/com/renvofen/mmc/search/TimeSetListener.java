/*
 * Stores the hour (0–23) and minute from the time picker on the activity and shows them in
 * timeView, each run through AdvancedSearch.twoDigits and joined by a colon.
 */
package com.renvofen.mmc.search;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

    final AdvancedSearch search;

    TimeSetListener(AdvancedSearch search) {
        this.search = search;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourV, int minuteV) {

        search.hour = hourV;
        search.minute = minuteV;
        // Once this text replaces "Time", AddEventClickListener treats a time as chosen.
        search.timeView.setText(new StringBuilder().append(AdvancedSearch.twoDigits(search.hour)).append(":").append(AdvancedSearch.twoDigits(search.minute)));
    }
}
