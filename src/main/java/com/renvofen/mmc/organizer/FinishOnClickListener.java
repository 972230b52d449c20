/*
 * Closes the detail screen on click.
 */
package com.renvofen.mmc.organizer;

import android.view.View;

final class FinishOnClickListener implements View.OnClickListener {
	final EventDetailDisplayActivity owner;

	FinishOnClickListener(EventDetailDisplayActivity activity) {
		this.owner = activity;
	}

	@Override
	public final void onClick(View view) {
		this.owner.finish();
	}
}
