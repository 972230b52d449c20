/*
 * Records a voice note to a 3GP file in the app's tempDir, then plays it back with one MediaPlayer
 * owned by the activity. startRecording sets up a MediaRecorder, starts a countdown and a
 * 60-second handler callback, and publishes the file in CalendarUtils' static fields. playAudio
 * either resumes from pausePosition or reloads CalendarUtils.headerText. saveVoiceNote refuses
 * while mode is 0 or before audioPlayed is set, then republishes the recording and finishes;
 * onDestroy cancels all callbacks and stops a recorder that is still running.
 */
package com.renvofen.mmc;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvofen.mmc.year2017.R;

import java.io.File;

/**
 * Records a voice note of at most 60 seconds for an event, plays it back and keeps its name in
 * CalendarUtils for the event save: subHeaderText = temp folder, footerText = file name,
 * headerText = playable path, dirtyFlag = a recording exists (footerSubText too when EventUpdate
 * opened this screen).
 */
public class CreateVoiceNote extends Activity
{
    TextView timerText, remainingTimeText;
    View saveButton;
    ImageView micImage, micRecordImage, playImage, pauseImage, recordImage, stopImage;
    Animation blinkAnimation;
    MediaPlayer player;
    MediaRecorder recorder;
    // 0 while recording, 1 when idle.
    int mode = 1;
    /**
     * When paused is true, playAudio seeks to pausePosition instead of reloading the file;
     * saveVoiceNote needs audioPlayed to be true.
     */
    boolean paused = false, audioPlayed = false, hasExtras = false, firstStart = true;
    int pausePosition;
    long startTime, elapsedTime, accumulatedTime, totalTime;
    int secondsCounter, minutesCounter, hoursCounter;
    /**
     * Created with the activity on the main thread, so both runnables run on the UI thread.
     */
    Handler timerHandler = new Handler();
    Runnable timerRunnable;
    Handler recordHandler = new Handler();
    Runnable recordRunnable;
    CountDownTimer countDown;
    // The name of the recording made on this screen, null until one is made.
    String recordedName;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_voice_note);
        // True whenever the intent carries any extras.
        hasExtras = getIntent().getExtras() != null;
        timerText = (TextView) findViewById(R.id.tv_voice_timer);
        remainingTimeText = (TextView) findViewById(R.id.tv_voice_remaining);
        saveButton = findViewById(R.id.btn_voice_save);
        micImage = (ImageView) findViewById(R.id.iv_voice_mic);
        micRecordImage = (ImageView) findViewById(R.id.iv_voice_mic_record);
        playImage = (ImageView) findViewById(R.id.iv_voice_play);
        pauseImage = (ImageView) findViewById(R.id.iv_voice_pause);
        recordImage = (ImageView) findViewById(R.id.iv_voice_record);
        stopImage = (ImageView) findViewById(R.id.iv_voice_stop);
        // Fades from full to zero opacity over 500 ms and back, without end: one blink per second.
        blinkAnimation = new AlphaAnimation(1.0f, 0.0f);
        blinkAnimation.setDuration(500);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        player = new MediaPlayer();
        timerRunnable = new RecordingTimerRunnable(this);
        recordRunnable = new VoiceNoteResetRunnable(this);
        // The dimmed alpha only changes how the button looks; saveVoiceNote does its own checks.
        saveButton.setAlpha(0.3f);
        // Starts at one minute, matching the 60 s recording limit.
        timerText.setText("00:01:00");
        bindListeners();
        saveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                saveVoiceNote();
            }
        });
    }

    void bindListeners()
    {
        recordImage.setOnClickListener(new VoiceNoteRecordClickListener(this));
        playImage.setOnClickListener(new VoicePlayClickListener(this));
        pauseImage.setOnClickListener(new VoicePauseClickListener(this));
        findViewById(R.id.iv_voice_close).setOnClickListener(new VoiceNoteCloseListener(this));
    }

    CountDownTimer createCountDown()
    {
        return new RecordingCountDownTimer(this);
    }

    MediaPlayer.OnCompletionListener createCompletionListener()
    {
        return new VoicePlaybackCompletionListener(this);
    }

    final String tempDir()
    {
        // startRecording and saveVoiceNote both build the file path from this one folder name.
        return "data/data/" + getApplicationContext().getPackageName() + "/tempDir/";
    }

    final void startRecording()
    {
        String dir = tempDir();
        // The result of mkdirs is ignored; if the folder cannot be made, prepare fails and the
        // catch below shows the toast.
        new File(dir).mkdirs();
        // Named by the current millis, e.g. voice_<millis>.3gp, so each recording gets a new file.
        String name = "voice_" + System.currentTimeMillis() + ".3gp";
        try {
            // MediaRecorder needs this order: source, format, encoder, output file, prepare,
            // start; out of order it throws IllegalStateException.
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(dir + name);
            recorder.prepare();
            recorder.start();
        } catch (Exception ex) {
            // On failure mode stays 1, so onDestroy does not try to stop this recorder.
            if (recorder != null)
                recorder.release();
            recorder = null;
            Toast.makeText(this, "Unable to record", Toast.LENGTH_SHORT).show();
            return;
        }
        mode = 0;
        paused = false;
        micImage.setVisibility(View.GONE);
        micRecordImage.setVisibility(View.VISIBLE);
        micRecordImage.startAnimation(blinkAnimation);
        playImage.setClickable(false);
        playImage.setImageDrawable(getResources().getDrawable(R.drawable.play));
        countDown = createCountDown();
        countDown.start();
        // Fires 60 000 ms after the start, matching the countdown's length.
        recordHandler.postDelayed(recordRunnable, 60000);
        // Published at the start, so the statics name the new file even if the screen closes
        // without saving.
        recordedName = name;
        CalendarUtils.subHeaderText = dir;
        CalendarUtils.footerText = name;
        CalendarUtils.headerText = dir + name;
        CalendarUtils.dirtyFlag = true;
    }

    final void playAudio()
    {
        try {
            if (paused) {
                // Math.max keeps a negative pausePosition from being passed to seekTo.
                player.seekTo(Math.max(pausePosition, 0));
            } else {
                // After a completion the player is stopped: it must be set up again.
                player.reset();
                player.setDataSource(CalendarUtils.headerText);
                player.prepare();
            }
            player.setOnCompletionListener(createCompletionListener());
            player.start();
        } catch (Exception ex) {
            // On failure paused stays as it was and the timer is not started.
            return;
        }
        paused = false;
        startTime = SystemClock.uptimeMillis();
        // A delay of 0 runs the timer on the next pass of the main loop.
        timerHandler.postDelayed(timerRunnable, 0);
    }

    void resetTimerDisplay()
    {
        if (countDown != null)
            countDown.cancel();
        timerText.setText("00:01:00");
    }

    /** Keeps the recording for the event save and closes the screen. */
    void saveVoiceNote()
    {
        // Nothing is saved while recording is running or before audioPlayed is set.
        if (mode == 0 || !audioPlayed)
            return;
        // recordedName is null when nothing was recorded on this screen; the statics then keep
        // what they held before.
        if (recordedName != null) {
            CalendarUtils.subHeaderText = tempDir();
            CalendarUtils.footerText = recordedName;
            CalendarUtils.headerText = tempDir() + recordedName;
            CalendarUtils.dirtyFlag = true;
            // EventUpdate's save reads the new recording from footerSubText.
            if (getIntent().hasExtra("EventAudioUpdated"))
                CalendarUtils.footerSubText = recordedName;
        }
        stopPlayback();
        finish();
    }

    final void stopPlayback()
    {
        timerHandler.removeCallbacks(timerRunnable);
        // Only a playing player is stopped; a paused one is left until release in onDestroy.
        if (player.isPlaying())
            player.stop();
    }

    @Override
    protected void onDestroy()
    {
        timerHandler.removeCallbacks(timerRunnable);
        recordHandler.removeCallbacks(recordRunnable);
        if (countDown != null)
            countDown.cancel();
        if (mode == 0 && recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException ex) {
                // Nothing was recorded yet.
            }
            // Released even when stop threw, so the microphone is freed.
            recorder.release();
            recorder = null;
            mode = 1;
        }
        // The player is released last, after its timer callbacks have been removed.
        player.release();
        super.onDestroy();
    }
}
