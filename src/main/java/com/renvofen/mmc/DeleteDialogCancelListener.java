/*
 * Handles the cancel button of the delete scope dialog by doing nothing, because an AlertDialog
 * button already dismisses the dialog.
 */
package com.renvofen.mmc;

import android.content.DialogInterface;

final class DeleteDialogCancelListener implements DialogInterface.OnClickListener
{
    private final DeleteEventClickListener clickListener;

    DeleteDialogCancelListener(final DeleteEventClickListener clickListener) {

        this.clickListener = clickListener;
    }

    public final void onClick(final DialogInterface dialog, final int which) {
    }
}
