/*
 * Handles the note dialog's cancel button by unchecking the row's checkbox and then dismissing the
 * dialog, so the row no longer looks selected once the dialog closes without saving.
 */
package com.renvofen.mmc.adapters;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

final class CancelNoteListener implements android.view.View.OnClickListener {

    final NotesAdapter adapter;
    final CheckBox checkBox;
    final Dialog dialog;

    CancelNoteListener(final NotesAdapter adapter, final CheckBox checkBox, final Dialog dialog) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        checkBox.setChecked(false);
        dialog.dismiss();
    }
}
