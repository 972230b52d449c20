/*
 * Lets the description field scroll its own text inside a scrolling container. On touch it asks
 * the parents not to intercept events until the finger lifts.
 */
package com.renvofen.mmc;

import android.view.MotionEvent;
import android.view.View;

import com.renvofen.mmc.year2017.R;

final class DescriptionTouchListener implements View.OnTouchListener {
	final ActivitySimpleNoteUpdate activity;

	DescriptionTouchListener(ActivitySimpleNoteUpdate activity) {
		this.activity = activity;
	}

	public final boolean onTouch(View view, MotionEvent event) {
		if(view.getId() == R.id.et_discription) {
			view.getParent().requestDisallowInterceptTouchEvent(true);
			// ACTION_MASK drops the pointer index bits, so the switch sees the bare action.
			switch (event.getAction() & MotionEvent.ACTION_MASK){
				case MotionEvent.ACTION_UP:
					view.getParent().requestDisallowInterceptTouchEvent(false);
					break;
			}
		}
		// Returning false lets the field still handle the event as usual.
		return false;
	}
}
