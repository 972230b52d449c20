package com.renvofen.mmc;

import android.app.AlertDialog;
import android.view.View;

import com.renvofen.mmc.toast.Profile;
import com.renvofen.mmc.year2017.R;

final class DeleteEventClickListener implements View.OnClickListener
{
    final Profile event;
    final OrganizerFragment fragment;

    DeleteEventClickListener(final OrganizerFragment organizerFragment, final Profile event) {

        this.fragment = organizerFragment;
        this.event = event;
    }

    /**
     * A fresh DeleteRequest is stored on the fragment first, because every dialog button fills in
     * and runs this shared instance.
     */
    public final void onClick(final View view) {

        this.fragment.drawerHelper = new DeleteRequest(this.fragment, (byte)0);
        // Events without notes get a yes/no prompt that deletes with mode 1. Otherwise the
        // chosen scope goes into pendingCount and the delete button passes it as the mode.
        if (this.event.getNotes() == null || this.event.getNotes().isEmpty()) {
            final AlertDialog.Builder radioDialog = new AlertDialog.Builder(this.fragment.getActivity());
            radioDialog.setMessage(R.string.event_delete_msg);
            radioDialog.setPositiveButton(R.string.yes, new DeleteEventConfirmListener2(this));
            radioDialog.setNegativeButton(R.string.no, new DeleteEventCancelListener(this));
            radioDialog.show();
        } else {
            final AlertDialog.Builder radioDialog = new AlertDialog.Builder(this.fragment.getActivity());
            radioDialog.setTitle(R.string.title_activity_event_delete);
            // The choice sets the delete mode: 0 this occurrence, 1 the whole series.
            this.fragment.pendingCount = com.renvofen.mmc.year2017.Global.EVENT_DELETION_DEAFULT_SELECTION;
            radioDialog.setSingleChoiceItems(new CharSequence[] { "This occurrence", "All occurrences" },
                    this.fragment.pendingCount, new DeleteScopeListener(this.fragment));
            radioDialog.setPositiveButton(R.string.delete, new DeleteEventPositiveListener(this));
            radioDialog.setNegativeButton(R.string.cancel, new DeleteDialogCancelListener(this));
            radioDialog.show();
        }
    }
}
