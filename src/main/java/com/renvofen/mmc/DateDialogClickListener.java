/*
 * When the attached view is clicked, it asks the AddNoteFromKurippukal activity to show its
 * managed dialog registered under id 999.
 */
package com.renvofen.mmc;

import android.view.View;

final class DateDialogClickListener implements View.OnClickListener {
    final AddNoteFromKurippukal activity;

    DateDialogClickListener(AddNoteFromKurippukal addNoteFromKurippukal) {
        this.activity = addNoteFromKurippukal;
    }

    public final void onClick(View view) {
        this.activity.showDialog(999);
    }
}
