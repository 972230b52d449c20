/*
 * Opens MonthSelector for a result, passing the search screen's static monthNames as "id_val".
 */
package com.renvofen.mmc.organizer;

import android.content.Intent;
import android.view.View;

final class MonthSelectorClickListener implements View.OnClickListener {
	final EventSearchActivity owner;

	MonthSelectorClickListener(EventSearchActivity activity) {
		this.owner = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent();
		intent.setClass(this.owner, MonthSelector.class);
		intent.putExtra("id_val", EventSearchActivity.monthNames);
		// The result comes back to EventSearchActivity under request code 1.
		this.owner.startActivityForResult(intent, 1);
	}
}
