/*
 * Opens the simple note screen for the fragment's current day when its view is clicked.
 */
package com.renvofen.mmc;

import android.content.Intent;
import android.util.Log;
import android.view.View;

final class AddNoteClickListener2 implements View.OnClickListener
{
    private final OrganizerFragment fragment;

    AddNoteClickListener2(final OrganizerFragment fragment) {

        this.fragment = fragment;
    }

    public final void onClick(final View view) {

        Log.e("Tag ", "add_note ");
        final Intent intent = new Intent(this.fragment.getActivity(), ActivitySimpleNote.class);
        // The day goes to the note screen under the dayDate extra, the same key that the view-note
        // listener uses.
        intent.putExtra("dayDate", this.fragment.todayDate);
        this.fragment.startActivity(intent);
    }
}
