/*
 * Click handler that moves DayView back one day through showPreviousDay.
 */
package com.renvofen.mmc;

import android.view.View;

final class RefreshClickListener2 implements View.OnClickListener{

	final DayView dayView;

	RefreshClickListener2(DayView dayView){

		this.dayView =dayView;

	}

	@Override
	public final void onClick(View arg0) {
		dayView.showPreviousDay();
	}

}
