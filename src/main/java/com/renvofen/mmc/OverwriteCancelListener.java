/*
 * Handles the "no" choice of the overwrite prompt by marking the existing recording as playable,
 * restoring the save button to full opacity and closing the prompt.
 */
package com.renvofen.mmc;

import android.content.DialogInterface;

final class OverwriteCancelListener implements DialogInterface.OnClickListener {
    final VoiceNoteRecordClickListener parent;

    OverwriteCancelListener(VoiceNoteRecordClickListener voiceNoteRecordClickListener) {
        this.parent = voiceNoteRecordClickListener;
    }

    public final void onClick(DialogInterface dialog, int which) {
        this.parent.note.audioPlayed = true;
        this.parent.note.saveButton.setAlpha(1.0f);
        dialog.dismiss();
    }
}
