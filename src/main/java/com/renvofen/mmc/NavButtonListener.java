/*
 * Each click on the fragment's drawer button logs a message and opens the static drawer layout
 * held by MainActivity from the left edge.
 */
package com.renvofen.mmc;

import android.util.Log;
import android.view.Gravity;
import android.view.View;

final class NavButtonListener implements View.OnClickListener {
	final SunTimesFragment fragment;

	NavButtonListener(SunTimesFragment adapter) {
		fragment = adapter;
	}

	@Override
	public final void onClick(View view) {
		Log.i("hereeee", "yessss nav buttonnn");
		MainActivity.drawerLayout.openDrawer(Gravity.LEFT);
	}
}
