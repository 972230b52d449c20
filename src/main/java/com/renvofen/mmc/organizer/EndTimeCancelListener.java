/*
 * Cancel button handler for the end-time picker dialog; it only logs, so the stored end time stays
 * as it was.
 */
package com.renvofen.mmc.organizer;

import android.content.DialogInterface;
import android.util.Log;

final class EndTimeCancelListener implements DialogInterface.OnClickListener {

    final EndTimeClickListener parent;

    EndTimeCancelListener(EndTimeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        //Log when cancel button pressed.
        Log.d("Picker", "Cancelled!");
    }
}
