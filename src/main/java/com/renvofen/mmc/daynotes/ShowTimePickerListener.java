/*
 * Opens AddDayNote's time picker by asking for dialog 999, which AddDayNote.onCreateDialog turns
 * into a TimePickerDialog.
 */
package com.renvofen.mmc.daynotes;

import android.view.View;

final class ShowTimePickerListener implements View.OnClickListener {

    final AddDayNote activity;

    ShowTimePickerListener(final AddDayNote activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.showDialog(999);
    }
}
