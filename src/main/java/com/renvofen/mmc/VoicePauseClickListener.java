/*
 * Pauses voice-note playback, swaps the pause control for play, and saves the pause position and
 * elapsed time so playback and the timer can resume from there.
 */
package com.renvofen.mmc;

import android.util.Log;
import android.view.View;

final class VoicePauseClickListener implements View.OnClickListener {
    final CreateVoiceNote note;

    VoicePauseClickListener(CreateVoiceNote createVoiceNote) {
        this.note = createVoiceNote;
    }

    public final void onClick(View view) {
        this.note.player.pause();
        this.note.paused = true;
        this.note.pauseImage.setVisibility(View.GONE);
        this.note.playImage.setVisibility(View.VISIBLE);
        this.note.playImage.setClickable(true);
        this.note.pausePosition = this.note.player.getCurrentPosition();
        // The saved position is set 300 ms before where playback stopped. For example, 8000 ms is
        // stored as 7700 ms.
        this.note.pausePosition -= 300;
        Log.e("Tag ", "currentTime " + this.note.pausePosition);
        // The current segment is added into accumulatedTime and elapsedTime is cleared, which
        // RecordingTimerRunnable relies on when it restarts.
        this.note.accumulatedTime += this.note.elapsedTime;
        this.note.elapsedTime = 0;
        this.note.timerHandler.removeCallbacks(this.note.timerRunnable);
    }
}
