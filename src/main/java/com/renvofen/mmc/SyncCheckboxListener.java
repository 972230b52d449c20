/*
 * Confirms the export dialog: it reads the checkbox state and exports the fragment's notes list
 * through its event filter, using the static category filter.
 */
package com.renvofen.mmc;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.CheckBox;

final class SyncCheckboxListener implements DialogInterface.OnClickListener
{
    private final CheckBox checkBox;
    private final OrganizerFragment fragment;

    SyncCheckboxListener(final OrganizerFragment fragment, final CheckBox checkBox){
        this.fragment = fragment;
        this.checkBox = checkBox;
    }

    public final void onClick(final DialogInterface dialog, final int which) {

        // The checked state is passed straight to exportEvents as its flag.
        final boolean checked = this.checkBox.isChecked();
        Log.i("checkeddd", String.valueOf(checked));
        this.fragment.eventFilter.exportEvents(this.fragment.getActivity(), this.fragment.notesList, checked, OrganizerFragment.categoryFilter);
    }
}
