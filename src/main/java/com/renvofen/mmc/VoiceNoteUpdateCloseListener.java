/*
 * Closes the voice-note update screen. It stops playback and any recording, and unless the audio
 * was saved it empties the app's tempDir folder and clears the shared recording state.
 */
package com.renvofen.mmc;

import android.util.Log;
import android.view.View;

import java.io.File;

final class VoiceNoteUpdateCloseListener implements View.OnClickListener {
    final CreateVoiceNoteUpdate note;

    VoiceNoteUpdateCloseListener(CreateVoiceNoteUpdate createVoiceNoteUpdate) {
        this.note = createVoiceNoteUpdate;
    }

    public final void onClick(View arg0) {
        if (this.note.player.isPlaying()) {
            this.note.player.stop();
        }
        // mode 0 means recording is in progress, so the recorder is stopped only then.
        if (this.note.mode == 0) {
            this.note.recorder.stop();
        }
        if (!this.note.audioSaved) {
            // The path is relative to the current directory and is built from the app's package
            // name.
            File f = new File("data/data/" + this.note.getApplicationContext().getPackageName() + "/tempDir/");
            Log.e("Files", "File delete length " + f.length());
            String[] children = f.list();
            try {
                // When the folder cannot be listed, list returns null and reading the length
                // throws. The catch below logs this and no files are deleted.
                Log.e("Files", "File deleteing  " + children.length);
                if (children != null) {
                    // Deletes only the direct entries of tempDir. The folder itself is kept.
                    for (String file : children) {
                        new File(f, file).delete();
                    }
                }
            } catch (Exception e) {
                Log.e("Files", "File deleteing Exception");
                e.printStackTrace();
            }
            // The folder is listed again only for the log, where a null listing counts as 0
            // entries.
            String[] chil = f.list();
            Log.e("Files", "File delete after length " + f.length() + "===" + (chil == null ? 0 : chil.length));
            // The shared fields are cleared even if deletion failed, so the next screen starts
            // with no recording.
            CalendarUtils.headerText = null;
            CalendarUtils.footerText = null;
            CalendarUtils.dirtyFlag = false;
        }
        this.note.finish();
    }
}
