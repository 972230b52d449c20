/*
 * Click handler that closes the list screen it was built with by finishing that activity.
 */
package com.renvofen.mmc.panchangam;

import android.view.View;

final class CloseClickListener implements View.OnClickListener{
	final PanchangamList activity;
	CloseClickListener(PanchangamList activity){
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
