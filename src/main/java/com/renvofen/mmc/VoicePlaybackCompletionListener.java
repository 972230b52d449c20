/*
 * Runs when voice-note playback reaches the end. It stops the player, restores the play control,
 * marks the audio as played, and resets every timing field to zero so the next play starts
 * counting from the beginning.
 */
package com.renvofen.mmc;

import android.media.MediaPlayer;
import android.view.View;

import com.renvofen.mmc.year2017.R;

final class VoicePlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final CreateVoiceNote note;

    VoicePlaybackCompletionListener(CreateVoiceNote createVoiceNote) {
        this.note = createVoiceNote;
    }

    public final void onCompletion(MediaPlayer arg0) {
        // The player is stopped, which a later play needs to handle before starting again.
        arg0.stop();
        this.note.playImage.setVisibility(View.VISIBLE);
        this.note.pauseImage.setVisibility(View.GONE);
        this.note.playImage.setClickable(true);
        this.note.audioPlayed = true;
        this.note.saveButton.setAlpha(1.0f);
        this.note.playImage.setImageDrawable(this.note.getResources().getDrawable(R.drawable.play_active));
        // startTime, elapsedTime, accumulatedTime and totalTime all go back to zero, so
        // RecordingTimerRunnable would compute 0 on its next run.
        this.note.startTime = 0;
        this.note.elapsedTime = 0;
        this.note.accumulatedTime = 0;
        this.note.totalTime = 0;
        this.note.mode = 1;
        this.note.secondsCounter = 0;
        this.note.minutesCounter = 0;
        this.note.hoursCounter = 0;
        // Removing timerRunnable stops it from reposting, so the display stays where it ended.
        this.note.timerHandler.removeCallbacks(this.note.timerRunnable);
    }
}
