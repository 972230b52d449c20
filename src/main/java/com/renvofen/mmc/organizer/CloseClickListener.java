/*
 * Closes the DetailedDinaphalam screen when the attached view is clicked, with no other action.
 */
package com.renvofen.mmc.organizer;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	final DetailedDinaphalam activity;

	CloseClickListener(final DetailedDinaphalam detailedDinaphalam) {
		this.activity = detailedDinaphalam;
	}

	@Override
	public final void onClick(View arg0) {
		activity.finish();
	}

}
