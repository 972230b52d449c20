package com.renvofen.mmc.organizer;

import android.view.View;

/**
 * Finishes JumpToDateActivity, returning to the screen that started it.
 */
class JumpCloseClickListener implements View.OnClickListener {
	final JumpToDateActivity activity;

	JumpCloseClickListener(JumpToDateActivity jumptodateactivity) {
		this.activity = jumptodateactivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
