/*
 * Toggles the voice-note record button based on the note's mode and the shared dirtyFlag. A click
 * while recording (mode not 1) stops the recorder, resets the controls to the playable state, and
 * sets mode to 1. In mode 1 with an existing recording it pauses playback, saves the position, and
 * asks whether to overwrite, passing the answer to OverwriteConfirmListener or
 * OverwriteCancelListener. In mode 1 with no recording it starts a new one.
 */
package com.renvofen.mmc;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

import com.renvofen.mmc.year2017.R;

final class VoiceNoteRecordClickListener implements View.OnClickListener {
    final CreateVoiceNote note;

    VoiceNoteRecordClickListener(CreateVoiceNote createVoiceNote) {
        this.note = createVoiceNote;
    }

    public final void onClick(View arg0) {
        // audioPlayed is cleared first. Only the stop branch sets it back to true. The overwrite
        // path leaves it to the dialog listeners.
        this.note.audioPlayed = false;
        if (this.note.mode != 1) {
            this.note.saveButton.setAlpha(1.0f);
            this.note.audioPlayed = true;
            this.note.blinkAnimation.cancel();
            this.note.micImage.setVisibility(View.VISIBLE);
            this.note.micRecordImage.setVisibility(View.GONE);
            this.note.paused = false;
            this.note.playImage.setClickable(true);
            this.note.playImage.setImageDrawable(this.note.getResources().getDrawable(R.drawable.play_active));
            this.note.pauseImage.setClickable(false);
            this.note.playImage.setClickable(true);
            this.note.pauseImage.setVisibility(View.GONE);
            this.note.playImage.setVisibility(View.VISIBLE);
            this.note.recordImage.setImageDrawable(this.note.getResources().getDrawable(R.drawable.record));
            this.note.resetTimerDisplay();
            // Removing recordRunnable keeps any pending scheduled run from touching the controls
            // after this manual stop.
            this.note.recordHandler.removeCallbacks(this.note.recordRunnable);
            this.note.mode = 1;
            // A stop that fails, for example when too little audio was captured, throws a
            // RuntimeException. The exception is logged and the UI stays reset.
            try {
                this.note.recorder.stop();
            } catch (RuntimeException e) {
                Log.e("Tag ", "recorder stop failed", e);
            }
        } else if (CalendarUtils.dirtyFlag) {
            this.note.saveButton.setAlpha(0.3f);
            Log.e("Tag ", "path not null ");
            if (this.note.player.isPlaying()) {
                this.note.player.pause();
                this.note.paused = true;
            }
            this.note.timerHandler.removeCallbacks(this.note.timerRunnable);
            this.note.pauseImage.setVisibility(View.GONE);
            this.note.playImage.setVisibility(View.VISIBLE);
            this.note.playImage.setClickable(true);
            // The pause position is moved back 300 ms, so 5000 ms becomes 4700 ms.
            this.note.pausePosition = this.note.player.getCurrentPosition();
            this.note.pausePosition -= 300;
            Log.e("Tag ", "currentTime " + this.note.pausePosition);
            // The current segment is added into accumulatedTime, so RecordingTimerRunnable
            // continues from the right total on resume.
            this.note.accumulatedTime += this.note.elapsedTime;
            this.note.elapsedTime = 0;
            this.note.timerHandler.removeCallbacks(this.note.timerRunnable);
            AlertDialog.Builder overWriteAlert = new AlertDialog.Builder(this.note);
            overWriteAlert.setTitle("Voice Note");
            overWriteAlert.setMessage("Do you want to over write the voice");
            // The button labels come from framework string resources looked up by numeric id.
            overWriteAlert.setPositiveButton(this.note.getString(17039370), new OverwriteConfirmListener(this));
            overWriteAlert.setNegativeButton(this.note.getString(17039360), new OverwriteCancelListener(this));
            overWriteAlert.create().show();
        } else {
            this.note.saveButton.setAlpha(0.3f);
            this.note.startRecording();
            this.note.remainingTimeText.setVisibility(View.VISIBLE);
        }
    }
}
