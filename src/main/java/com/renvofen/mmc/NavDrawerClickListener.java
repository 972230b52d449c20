/*
 * Click listener for the drawer icon; it opens the drawer from the left edge through
 * MainActivity's static drawerLayout, which must already be set.
 */
package com.renvofen.mmc;

import android.util.Log;
import android.view.Gravity;
import android.view.View;

final class NavDrawerClickListener implements View.OnClickListener {
	final EclipseFragment fragment;

	NavDrawerClickListener(EclipseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		Log.i("hereeee", "yessss nav buttonnn");
		MainActivity.drawerLayout.openDrawer(Gravity.LEFT);
	}
}
