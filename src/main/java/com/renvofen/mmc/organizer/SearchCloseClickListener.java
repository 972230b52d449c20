/*
 * Closes the search screen on click.
 */
package com.renvofen.mmc.organizer;

import android.view.View;

final class SearchCloseClickListener implements View.OnClickListener {
	final EventSearchActivity owner;

	SearchCloseClickListener(EventSearchActivity activity) {
		this.owner = activity;
	}

	@Override
	public final void onClick(View view) {
		this.owner.finish();
	}
}
