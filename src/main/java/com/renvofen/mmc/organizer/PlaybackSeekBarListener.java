/*
 * Implements every seek bar callback with an empty body, so changes to the bar are not passed to
 * the player through this listener.
 */
package com.renvofen.mmc.organizer;

import android.widget.SeekBar;

final class PlaybackSeekBarListener
    implements android.widget.SeekBar.OnSeekBarChangeListener
{
	final MediaPlaybackActivity activity;

    PlaybackSeekBarListener(MediaPlaybackActivity mediaplayback)
    {
        super();
        activity = mediaplayback;
    }

    public final void onProgressChanged(SeekBar seekbar, int i, boolean flag)
    {
    }

    public final void onStartTrackingTouch(SeekBar seekbar)
    {
    }

    public final void onStopTrackingTouch(SeekBar seekbar)
    {
    }
}
