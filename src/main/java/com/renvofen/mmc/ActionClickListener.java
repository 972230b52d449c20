/*
 * Click handler that moves the DayView screen forward one day by calling its showNextDay method.
 */
package com.renvofen.mmc;

import android.view.View;

final class ActionClickListener implements View.OnClickListener{
	final DayView dayView ;

	ActionClickListener (DayView dayView){

		this.dayView = dayView ;
	}




	@Override
	public final void onClick(View v) {
		dayView.showNextDay();

	}

}
