package com.renvofen.mmc;

import kankan.wheel.widget.c;

/**
 * Behaves like JumpToDateScrollListener: a() sets the flag, and b() clears it before the
 * month-wheel refresh.
 */
final class JumpToDateScrollListenerAlt implements c
{

	public void a() {
		
		activity.scrolling = true;
		
	}

	public void b() {
		activity.scrolling = false;
		JumpToDate.refreshDayWheel(activity, activity.monthWheel.e());
		
	}
	
	final JumpToDate activity;
	
	JumpToDateScrollListenerAlt(JumpToDate activity){
		this.activity=activity;
	}
}
