package com.renvofen.mmc;

import kankan.wheel.widget.OnWheelScrollListener;

/**
 * Behaves like JumpToDateScrollListener: onScrollingStarted() sets the flag, and onScrollingFinished() clears it before the
 * month-wheel refresh.
 */
final class JumpToDateScrollListenerAlt implements OnWheelScrollListener
{

	public void onScrollingStarted() {
		
		activity.scrolling = true;
		
	}

	public void onScrollingFinished() {
		activity.scrolling = false;
		JumpToDate.refreshDayWheel(activity, activity.monthWheel.getCurrentItem());
		
	}
	
	final JumpToDate activity;
	
	JumpToDateScrollListenerAlt(JumpToDate activity){
		this.activity=activity;
	}
}
