/*
 * OK button of the overwrite-voice dialog opened by RecordButtonClickListener. It stops the
 * playback timer and the player, deletes the old audio file, and resets the play controls and
 * timer text before starting a fresh recording through the activity.
 */
package com.renvofen.mmc;

import android.content.DialogInterface;
import android.view.View;

import com.renvofen.mmc.year2017.R;

import java.io.File;

final class OverwriteConfirmListener2 implements DialogInterface.OnClickListener{

	final RecordButtonClickListener parent;
	OverwriteConfirmListener2(RecordButtonClickListener parent){
		this.parent =parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		parent.activity.timerHandler.removeCallbacks(parent.activity.timerUpdateTask);
		if(parent.activity.player.isPlaying())
		{
			parent.activity.player.stop();
		}
		parent.activity.saveButton.setAlpha(0.3f);
		parent.activity.audioPlayed = false;
		parent.activity.remainingTimeText.setVisibility(View.VISIBLE);

		if(null!=CalendarUtils.subHeaderText&&null!=CalendarUtils.footerText)
		{
			try{
				// The old file's path joins CalendarUtils.subHeaderText as the directory and
				// footerText as the file name; the result of delete is ignored.
				File audioFile = new File(CalendarUtils.subHeaderText, CalendarUtils.footerText);
				audioFile.delete();
			}
			catch(NullPointerException e){}
		}
		parent.activity.pauseImage.setVisibility(View.GONE);
		parent.activity.stopImage.setVisibility(View.GONE);
		parent.activity.playImage.setVisibility(View.VISIBLE);
		parent.activity.playImage.setImageDrawable(parent.activity.getResources().getDrawable(R.drawable.play));
		// headerText is the path PlayButtonClickListener plays, so after it is cleared, play taps
		// do nothing until a new path is set.
		CalendarUtils.headerText =null;
		parent.activity.timerText.setText("00:01:00");
		parent.activity.firstStart = false;
		parent.activity.startRecording();

	}

}
