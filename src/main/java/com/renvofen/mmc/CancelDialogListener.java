/*
 * Dialog button listener that cancels the dialog it is attached to. Cancelling, unlike dismissing,
 * also fires the dialog's cancel listener.
 */
package com.renvofen.mmc;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    final ActivitySimpleNote activity;

    CancelDialogListener(ActivitySimpleNote activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
