package com.renvofen.mmc;

import kankan.wheel.widget.b;

final class JumpToDateMonthWheelListener implements b
{
	final JumpToDate activity;
	
	JumpToDateMonthWheelListener(JumpToDate activity){
		this.activity=activity;
	}

	/**
	 * Ignores newValue and reads the month wheel instead.
	 */
	public void a(int newValue)
	{
		JumpToDate.refreshDayWheel(activity, activity.monthWheel.e());
	}

	
}
