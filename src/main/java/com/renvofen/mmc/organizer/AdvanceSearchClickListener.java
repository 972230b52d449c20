/*
 * Opens the event search screen for the selector's day, passing its dayDate as the "dayDate"
 * extra, then finishes the CategorySelector so Back does not return to it.
 */
package com.renvofen.mmc.organizer;

import android.content.Intent;
import android.util.Log;
import android.view.View;

final class AdvanceSearchClickListener implements View.OnClickListener {
	final CategorySelector selector;

	AdvanceSearchClickListener(CategorySelector callCategorySelectorClass) {
		this.selector = callCategorySelectorClass;
	}

	@Override
	public final void onClick(View arg0) {
		Intent intent = new Intent(selector, EventSearchActivity.class);
		Log.e("Tag ", "dayDate Advance search click "+selector.dayDate);
		intent.putExtra("dayDate", selector.dayDate);
		selector.startActivity(intent);
		selector.finish();

	}

}
