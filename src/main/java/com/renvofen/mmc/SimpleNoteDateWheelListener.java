package com.renvofen.mmc;

import kankan.wheel.widget.b;

final class SimpleNoteDateWheelListener implements b
{
	final JumpToDateSimpleNote note;
	
	SimpleNoteDateWheelListener(JumpToDateSimpleNote note){
		this.note = note;
	}

	/**
	 * Uses the value passed in rather than reading a wheel.
	 */
	public void a(int newValue)
	{
		note.updateDisplay(newValue); 
		
	}

	
}
