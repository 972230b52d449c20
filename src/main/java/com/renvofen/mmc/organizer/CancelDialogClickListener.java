/*
 * Dialog button handler whose only action is to cancel the dialog it is attached to.
 */
package com.renvofen.mmc.organizer;

import android.content.DialogInterface;

final class CancelDialogClickListener implements DialogInterface.OnClickListener {

    final EventCreate eventCreate;

    CancelDialogClickListener(EventCreate eventCreate) {
        this.eventCreate = eventCreate;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        //cancel the dialog
        dialogInterface.cancel();
    }
}
