/*
 * Click handler for the note dialog's time field: a tap asks the hosting activity to show its
 * managed dialog with id 999, so what appears is decided by that activity.
 */
package com.renvofen.mmc.adapters;

import android.app.Activity;
import android.view.View;

final class AddNoteClickListener implements View.OnClickListener {
    final NotesAdapter adapter;
    final Activity activity;

    AddNoteClickListener(final NotesAdapter adapter, final Activity activity) {
        this.adapter = adapter;
        this.activity = activity;

    }


    @Override
    public void onClick(final View v) {
        this.activity.showDialog(999);
    }
}
