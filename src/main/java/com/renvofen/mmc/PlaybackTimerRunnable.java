/*
 * Timer tick for voice-note playback that shows the elapsed time as 00:MM:SS.
 */
package com.renvofen.mmc;

import android.os.SystemClock;
import android.util.Log;

final class PlaybackTimerRunnable implements Runnable{

	final CreateVoiceNoteUpdate activity;

	PlaybackTimerRunnable(CreateVoiceNoteUpdate activity){

		this.activity =activity;

	}

	@Override
	public final void run() {
		// Elapsed time is this run's uptime since startTime plus earlier runs held in
		// totalPausedTime. For example, 7000 ms + 65000 ms = 72000 ms, which gives 1 minute 12
		// seconds and is shown as 00:01:12.
		activity.pauseStartTime = SystemClock.uptimeMillis() - activity.startTime;
		activity.lastTickTime = activity.totalPausedTime + activity.pauseStartTime;//milliseconds
		activity.secondsCounter= (int) (activity.lastTickTime/1000); //seconds
		activity.minutesCounter = activity.secondsCounter/60;
		activity.secondsCounter = activity.secondsCounter% 60;


		// Past the player's duration the text is no longer updated, so it stays at the track
		// length.
		if(activity.lastTickTime <= activity.player.getDuration())
		{
			activity.timerText.setText("00:"+String.format("%02d",activity.minutesCounter)+":" +
					String.format("%02d",activity.secondsCounter));
			Log.e("Tag ","time updated"+ "time " + activity.lastTickTime + "media player "+ activity.player.getDuration());
		}
		// Reposts itself every 200 ms until removed from timerHandler.
		activity.timerHandler.postDelayed(this, 200);

	}

}
