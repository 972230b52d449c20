/*
 * Starts playback of the recorded file whose path is in CalendarUtils.headerText, swapping the
 * play control for pause.
 */
package com.renvofen.mmc;

import android.util.Log;
import android.view.View;

import java.io.IOException;

final class VoicePlayClickListener implements View.OnClickListener {
    final CreateVoiceNote note;

    VoicePlayClickListener(CreateVoiceNote createVoiceNote) {
        this.note = createVoiceNote;
    }

    public final void onClick(View view) {
        Log.e("Tag", "paly path " + CalendarUtils.headerText);
        // With no recorded path, the click does nothing.
        if (CalendarUtils.headerText != null) {
            this.note.remainingTimeText.setVisibility(View.GONE);
            try {
                this.note.pauseImage.setClickable(true);
                this.note.playImage.setClickable(false);
                this.note.pauseImage.setVisibility(View.VISIBLE);
                this.note.playImage.setVisibility(View.GONE);
                // Errors from setting the source or preparing the player are caught, the
                // IOException being printed, and playAudio still runs afterwards.
                this.note.player.setDataSource(CalendarUtils.headerText);
                this.note.player.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e2) {
            }
            // playAudio runs after the controls are swapped and the player has been set up from
            // the recorded path.
            this.note.playAudio();
        }
    }
}
