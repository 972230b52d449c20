/*
 * Reloads the event when tapped, by calling refreshEvent on the activity it holds.
 */
package com.renvofen.mmc;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
	final ActivitySimpleNoteUpdate activity;

	RefreshClickListener(ActivitySimpleNoteUpdate activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.refreshEvent(activity);
	}
}
