/*
 * Text watcher for the note title field that copies each change into ActivitySimpleNote.eventTitle
 * and clears the field's error once the length fits.
 */
package com.renvofen.mmc;

import android.text.Editable;
import android.text.TextWatcher;

final class NoteTitleWatcher implements TextWatcher {
    final ActivitySimpleNote note;

    NoteTitleWatcher(ActivitySimpleNote note) {
        this.note = note;
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
        this.note.eventTitle = this.note.titleInput.getText().toString();
        // Clear the error once the title length is valid
        if (2 < this.note.eventTitle.length() && this.note.eventTitle.length() < 51) {
            System.out.println("inside titile entry");
            this.note.titleInput.setError(null);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
