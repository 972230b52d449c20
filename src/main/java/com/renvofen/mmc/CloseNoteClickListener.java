/*
 * Closes the note screen when its button is tapped, by finishing the activity it holds.
 */
package com.renvofen.mmc;

import android.view.View;

final class CloseNoteClickListener implements View.OnClickListener {
	final ActivitySimpleNote activity;

	CloseNoteClickListener(ActivitySimpleNote activity) {
		this.activity = activity;
	}
	public final void onClick(View v) {
		activity.finish();
	}
}
