/*
 * Plays one recorded voice note from the app's audioFile directory, with a play/pause button and a
 * seek bar. onCreate prepares the MediaPlayer synchronously and sizes the seek bar to the clip's
 * duration in milliseconds. togglePlayback switches between playing and paused and schedules
 * progressUpdater on uiHandler. Leaving the screen finishes the activity and stops the player;
 * onDestroy drops pending updates and releases the player.
 */
package com.renvofen.mmc.organizer;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.renvofen.mmc.year2017.R;

import java.io.IOException;

public class MediaPlaybackActivity extends Activity {
	
	/**
	 * True while not playing; togglePlayback treats the player as playing only when this is false
	 * and isPlaying() agrees.
	 */
	boolean paused = true;
	/**
	 * togglePlayback resets this to false when it restarts playback.
	 */
	Boolean wasCompleted = false;

	MediaPlayer player;
	SeekBar seekBar;
	int duration;
	ImageView playButton;
	final Handler uiHandler = new Handler();
	Handler handler = new Handler();
	
	Runnable progressUpdater = new PlaybackProgressUpdater(this);; 
	
	// Moves playback to the position of the touched seek bar while playing.
	static void seekToTouchedPosition(MediaPlaybackActivity activity, View view) {
		// Touches while paused or stopped do not move the playback position.
		if (activity.player.isPlaying()) {
			SeekBar bar = (SeekBar) view;
			activity.player.seekTo(bar.getProgress());
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);		
		setContentView(R.layout.mediaplayer);
		player = new MediaPlayer();
		String path = null;
		
		Bundle b = getIntent().getExtras();
		if(b != null){
			// If the extras or "voice_note" are missing, path stays null and becomes the text
			// "null" in the concatenation below.
			path = b.getString("voice_note");
		}
    	
		
		playButton = (ImageView) findViewById(R.id.ButtonPlayStop);
		
		playButton.setOnClickListener(new PlaybackButtonClickListener(this));
		
		// The file is read from audioFile under the app's data directory, named by the extra.
		String appPath = "data/data/"+ getApplicationContext().getPackageName();
    	path = appPath + "/audioFile/" + path;

		try {
			player.setDataSource(path);
			player.prepare();
		} catch (IOException e) {
			e.printStackTrace();
			// A file that cannot be prepared ends the screen, and the return stops onCreate before
			// the seek bar is set up.
			finish();
			return;
		}
		
		duration = player.getDuration();
	    
		
		seekBar = (SeekBar) findViewById(R.id.SeekBar01);
		// Progress is in milliseconds, the same unit that seekTo and getCurrentPosition use.
		seekBar.setMax(player.getDuration());
		
		seekBar.setOnTouchListener(new PlaybackTouchListener(this));
		
		player.setOnCompletionListener(new PlaybackCompletionListener(this)); 
			
		seekBar.setOnSeekBarChangeListener(new PlaybackSeekBarListener(this)); 
	}
		
	@Override
	protected void onPause() {
		Log.e("pause", "pause");
		// Leaving always finishes the activity and stops the player, so a later visit starts again
		// from onCreate.
		finish();
		super.onPause();
		
		player.stop();
		paused = true;
		playButton.setImageDrawable(getResources().getDrawable(R.drawable.play_detail));
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Callbacks are removed from both handlers before release so that no queued update runs
		// against a released player.
		uiHandler.removeCallbacks(progressUpdater);
		handler.removeCallbacks(progressUpdater);
		player.release();
		paused = true;
		playButton.setImageDrawable(getResources().getDrawable(R.drawable.play_detail));
	
	}
	
	// Pauses when playing, otherwise starts playback and schedules the progress updates.
	static void togglePlayback(MediaPlaybackActivity activity) {
		Log.e("click", "click");
		if (!activity.paused && activity.player.isPlaying()) {
			activity.paused = true;
			activity.playButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.play_detail));
			activity.seekBar.setProgress(activity.player.getCurrentPosition());
			activity.player.pause();
		} else {
			Log.e("completion", "completion");
			activity.paused = false;
			activity.playButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.pause_detail));
			try {
				activity.player.start();
				if (activity.wasCompleted) {
					activity.wasCompleted = false;
				}
				activity.seekBar.setProgress(activity.player.getCurrentPosition());
				// If start did not leave the player playing, no update is scheduled and the play
				// icon is restored.
				if (activity.player.isPlaying()) {
					activity.uiHandler.postDelayed(activity.progressUpdater, 100);
				} else {
					Log.e("else", "else pause");
					activity.playButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.play_detail));
				}
			} catch (IllegalStateException e) {
				Log.e("completion", "completion1");
				activity.seekBar.setProgress(activity.player.getCurrentPosition());
				activity.player.pause();
			}
		}
	}
	
}
