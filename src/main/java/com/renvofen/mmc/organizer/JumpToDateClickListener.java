/*
 * Opens JumpToDateActivity when clicked and finishes the DetailedDinaphalam screen, so Back from
 * the new screen does not return to it.
 */
package com.renvofen.mmc.organizer;

import android.content.Intent;
import android.view.View;

final class JumpToDateClickListener implements View.OnClickListener {
	final DetailedDinaphalam activity;

	JumpToDateClickListener(DetailedDinaphalam activity2) {
		this.activity = activity2;
	}

	@Override
	public final void onClick(View arg0) {
		Intent intent = new Intent(activity, JumpToDateActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

}
