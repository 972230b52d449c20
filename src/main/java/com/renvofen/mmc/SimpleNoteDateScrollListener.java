package com.renvofen.mmc;

import kankan.wheel.widget.c;

/**
 * a() sets the note's scrolling flag. b() clears it and refreshes the display from the month
 * wheel.
 */
final class SimpleNoteDateScrollListener implements c
{

	public void a() {
		
		note.scrolling = true;
		
	}

	public void b() {
		note.scrolling = false;
		note.updateDisplay(note.monthWheel.e());
		
	}
	
	final JumpToDateSimpleNote note;
	
	SimpleNoteDateScrollListener(JumpToDateSimpleNote note){
		this.note=note;
	}
}
