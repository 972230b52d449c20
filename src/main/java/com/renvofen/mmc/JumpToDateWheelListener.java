package com.renvofen.mmc;

import kankan.wheel.widget.b;

final class JumpToDateWheelListener implements b
{
	final JumpToDate activity;
	
	JumpToDateWheelListener(JumpToDate activity){
		this.activity=activity;
	}

	/**
	 * Refreshes the display with the value passed in rather than a wheel reading.
	 */
	public void a(int newValue)
	{
		JumpToDate.refreshDayWheel(activity, newValue); 
		
	}

	
}
