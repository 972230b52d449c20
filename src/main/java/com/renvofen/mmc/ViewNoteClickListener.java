/*
 * Opens the simple note screen for the fragment's current day: it logs todayDate, then sends it as
 * dayDate, building the same intent as the add-note listener.
 */
package com.renvofen.mmc;

import android.content.Intent;
import android.util.Log;
import android.view.View;

final class ViewNoteClickListener implements View.OnClickListener
{
    private final OrganizerFragment fragment;

    ViewNoteClickListener(final OrganizerFragment fragment) {

        this.fragment = fragment;
    }

    public final void onClick(final View view) {

        Log.e("Tag ", "date formatted " + this.fragment.todayDate);
        final Intent intent = new Intent(this.fragment.getActivity(), ActivitySimpleNote.class);
        intent.putExtra("dayDate", this.fragment.todayDate);
        this.fragment.startActivity(intent);
    }
}
