/*
 * Toggles play and pause on the media screen by calling the static
 * MediaPlaybackActivity.togglePlayback with the held activity.
 */
package com.renvofen.mmc.organizer;

import android.view.View;

final class PlaybackButtonClickListener implements android.view.View.OnClickListener
{
    final MediaPlaybackActivity activity;

    PlaybackButtonClickListener(MediaPlaybackActivity mediaplayback)
    {
        activity = mediaplayback;
    }

    public final void onClick(View view)
    {
    	MediaPlaybackActivity.togglePlayback(activity);
    }
}
