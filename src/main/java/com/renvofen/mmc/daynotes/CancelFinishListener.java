/*
 * Handles OK in AddDayNote's "No Calendars" dialog: it cancels the dialog and then finishes the
 * activity, since no note can be saved without a calendar.
 */
package com.renvofen.mmc.daynotes;

import android.content.DialogInterface;

final class CancelFinishListener implements DialogInterface.OnClickListener {

    final AddDayNote activity;

    CancelFinishListener(final AddDayNote activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.cancel();
        activity.finish();
    }
}
