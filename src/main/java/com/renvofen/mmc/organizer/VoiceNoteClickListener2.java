/*
 * Opens the voice note screen while editing an event: the update screen if a recording exists,
 * otherwise the create screen.
 */
package com.renvofen.mmc.organizer;

import android.content.Intent;
import android.view.View;

import com.renvofen.mmc.CreateVoiceNote;
import com.renvofen.mmc.CreateVoiceNoteUpdate;
import com.renvofen.mmc.CalendarUtils;

final class VoiceNoteClickListener2 implements View.OnClickListener {
	final EventUpdate owner;

	VoiceNoteClickListener2(EventUpdate update) {
		this.owner = update;
	}

	@Override
	public final void onClick(View view) {
		// A visibility of 0 is View.VISIBLE, which is used here as the sign that a recording
		// exists. Its file name from CalendarUtils.footerText is then passed on.
		if(this.owner.voiceRecordedLabel.getVisibility() == 0) {
			Intent intent = new Intent(this.owner, CreateVoiceNoteUpdate.class);
			intent.putExtra("EventAudioUpdated", "haveAudio");
			intent.putExtra("audioName", CalendarUtils.footerText);
			this.owner.startActivity(intent);
		} else {
			Intent intent = new Intent(this.owner, CreateVoiceNote.class);
			// The string "null" is sent, not a null value.
			intent.putExtra("EventAudioUpdated", "null");
			this.owner.startActivity(intent);
		}

	}
}
