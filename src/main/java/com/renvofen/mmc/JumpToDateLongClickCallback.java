/*
 * Long-press handler that starts the JumpToDate activity from DayView.
 */
package com.renvofen.mmc;

import android.content.Intent;
import android.view.View;

final class JumpToDateLongClickCallback implements View.OnLongClickListener{

	final DayView dayView;

	JumpToDateLongClickCallback(DayView dayView){

		this.dayView =dayView;

	}

	@Override
	public final boolean onLongClick(View v) {
		final Intent jumpToDate = new Intent(dayView.getApplicationContext(), JumpToDate.class);
		dayView.startActivity(jumpToDate);
		// Returning true consumes the long press, so no ordinary click follows it.
		return true;
	}

}
