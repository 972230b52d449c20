/*
 * Closes the voice-note screen. It stops playback and any recording in progress, and for a new
 * note it deletes the recorded file and clears the shared path state.
 */
package com.renvofen.mmc;

import android.view.View;

import java.io.File;

final class VoiceNoteCloseListener implements View.OnClickListener {
    final CreateVoiceNote note;

    VoiceNoteCloseListener(CreateVoiceNote createVoiceNote) {
        this.note = createVoiceNote;
    }

    public final void onClick(View arg0) {
        // finish only schedules the activity to close, so the cleanup below still runs. The second
        // call at the end has no further effect.
        this.note.finish();
        if (this.note.player.isPlaying()) {
            this.note.player.stop();
        }
        // mode 0 means recording is in progress, so the recorder is stopped only then.
        if (this.note.mode == 0) {
            this.note.recorder.stop();
        }
        // When the screen was opened with extras, the file and the shared paths are left in place.
        if (!this.note.hasExtras) {
            try {
                // A null headerText makes the File constructor throw, which is caught, so the
                // shared fields are still cleared.
                File f = new File(CalendarUtils.headerText);
                if (f.exists()) {
                    f.delete();
                }
            } catch (NullPointerException e) {
            }
            CalendarUtils.headerText = null;
            CalendarUtils.footerText = null;
            CalendarUtils.dirtyFlag = false;
        }
        this.note.finish();
    }
}
