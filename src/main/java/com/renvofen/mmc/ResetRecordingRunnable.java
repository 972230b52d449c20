/*
 * Runnable that ends a recording and returns CreateVoiceNoteUpdate to its ready state. It does
 * much the same UI reset as the stop branch of RecordButtonClickListener.
 */
package com.renvofen.mmc;

import android.view.View;

import com.renvofen.mmc.year2017.R;

final class ResetRecordingRunnable implements Runnable {

	final CreateVoiceNoteUpdate activity;

	ResetRecordingRunnable(CreateVoiceNoteUpdate activity){

		this.activity =activity;

	}

	@Override
	public final void run() {

		activity.saveButton.setAlpha(1.0f);
		activity.audioPlayed = true ;
		activity.blinkAnimation.cancel();
		activity.micImage.setVisibility(View.VISIBLE);
		activity.micRecordImage.setVisibility(View.GONE);
		activity.paused = false;
		activity.playImage.setClickable(true);
		activity.playImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.play_active));
		activity.recordImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.record));
		activity.pauseImage.setClickable(false);
		activity.playImage.setClickable(true);
		activity.pauseImage.setVisibility(View.GONE);
		activity.playImage.setVisibility(View.VISIBLE);

		try{
			// Exceptions from stop, such as an IllegalStateException when the recorder is not
			// recording, are swallowed so the timer stop and mode reset below still run.
			activity.recorder.stop();

		} catch (IllegalStateException e) {
			//carry on
		}catch (Exception e)
		{

		}
		activity.stopTimer();
		// mode 1 lets the next record tap start a new recording.
		activity.mode=1;
	}

}
