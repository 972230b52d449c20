/*
 * Click handler that opens ActivitySimpleNote to add a note, passing DayView's current engDateText
 * as the "dayDate" extra.
 */
package com.renvofen.mmc;

import android.content.Intent;
import android.view.View;

final class OpenSimpleNoteListener implements View.OnClickListener{

	final DayView dayView;
	OpenSimpleNoteListener (DayView dayView){
		this.dayView = dayView;
	}
	
	@Override
	public final void onClick(View arg0) {

		final Intent addSimpleNote = new Intent(dayView,ActivitySimpleNote.class);
		addSimpleNote.putExtra("dayDate", dayView.engDateText);
		dayView.startActivity(addSimpleNote);
	
	}

}
