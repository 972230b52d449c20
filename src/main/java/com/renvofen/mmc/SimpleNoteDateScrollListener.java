package com.renvofen.mmc;

import kankan.wheel.widget.OnWheelScrollListener;

/**
 * onScrollingStarted() sets the note's scrolling flag. onScrollingFinished() clears it and refreshes the display from the month
 * wheel.
 */
final class SimpleNoteDateScrollListener implements OnWheelScrollListener
{

	public void onScrollingStarted() {
		
		note.scrolling = true;
		
	}

	public void onScrollingFinished() {
		note.scrolling = false;
		note.updateDisplay(note.monthWheel.getCurrentItem());
		
	}
	
	final JumpToDateSimpleNote note;
	
	SimpleNoteDateScrollListener(JumpToDateSimpleNote note){
		this.note=note;
	}
}
