/*
 * Countdown shown while recording. It runs for 61 seconds, ticks every 500 ms, and writes the time
 * left as 00:MM:SS to timerText; onFinish only logs.
 */
package com.renvofen.mmc;

import android.os.CountDownTimer;
import android.util.Log;

final class RecordingCountDownTimer2 extends CountDownTimer{

	final CreateVoiceNoteUpdate activity;

	RecordingCountDownTimer2(CreateVoiceNoteUpdate activity){
		super(61000, 500); 
		this.activity =activity;

	}

	
	@Override
	public final void onTick(long millisUntilFinished) {
		// For example, 59400 ms left gives sec 59, which is shown as 00:00:59.
		long sec = millisUntilFinished / 1000;
		Log.e("Tag ", "count down timer " + String.format("%02d",
				(sec / 60)) + ":" + String.format("%02d", sec % 60));


		activity.timerText.setText("00:"+String.format("%02d",
				(sec / 60)) + ":" + String.format("%02d", sec % 60));
		
	}

	@Override
	public final void onFinish() {
		Log.e("Tag ", "count down timer  finish");

	}
}
