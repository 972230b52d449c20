/*
 * Month-wheel change handler that refreshes the note display from the month wheel's current item,
 * not from newValue.
 */
package com.renvofen.mmc;

import kankan.wheel.widget.OnWheelChangedListener;

final class SimpleNoteMonthWheelListener implements OnWheelChangedListener
{
	final JumpToDateSimpleNote note;
	
	SimpleNoteMonthWheelListener(JumpToDateSimpleNote note){
		this.note=note;
	}

	public void onChanged(int newValue)
	{
		note.updateDisplay(note.monthWheel.getCurrentItem());
	}

	
}
