package com.renvofen.mmc;

import kankan.wheel.widget.OnWheelScrollListener;

/**
 * onScrollingStarted() marks the activity as scrolling. onScrollingFinished() clears the flag, then refreshes the display from the
 * month wheel.
 */
final class JumpToDateScrollListener implements OnWheelScrollListener
{

	public void onScrollingStarted() {
		
		activity.scrolling = true;
		
	}

	public void onScrollingFinished() {
		activity.scrolling = false;
		JumpToDate.refreshDayWheel(activity, activity.monthWheel.getCurrentItem());
		
	}
	
	final JumpToDate activity;
	
	JumpToDateScrollListener(JumpToDate activity){
		this.activity=activity;
	}
}
