package com.renvofen.mmc;

import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Subclasses receive onSwipePrevious and onSwipeNext from SwipeGestureListener for touches
 * anywhere in the activity.
 */
public abstract class SwipeActivity extends Activity {
	private GestureDetector gestureDetector;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Detects the swipe gestures of this activity
		gestureDetector = new GestureDetector(this,
				new SwipeGestureListener(this));
	}

	/*
	 * Passes the event on as usual and also feeds it to the gesture detector.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Children always get the event first, but super's result is ignored and the detector's
		// result alone is returned.
		super.dispatchTouchEvent(ev);
		return gestureDetector.onTouchEvent(ev);
	}

	protected abstract void onSwipePrevious();

	protected abstract void onSwipeNext();

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);

	}

}
