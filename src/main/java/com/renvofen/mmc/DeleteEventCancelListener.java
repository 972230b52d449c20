/*
 * Handles the No button of the yes/no delete prompt by taking no action, so the AlertDialog simply
 * closes itself.
 */
package com.renvofen.mmc;

import android.content.DialogInterface;

final class DeleteEventCancelListener implements DialogInterface.OnClickListener
{
    private final DeleteEventClickListener clickListener;

    DeleteEventCancelListener(final DeleteEventClickListener clickListener) {

        this.clickListener = clickListener;
    }

    public final void onClick(final DialogInterface arg0, final int arg1) {
    }
}
