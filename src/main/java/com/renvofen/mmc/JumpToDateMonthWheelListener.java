/*
 * Month-wheel change handler that rebuilds the day wheel from the month wheel's current item, not
 * from the newValue it receives.
 */
package com.renvofen.mmc;

import kankan.wheel.widget.OnWheelChangedListener;

final class JumpToDateMonthWheelListener implements OnWheelChangedListener
{
	final JumpToDate activity;
	
	JumpToDateMonthWheelListener(JumpToDate activity){
		this.activity=activity;
	}

	public void onChanged(int newValue)
	{
		JumpToDate.refreshDayWheel(activity, activity.monthWheel.getCurrentItem());
	}

	
}
