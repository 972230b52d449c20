/*
 * Returns the voice-note screen to the stopped-and-playable state. It re-enables play, shows the
 * mic image, stops the recorder, resets the timer display, and sets mode to 1. Its UI steps match
 * the stop branch of VoiceNoteRecordClickListener.
 */
package com.renvofen.mmc;

import com.renvofen.mmc.year2017.R;
import android.view.View;

final class VoiceNoteResetRunnable implements Runnable {
    final CreateVoiceNote note;

    VoiceNoteResetRunnable(CreateVoiceNote createVoiceNote) {
        this.note = createVoiceNote;
    }

    public final void run() {
        this.note.saveButton.setAlpha(1.0f);
        this.note.audioPlayed = true;
        this.note.blinkAnimation.cancel();
        this.note.micImage.setVisibility(View.VISIBLE);
        this.note.micRecordImage.setVisibility(View.GONE);
        this.note.paused = false;
        this.note.playImage.setClickable(true);
        this.note.playImage.setImageDrawable(this.note.getResources().getDrawable(R.drawable.play_active));
        this.note.recordImage.setImageDrawable(this.note.getResources().getDrawable(R.drawable.record));
        this.note.pauseImage.setClickable(false);
        this.note.playImage.setClickable(true);
        this.note.pauseImage.setVisibility(View.GONE);
        this.note.playImage.setVisibility(View.VISIBLE);
        // Every exception from stopping is swallowed, including the one thrown when the recorder
        // is not recording, so the timer reset and mode change below always run.
        try {
            this.note.recorder.stop();
        } catch (IllegalStateException e) {
        } catch (Exception e2) {
        }
        this.note.resetTimerDisplay();
        // Setting mode to 1 makes the next record click take the overwrite or new-recording path.
        this.note.mode = 1;
    }
}
