/*
 * Runs when the note dialog is cancelled, for example with the back key, since outside touches are
 * turned off; it unchecks the row's checkbox to match.
 */
package com.renvofen.mmc.adapters;

import android.content.DialogInterface;
import android.widget.CheckBox;

final class DialogCancelListener implements DialogInterface.OnCancelListener {

    final NotesAdapter adapter;
    final CheckBox checkBox;

    DialogCancelListener(final NotesAdapter adapter, final CheckBox checkBox) {
        this.adapter = adapter;
        this.checkBox = checkBox;
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        checkBox.setChecked(false);

    }

}
