/*
 * Seeks playback to the touched spot by handing the touched view to
 * MediaPlaybackActivity.seekToTouchedPosition.
 */
package com.renvofen.mmc.organizer;

import android.view.MotionEvent;
import android.view.View;

final class PlaybackTouchListener implements android.view.View.OnTouchListener
{
    final MediaPlaybackActivity activity;

    PlaybackTouchListener(MediaPlaybackActivity mediaplayback)
    {
        super();
        activity = mediaplayback;
    }

    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        MediaPlaybackActivity.seekToTouchedPosition(activity, view);
        // Returning false leaves the touch unconsumed, so the view still handles it, for example
        // dragging its own thumb.
        return false;
    }
}
