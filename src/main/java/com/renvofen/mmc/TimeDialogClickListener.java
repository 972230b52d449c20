/*
 * When the attached view is clicked, it asks the AddNoteFromKurippukal activity to show its
 * managed dialog registered under id 1.
 */
package com.renvofen.mmc;

import android.view.View;

final class TimeDialogClickListener implements View.OnClickListener {
    final AddNoteFromKurippukal activity;

    TimeDialogClickListener(AddNoteFromKurippukal addNoteFromKurippukal) {
        this.activity = addNoteFromKurippukal;
    }

    public final void onClick(View view) {
        this.activity.showDialog(1);
    }
}
