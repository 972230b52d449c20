/*
 * Opens the note editor for today's date. A click first sets the month fragment's needsRefresh
 * flag, then formats the device clock's current date as year, two-digit month and two-digit day
 * joined by hyphens, and passes that string to ActivitySimpleNote as the "dayDate" extra.
 */
package com.renvofen.mmc;

import android.content.Intent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;

final class AddNoteClickListener implements View.OnClickListener {
    final MonthViewFragment fragment;

    AddNoteClickListener(MonthViewFragment organizerFragment) {
        this.fragment = organizerFragment;
    }

    @Override
    public final void onClick(View v) {
        // The flag is set before the editor starts, so it is already true however the editor ends.
        this.fragment.needsRefresh = true;
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = df.format(c.getTime());

        Intent note = new Intent(this.fragment.getActivity(), ActivitySimpleNote.class);
        note.putExtra("dayDate", formattedDate);
        this.fragment.startActivity(note);
    }
}
