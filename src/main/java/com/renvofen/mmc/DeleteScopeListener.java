package com.renvofen.mmc;

import android.content.DialogInterface;

/**
 * The scope list of the repeating-event delete dialog: the chosen item (0 this occurrence, 1 all)
 * is the mode the delete button passes on.
 */
final class DeleteScopeListener implements DialogInterface.OnClickListener
{
    private final OrganizerFragment fragment;

    DeleteScopeListener(final OrganizerFragment fragment) {
        this.fragment = fragment;
    }

    public final void onClick(final DialogInterface dialog, final int which) {
        this.fragment.pendingCount = which;
    }
}
