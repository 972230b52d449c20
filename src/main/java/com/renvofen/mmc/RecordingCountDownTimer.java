/*
 * Counts down a recording window and writes the time left into the note's timerText as "00:MM:SS".
 */
package com.renvofen.mmc;

import android.os.CountDownTimer;
import android.util.Log;

final class RecordingCountDownTimer extends CountDownTimer {
    final CreateVoiceNote note;

    RecordingCountDownTimer(CreateVoiceNote createVoiceNote) {
        // Runs for 61000 ms and ticks every 500 ms, so the first tick shows about "00:01:00".
        super(61000, 500);
        this.note = createVoiceNote;
    }

    public final void onTick(long millisUntilFinished) {
        // The value is whole seconds left. For example, 45300 ms gives 45, then 0 minutes and 45
        // seconds, which displays "00:00:45".
        long millis = millisUntilFinished / 1000;
        Log.e("Tag ", "count down timer " + String.format("%02d", new Object[]{Long.valueOf(millis / 60)}) + ":" + String.format("%02d", new Object[]{Long.valueOf(millis % 60)}));
        this.note.timerText.setText("00:" + String.format("%02d", new Object[]{Long.valueOf(millis / 60)}) + ":" + String.format("%02d", new Object[]{Long.valueOf(millis % 60)}));
    }

    public final void onFinish() {
        Log.e("Tag ", "count down timer  finish");
    }
}
