/*
 * Leaves the screen without saving. dialogShown is cleared and the activity finishes, and
 * exitConfirmed is left unchanged.
 */
package com.renvofen.mmc;

import android.content.DialogInterface;

final class ExitWithoutSaveListener implements DialogInterface.OnClickListener {
	final ActivitySimpleNoteUpdate activity;

	ExitWithoutSaveListener(ActivitySimpleNoteUpdate activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.dialogShown = false;
		activity.finish();
	}
}
