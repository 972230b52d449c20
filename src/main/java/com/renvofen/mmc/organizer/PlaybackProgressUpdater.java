/*
 * Moves the seek bar to the player's position once a second for as long as the player is playing.
 */
package com.renvofen.mmc.organizer;

final class PlaybackProgressUpdater
    implements Runnable
{
    final MediaPlaybackActivity activity;

    PlaybackProgressUpdater(MediaPlaybackActivity mediaplayback)
    {
        super();
        activity = mediaplayback;
    }

    public final void run()
    {
        if (activity.player.isPlaying())
        {
            // Progress is the position in milliseconds, so the seek bar's maximum must use the
            // same unit.
            activity.seekBar.setProgress(activity.player.getCurrentPosition());
            // The runnable posts itself again on the activity's handler; once playback stops it is
            // not reposted, so it must be posted again when playback resumes.
            activity.handler.postDelayed(this, 1000L);
            return;
        } else
        {
            return;
        }
    }
}
