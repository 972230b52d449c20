/*
 * Opens a 12-hour time picker in an alert dialog, seeded with the activity's stored start hour and
 * minute. OK hands the picker to StartTimeSetListener to apply the choice, and Cancel goes to
 * StartTimeCancelListener, which only logs.
 */
package com.renvofen.mmc.organizer;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TimePicker;

final class StartTimeClickListener implements View.OnClickListener {

    final EventCreate eventCreate;

    StartTimeClickListener(EventCreate eventCreate) {
        this.eventCreate = eventCreate;
    }

    @Override
    public final void onClick(View view) {

        TimePicker timePicker1 = new TimePicker(eventCreate);
        timePicker1.setIs24HourView(false);
        timePicker1.setCurrentHour(eventCreate.startHour);
        timePicker1.setCurrentMinute(eventCreate.startMinute);

        //adding it to alert dialog
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(eventCreate);
        alertDialogBuilder.setTitle("Event From");

        // The same picker instance shown in the dialog is given to the OK listener, so it reads
        // exactly the time the user set.
        alertDialogBuilder.setPositiveButton(android.R.string.ok, new StartTimeSetListener(this, timePicker1));

        alertDialogBuilder.setNegativeButton(android.R.string.cancel, new StartTimeCancelListener(this));

        alertDialogBuilder.setView(timePicker1);

        //Showing the alert dialog
        alertDialogBuilder.show();

    }
}
