package com.renvofen.mmc;

import android.view.View;

/**
 * Callback container class, identifies
 * and handles cancel button click event
 *
 */
final class CancelClickListener implements View.OnClickListener {
	final ActivitySimpleNoteUpdate activity;

	CancelClickListener(ActivitySimpleNoteUpdate activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		// Closes the screen; nothing is written from this listener.
		activity.finish();
	}
}
