/*
 * Cancel button handler for the start-time picker dialog; it only logs, so the stored start time
 * is left as it was.
 */
package com.renvofen.mmc.organizer;

import android.content.DialogInterface;
import android.util.Log;

final class StartTimeCancelListener implements DialogInterface.OnClickListener {

    final StartTimeClickListener parent;

    StartTimeCancelListener(StartTimeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        //Log when cancel button pressed.
        Log.d("Picker", "Cancelled!");
    }
}
