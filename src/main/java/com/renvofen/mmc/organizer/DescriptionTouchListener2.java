/*
 * Lets the et_discription field keep its own scroll gestures inside a scrolling parent.
 */
package com.renvofen.mmc.organizer;

import android.view.MotionEvent;
import android.view.View;

import com.renvofen.mmc.year2017.R;

class DescriptionTouchListener2 implements View.OnTouchListener {
	final EventUpdate eventUpdate;

	DescriptionTouchListener2(EventUpdate eventupdate) {
		eventUpdate = eventupdate;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (view.getId() == R.id.et_discription) {
			// While a touch on the field is in progress, the parent is told not to intercept it,
			// so it cannot take the gesture over.
			view.getParent().requestDisallowInterceptTouchEvent(true);
			// Masking with 255 is MotionEvent.ACTION_MASK, and 1 is ACTION_UP, which lets the
			// parent intercept again.
			switch (event.getAction() & 255) {
			case 1:
				view.getParent().requestDisallowInterceptTouchEvent(false);
				break;

			default:
				break;
			}
		}
		// Returning false leaves the touch to the view's own handling.
		return false;
	}
}
