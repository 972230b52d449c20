package com.renvofen.mmc.organizer;

import kankan.wheel.widget.OnWheelScrollListener;

class JumpWheelScrollListener implements OnWheelScrollListener {

	final JumpToDateActivity activity;

	JumpWheelScrollListener(JumpToDateActivity jumptodateactivity) {
		this.activity = jumptodateactivity;
	}

	@Override
	public void onScrollingStarted() { 
		// Set in onScrollingStarted() and cleared in onScrollingFinished(), which then repopulates days from monthWheel.
		activity.monthChanging = true;
	}

	@Override
	public void onScrollingFinished() {
		activity.monthChanging = false;
		JumpToDateActivity.refreshDayWheel(activity, activity.monthWheel.getCurrentItem());
	}
}
