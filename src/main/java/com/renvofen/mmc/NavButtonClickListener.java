/*
 * Opens MainActivity's static navigation drawer from the left edge when the fragment's drawer
 * image is tapped.
 */
package com.renvofen.mmc;

import android.util.Log;
import android.view.Gravity;
import android.view.View;

final class NavButtonClickListener implements View.OnClickListener {

	private final VisheshaDivasangalFragment visheshaDivasangalFragment;

	NavButtonClickListener(VisheshaDivasangalFragment visheshaDivasangalFragment) {
		this.visheshaDivasangalFragment = visheshaDivasangalFragment;
	}

	@Override
	public void onClick(View arg0) {
		Log.i("hereeee", "yessss nav buttonnn");
		// If MainActivity.drawerLayout is still null, this throws a NullPointerException.
		MainActivity.drawerLayout.openDrawer(Gravity.LEFT);

	}

}
