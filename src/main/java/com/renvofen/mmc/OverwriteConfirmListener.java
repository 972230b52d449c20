/*
 * Handles the "yes" choice of the overwrite prompt. It stops the playback timer and player,
 * deletes the previous recording file, resets the play controls and timer text, and starts a new
 * recording.
 */
package com.renvofen.mmc;

import android.content.DialogInterface;
import android.view.View;

import com.renvofen.mmc.year2017.R;

import java.io.File;

final class OverwriteConfirmListener implements DialogInterface.OnClickListener {
    final VoiceNoteRecordClickListener parent;

    OverwriteConfirmListener(VoiceNoteRecordClickListener voiceNoteRecordClickListener) {
        this.parent = voiceNoteRecordClickListener;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // Removing the timer callback first stops RecordingTimerRunnable from reposting itself and
        // overwriting the timer text reset below.
        this.parent.note.timerHandler.removeCallbacks(this.parent.note.timerRunnable);
        if (this.parent.note.player.isPlaying()) {
            this.parent.note.player.stop();
        }
        this.parent.note.saveButton.setAlpha(0.3f);
        this.parent.note.audioPlayed = false;
        this.parent.note.remainingTimeText.setVisibility(View.VISIBLE);
        // The file is built from subHeaderText as the parent and footerText as the name, and is
        // deleted only when both are set.
        if (!(CalendarUtils.subHeaderText == null || CalendarUtils.footerText == null)) {
            try {
                new File(CalendarUtils.subHeaderText, CalendarUtils.footerText).delete();
            } catch (NullPointerException e) {
            }
        }
        this.parent.note.pauseImage.setVisibility(View.GONE);
        this.parent.note.stopImage.setVisibility(View.GONE);
        this.parent.note.playImage.setVisibility(View.VISIBLE);
        this.parent.note.playImage.setImageDrawable(this.parent.note.getResources().getDrawable(R.drawable.play));
        // Clearing headerText means VoicePlayClickListener finds no file to play until a new path
        // is set.
        CalendarUtils.headerText = null;
        this.parent.note.timerText.setText("00:01:00");
        this.parent.note.firstStart = false;
        // startRecording is called last, after firstStart is set to false and the UI is reset.
        this.parent.note.startRecording();
    }
}
