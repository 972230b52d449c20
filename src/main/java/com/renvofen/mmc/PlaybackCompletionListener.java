/*
 * When playback ends, stops the player and restores the play button with its active image. It
 * marks the audio as played so the save button is fully enabled, and zeroes every timer field.
 */
package com.renvofen.mmc;

import android.media.MediaPlayer;
import android.view.View;

import com.renvofen.mmc.year2017.R;

final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener{

	final CreateVoiceNoteUpdate activity;

	PlaybackCompletionListener(CreateVoiceNoteUpdate activity){

		this.activity =activity;

	}

	@Override
	public final void onCompletion(MediaPlayer mp) {


		mp.stop();
		activity.playImage.setVisibility(View.VISIBLE);
		activity.pauseImage.setVisibility(View.GONE);
		activity.playImage.setClickable(true);
		activity.audioPlayed = true;
		activity.saveButton.setAlpha(1.0f);
		activity.playImage.setImageDrawable(activity.getResources().getDrawable(R.drawable.play_active));
		activity.startTime = 0L;
		activity.pauseStartTime = 0L;
		activity.totalPausedTime = 0L;
		activity.lastTickTime = 0L;
		// mode 1 is the state RecordButtonClickListener treats as ready to record.
		activity.mode=1;
		activity.secondsCounter =0;
		activity.minutesCounter =0;
		activity.tickCounter =0;
		// Removing the task stops PlaybackTimerRunnable from posting itself again.
		activity.timerHandler.removeCallbacks(activity.timerUpdateTask);

	}

}
