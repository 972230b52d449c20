package com.renvofen.mmc;

import kankan.wheel.widget.c;

/**
 * a() marks the activity as scrolling. b() clears the flag, then refreshes the display from the
 * month wheel.
 */
final class JumpToDateScrollListener implements c
{

	public void a() {
		
		activity.scrolling = true;
		
	}

	public void b() {
		activity.scrolling = false;
		JumpToDate.refreshDayWheel(activity, activity.monthWheel.e());
		
	}
	
	final JumpToDate activity;
	
	JumpToDateScrollListener(JumpToDate activity){
		this.activity=activity;
	}
}
