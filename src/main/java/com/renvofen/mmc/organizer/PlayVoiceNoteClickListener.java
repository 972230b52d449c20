/*
 * Opens MediaPlaybackActivity to play the voice note whose path is stored on the detail screen.
 */
package com.renvofen.mmc.organizer;

import android.content.Intent;
import android.view.View;

final class PlayVoiceNoteClickListener implements View.OnClickListener {
	final EventDetailDisplayActivity owner;

	PlayVoiceNoteClickListener(EventDetailDisplayActivity activity) {
		this.owner = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(this.owner, MediaPlaybackActivity.class);
		intent.putExtra("voice_note", this.owner.voiceNotePath);
		this.owner.startActivity(intent);
	}
}
