/*
 * Opens SearchYearSelector for a result with request code 1, the same code used by the month
 * selector.
 */
package com.renvofen.mmc.organizer;

import android.content.Intent;
import android.view.View;

final class YearSelectorClickListener implements View.OnClickListener {
	final EventSearchActivity owner;

	YearSelectorClickListener(EventSearchActivity activity) {
		this.owner = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(this.owner, SearchYearSelector.class);
		this.owner.startActivityForResult(intent, 1);
	}
}
