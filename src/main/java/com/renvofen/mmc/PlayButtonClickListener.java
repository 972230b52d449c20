/*
 * Drives playback for CreateVoiceNoteUpdate. It swaps the play button for the pause button, loads
 * the path into the activity's MediaPlayer and prepares it, then calls the activity's playAudio.
 */
package com.renvofen.mmc;

import android.util.Log;
import android.view.View;

import java.io.IOException;

/**
 * Plays the file at CalendarUtils.headerText. A null path makes the tap do nothing.
 */
final class PlayButtonClickListener implements View.OnClickListener {

	final CreateVoiceNoteUpdate activity;

	PlayButtonClickListener(CreateVoiceNoteUpdate activity){

		this.activity =activity;

	}


	@Override
	public final void onClick(View arg0) {
		Log.e("Tag","paly path "+CalendarUtils.headerText);
		if(CalendarUtils.headerText!=null)
		{
			activity.remainingTimeText.setVisibility(View.GONE);
			try {
				activity.pauseImage.setClickable(true);
				activity.playImage.setClickable(false);
				activity.pauseImage.setVisibility(View.VISIBLE);
				activity.playImage.setVisibility(View.GONE);
				// setDataSource works only on an idle MediaPlayer. Every exception here is caught,
				// and playAudio is still called afterward.
				activity.player.setDataSource(CalendarUtils.headerText);
				activity.player.prepare();
			} catch (IOException e) {
				e.printStackTrace();
			}catch(Exception nf)
			{
			}

			activity.playAudio();
		}

	}

}
