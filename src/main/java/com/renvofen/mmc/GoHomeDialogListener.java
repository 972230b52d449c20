/*
 * Dialog button that leaves the note for MainActivity on its Home fragment. skipSave is set before
 * the new activity starts, so it is already true when this activity's later lifecycle callbacks
 * run.
 */
package com.renvofen.mmc;

import android.content.DialogInterface;
import android.content.Intent;

final class GoHomeDialogListener implements DialogInterface.OnClickListener {
    final ActivitySimpleNote activity;

    GoHomeDialogListener(ActivitySimpleNote activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.skipSave = true;
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("SELECTED_FRAGMENT", "Home");
        activity.startActivity(intent);
    }
}
