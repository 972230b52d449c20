/*
 * Wheel change handler that rebuilds the JumpToDate day wheel, passing the wheel's new item index
 * straight through.
 */
package com.renvofen.mmc;

import kankan.wheel.widget.OnWheelChangedListener;

final class JumpToDateWheelListener implements OnWheelChangedListener
{
	final JumpToDate activity;
	
	JumpToDateWheelListener(JumpToDate activity){
		this.activity=activity;
	}

	public void onChanged(int newValue)
	{
		JumpToDate.refreshDayWheel(activity, newValue); 
		
	}

	
}
