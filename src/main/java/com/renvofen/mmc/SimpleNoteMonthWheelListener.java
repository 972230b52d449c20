package com.renvofen.mmc;

import kankan.wheel.widget.b;

final class SimpleNoteMonthWheelListener implements b
{
	final JumpToDateSimpleNote note;
	
	SimpleNoteMonthWheelListener(JumpToDateSimpleNote note){
		this.note=note;
	}

	/**
	 * newValue is ignored, and the month wheel is read again.
	 */
	public void a(int newValue)
	{
		note.updateDisplay(note.monthWheel.e());
	}

	
}
