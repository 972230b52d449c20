/*
 * Toggles recording for CreateVoiceNoteUpdate. In mode 1 it starts a recording directly when
 * CalendarUtils.dirtyFlag is false. If the flag is set, it first pauses playback and asks through
 * OverwriteConfirmListener2 and OverwriteCancelListener2 whether to overwrite. In any other mode
 * it stops the recorder and sets the controls back to playback.
 */
package com.renvofen.mmc;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

import com.renvofen.mmc.year2017.R;

final class RecordButtonClickListener implements View.OnClickListener {

	final CreateVoiceNoteUpdate  activity;

	RecordButtonClickListener(CreateVoiceNoteUpdate activity){

		this.activity =activity;

	}

	@Override
	public final void onClick(View v) {

		// Recording starts here
		activity.audioPlayed = false;
		if(activity.mode==1){

			// Save stays dimmed while a recording is being started or waiting for confirmation.
			activity.saveButton.setAlpha(0.3f);

			if(CalendarUtils.dirtyFlag==false)
			{
				activity.startRecording();
				activity.remainingTimeText.setVisibility(View.VISIBLE);

			}

			else {
				Log.e("Tag ","path not null ");
				if(activity.player.isPlaying())
				{
					activity.player.pause();
					activity.paused = true;
				}
				activity.timerHandler.removeCallbacks(activity.timerUpdateTask);

				activity.pauseImage.setVisibility(View.GONE);
				activity.playImage.setVisibility(View.VISIBLE);
				activity.playImage.setClickable(true);

				// This is the same pause bookkeeping PauseButtonClickListener does: the position
				// is stored 300 ms back and the run time is added to totalPausedTime.
				activity.pausePosition = activity.player.getCurrentPosition();
				activity.pausePosition = activity.pausePosition - 300;
				Log.e("Tag ","currentTime "+activity.pausePosition);
				activity.totalPausedTime = activity.totalPausedTime + activity.pauseStartTime;
				activity.pauseStartTime = 0L;
				activity.timerHandler.removeCallbacks(activity.timerUpdateTask);

				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setTitle("Voice Note");
				builder.setMessage("Do you want to over write the voice");
				// Both dialog listeners receive this listener and reach the activity through its
				// activity field.
				builder.setPositiveButton(activity.getString(android.R.string.ok), new OverwriteConfirmListener2(this));

				builder.setNegativeButton(activity.getString(android.R.string.cancel),
						new OverwriteCancelListener2(this));
				AlertDialog dialog = builder.create();

				dialog.show();




			}

		}
		//this branch for stop recording
		else {


			activity.saveButton.setAlpha(1.0f);
			activity.audioPlayed = true ;
			activity.blinkAnimation.cancel();
			activity.micImage.setVisibility(View.VISIBLE);
			activity.micRecordImage.setVisibility(View.GONE);
			activity.paused = false;
			activity.playImage.setClickable(true);

			activity.playImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.play_active));
			activity.pauseImage.setClickable(false);
			activity.playImage.setClickable(true);
			activity.pauseImage.setVisibility(View.GONE);
			activity.playImage.setVisibility(View.VISIBLE);
			activity.recordImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.record));
			// Stop branch: the countdown stops, and mode returns to 1 so the next tap records
			// again.
			activity.stopTimer();

			// Removing stopRecordingTask keeps the scheduled automatic stop from running after
			// this manual stop.
			activity.recordHandler.removeCallbacks(activity.stopRecordingTask);

			activity.mode=1;

			try {
				// MediaRecorder.stop throws a RuntimeException when no valid data was recorded,
				// for example when it is stopped right after starting; the exception is logged so
				// the UI reset above still holds.
				activity.recorder.stop();
			} catch (RuntimeException e) {
				Log.e("Tag ","recorder stop failed ", e);
			}

		}


	}

}
