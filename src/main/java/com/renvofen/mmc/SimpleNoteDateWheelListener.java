/*
 * Wheel change handler that refreshes the note's date display with the wheel's new item index.
 */
package com.renvofen.mmc;

import kankan.wheel.widget.OnWheelChangedListener;

final class SimpleNoteDateWheelListener implements OnWheelChangedListener
{
	final JumpToDateSimpleNote note;
	
	SimpleNoteDateWheelListener(JumpToDateSimpleNote note){
		this.note = note;
	}

	public void onChanged(int newValue)
	{
		note.updateDisplay(newValue); 
		
	}

	
}
