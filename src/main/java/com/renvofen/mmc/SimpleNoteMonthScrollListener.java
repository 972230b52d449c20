package com.renvofen.mmc;

import kankan.wheel.widget.OnWheelScrollListener;

/**
 * Behaves like SimpleNoteDateScrollListener: onScrollingStarted() sets the flag, and onScrollingFinished() clears it before
 * refreshing.
 */
final class SimpleNoteMonthScrollListener implements OnWheelScrollListener
{

	public void onScrollingStarted() {
		
		note.scrolling = true;
		
	}

	public void onScrollingFinished() {
		note.scrolling = false;
		note.updateDisplay(note.monthWheel.getCurrentItem());
		
	}
	
	final JumpToDateSimpleNote note;
	
	SimpleNoteMonthScrollListener(JumpToDateSimpleNote note){
		this.note=note;
	}
}
