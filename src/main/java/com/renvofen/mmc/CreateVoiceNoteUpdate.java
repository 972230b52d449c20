package com.renvofen.mmc;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;

/**
 * The voice-note screen opened from EventUpdate when the event already has a voice note
 * (extra "audioName"): Play starts on the saved note until a new one is recorded; save hands the
 * new name to EventUpdate's save through footerSubText.
 */
public class CreateVoiceNoteUpdate extends CreateVoiceNote
{
    long pauseStartTime, totalPausedTime, lastTickTime;
    int tickCounter;
    Runnable timerUpdateTask, stopRecordingTask;
    boolean audioSaved = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        timerRunnable = timerUpdateTask = new PlaybackTimerRunnable(this);
        recordRunnable = stopRecordingTask = new ResetRecordingRunnable(this);
        String audioName = getIntent().getStringExtra("audioName");
        if (audioName != null) {
            // The saved note's folder: a recording over the note deletes it there.
            CalendarUtils.subHeaderText = "data/data/" + getApplicationContext().getPackageName() + "/audioFile/";
            CalendarUtils.headerText = CalendarUtils.subHeaderText + audioName;
            CalendarUtils.dirtyFlag = true;
            audioPlayed = true;
            saveButton.setAlpha(1.0f);
        }
    }

    @Override
    void bindListeners()
    {
        recordImage.setOnClickListener(new RecordButtonClickListener(this));
        playImage.setOnClickListener(new PlayButtonClickListener(this));
        pauseImage.setOnClickListener(new PauseButtonClickListener(this));
        findViewById(com.renvofen.mmc.year2017.R.id.iv_voice_close).setOnClickListener(new VoiceNoteUpdateCloseListener(this));
    }

    @Override
    CountDownTimer createCountDown()
    {
        return new RecordingCountDownTimer2(this);
    }

    @Override
    MediaPlayer.OnCompletionListener createCompletionListener()
    {
        return new PlaybackCompletionListener(this);
    }

    void stopTimer()
    {
        resetTimerDisplay();
    }

    @Override
    void saveVoiceNote()
    {
        if (mode == 0 || !audioPlayed)
            return;
        if (recordedName != null) {
            CalendarUtils.footerSubText = recordedName;
            CalendarUtils.footerText = recordedName;
            CalendarUtils.headerText = tempDir() + recordedName;
            CalendarUtils.subHeaderText = tempDir();
        }
        audioSaved = true;
        stopPlayback();
        finish();
    }

    @Override
    public void finish()
    {
        // EventUpdate's save copies the note from subHeaderText: off this screen it is the temp folder again.
        CalendarUtils.subHeaderText = tempDir();
        super.finish();
    }
}
