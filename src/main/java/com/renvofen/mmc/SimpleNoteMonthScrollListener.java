package com.renvofen.mmc;

import kankan.wheel.widget.c;

/**
 * Behaves like SimpleNoteDateScrollListener: a() sets the flag, and b() clears it before
 * refreshing.
 */
final class SimpleNoteMonthScrollListener implements c
{

	public void a() {
		
		note.scrolling = true;
		
	}

	public void b() {
		note.scrolling = false;
		note.updateDisplay(note.monthWheel.e());
		
	}
	
	final JumpToDateSimpleNote note;
	
	SimpleNoteMonthScrollListener(JumpToDateSimpleNote note){
		this.note=note;
	}
}
