/*
 * Shows the detail screen's help overlay when the view is clicked.
 */
package com.renvofen.mmc.organizer;

import android.view.View;

final class DetailActionClickListener implements View.OnClickListener {
	final EventDetailDisplayActivity owner;

	DetailActionClickListener(EventDetailDisplayActivity activity) {
		this.owner = activity;
	}

	@Override
	public final void onClick(View view) {
		EventDetailDisplayActivity.showHelpOverlay(this.owner);
	}
}
