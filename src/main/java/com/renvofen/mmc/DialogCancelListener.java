/*
 * Cancels the dialog when its button is pressed, and cancelling also fires any cancel listener set
 * on that dialog.
 */
package com.renvofen.mmc;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener
{
    private final OrganizerFragment fragment;

    DialogCancelListener(final OrganizerFragment fragment){
        this.fragment = fragment;
    }

    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.cancel();
    }
}
