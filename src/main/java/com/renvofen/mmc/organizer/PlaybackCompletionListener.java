/*
 * Resets the media screen when playback reaches the end: the player and seek bar go back to the
 * start, the screen is marked paused and completed, and the button shows the play icon again.
 */
package com.renvofen.mmc.organizer;

import android.media.MediaPlayer;
import android.util.Log;

import com.renvofen.mmc.year2017.R;

final class PlaybackCompletionListener
    implements android.media.MediaPlayer.OnCompletionListener
{

	final MediaPlaybackActivity activity;

    PlaybackCompletionListener(MediaPlaybackActivity mediaplayback)
    {
        super();
        activity = mediaplayback;
    }

    public final void onCompletion(MediaPlayer mediaplayer)
    {
        Log.e("mediacompletion", "mediacompletion");
        // wasCompleted and paused are shared with the activity, which reads them to decide what
        // the next play does.
        activity.wasCompleted = true;
        activity.player.seekTo(0);
        activity.seekBar.setProgress(0);
        activity.paused = true;
        activity.playButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.play_detail));
    }
}
