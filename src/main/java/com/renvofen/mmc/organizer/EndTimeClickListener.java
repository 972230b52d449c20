/*
 * Opens a 12-hour time picker in an alert dialog, seeded with the activity's stored end hour and
 * minute. OK hands the picker to EndTimeSetListener, which applies the chosen time. Cancel goes to
 * EndTimeCancelListener, which only logs.
 */
package com.renvofen.mmc.organizer;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TimePicker;

final class EndTimeClickListener implements View.OnClickListener {

    final EventCreate eventCreate;

    EndTimeClickListener(EventCreate eventCreate) {
        this.eventCreate = eventCreate;
    }

    @Override
    public final void onClick(View view) {

        TimePicker timePicker2 = new TimePicker(eventCreate);
        timePicker2.setIs24HourView(false);
        timePicker2.setCurrentHour(eventCreate.endHour);
        timePicker2.setCurrentMinute(eventCreate.endMinute);

        AlertDialog.Builder AlertDialogBuilder2 = new AlertDialog.Builder(eventCreate);
        AlertDialogBuilder2.setTitle("Event To");
        AlertDialogBuilder2.setPositiveButton(android.R.string.ok, new EndTimeSetListener(this, timePicker2));
        AlertDialogBuilder2.setNegativeButton(android.R.string.cancel, new EndTimeCancelListener(this));
        // The picker is both the dialog's content and the instance given to the OK listener, so
        // that listener reads exactly what the user set.
        AlertDialogBuilder2.setView(timePicker2);
        AlertDialogBuilder2.show();

    }
}
