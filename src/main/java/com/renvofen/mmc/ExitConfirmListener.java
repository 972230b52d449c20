/*
 * Confirms leaving the screen. exitConfirmed is set before finish(), so it is already true while
 * the activity closes.
 */
package com.renvofen.mmc;

import android.content.DialogInterface;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
	final ActivitySimpleNoteUpdate activity;

	ExitConfirmListener(ActivitySimpleNoteUpdate activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.exitConfirmed = true;
		activity.finish();
	}
}
