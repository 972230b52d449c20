/*
 * Long-press handler that opens JumpToDate, building the intent from DayView's application
 * context.
 */
package com.renvofen.mmc;

import android.content.Intent;
import android.view.View;

final class JumpToDateLongClickHandler implements View.OnLongClickListener{

	final DayView dayView;

	JumpToDateLongClickHandler(DayView dayView){

		this.dayView =dayView;

	}

	@Override
	public final boolean onLongClick(View arg0) {
		final Intent jumpToDate = new Intent(dayView.getApplicationContext(), JumpToDate.class);
		dayView.startActivity(jumpToDate);
		// Returning true marks the long press as handled, so no click is fired after it.
		return true;
	}

}
