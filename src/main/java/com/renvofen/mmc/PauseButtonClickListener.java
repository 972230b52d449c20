/*
 * Pauses voice-note playback and adds the current run's elapsed time to totalPausedTime.
 * PlaybackTimerRunnable adds that total back when it ticks again.
 */
package com.renvofen.mmc;

import android.util.Log;
import android.view.View;

final class PauseButtonClickListener implements View.OnClickListener {

	final CreateVoiceNoteUpdate activity;

	PauseButtonClickListener(CreateVoiceNoteUpdate activity){

		this.activity =activity;

	}

	@Override
	public final void onClick(View arg0) {

		activity.player.pause();
		activity.paused = true;
		activity.pauseImage.setVisibility(View.GONE);
		activity.playImage.setVisibility(View.VISIBLE);
		activity.playImage.setClickable(true);
		activity.pausePosition = activity.player.getCurrentPosition();
		// The stored position is 300 ms before the current one, so 5000 becomes 4700.
		activity.pausePosition = activity.pausePosition - 300;

		Log.e("Tag ","currentTime "+activity.pausePosition);
		activity.totalPausedTime = activity.totalPausedTime + activity.pauseStartTime;
		activity.pauseStartTime = 0L;
		// Removing the task stops the timer text from updating while playback is paused.
		activity.timerHandler.removeCallbacks(activity.timerUpdateTask);



	}

}
