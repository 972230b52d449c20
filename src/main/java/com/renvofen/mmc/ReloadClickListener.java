/*
 * Click handler that calls DayView.showPreviousDay to show the day before.
 */
package com.renvofen.mmc;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener{

	final DayView dayView;

	ReloadClickListener(DayView dayView){

		this.dayView =dayView;

	}

	@Override
	public final void onClick(View v) {
		dayView.showPreviousDay();
	}

}
