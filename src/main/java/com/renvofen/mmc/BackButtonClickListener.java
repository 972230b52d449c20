/*
 * Back-button handler for DayView: if the screen was launched with launchSource "fromsplash" it
 * starts MainActivity, and otherwise it finishes DayView.
 */
package com.renvofen.mmc;

import android.content.Intent;
import android.view.View;

final class BackButtonClickListener implements View.OnClickListener{
	final DayView dayView;

	BackButtonClickListener(DayView dayView){

		this.dayView =dayView;

	}

	@Override
	public final void onClick(View v) {
		// The null check runs first, so a missing launchSource falls through to finish() instead
		// of throwing.
		if(null!= dayView.launchSource && dayView.launchSource.equals("fromsplash" )){
			final Intent menu = new Intent(dayView
					.getApplicationContext(), MainActivity.class);
			dayView.startActivity(menu);
		} else {
			dayView.finish();
		}
	}

}
