/*
 * Dialog button that finishes the note activity; this listener takes no other step.
 */
package com.renvofen.mmc;

import android.content.DialogInterface;

final class NoteExitDialogListener implements DialogInterface.OnClickListener {
    final ActivitySimpleNote activity;

    NoteExitDialogListener(ActivitySimpleNote activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
