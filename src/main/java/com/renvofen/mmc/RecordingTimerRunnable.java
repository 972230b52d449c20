/*
 * Updates the playback timer display from the note's timing fields and reposts itself on
 * timerHandler.
 */
package com.renvofen.mmc;

import android.os.SystemClock;
import android.util.Log;

final class RecordingTimerRunnable implements Runnable {
    final CreateVoiceNote note;

    RecordingTimerRunnable(CreateVoiceNote createVoiceNote) {
        this.note = createVoiceNote;
    }

    public final void run() {
        // The elapsed time since startTime plus accumulatedTime gives totalTime. accumulatedTime
        // holds what earlier play segments added before a pause.
        this.note.elapsedTime = SystemClock.uptimeMillis() - this.note.startTime;
        this.note.totalTime = this.note.accumulatedTime + this.note.elapsedTime;
        // For example, a totalTime of 75400 ms gives 75 seconds, which is 1 minute and 15 seconds,
        // displayed as "00:01:15".
        this.note.secondsCounter = (int) (this.note.totalTime / 1000);
        this.note.minutesCounter = this.note.secondsCounter / 60;
        this.note.secondsCounter %= 60;
        // The text is updated only while totalTime has not passed the player's duration, so the
        // display stops at the clip length even though the runnable keeps running.
        if (this.note.totalTime <= ((long) this.note.player.getDuration())) {
            this.note.timerText.setText("00:" + String.format("%02d", new Object[]{Integer.valueOf(this.note.minutesCounter)}) + ":" + String.format("%02d", new Object[]{Integer.valueOf(this.note.secondsCounter)}));
            Log.e("Tag ", "time updatedtime " + this.note.totalTime + "media player " + this.note.player.getDuration());
        }
        // Reposts itself every 200 ms until timerHandler.removeCallbacks is called.
        this.note.timerHandler.postDelayed(this, 200);
    }
}
