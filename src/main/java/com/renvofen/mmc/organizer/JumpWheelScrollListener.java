package com.renvofen.mmc.organizer;

import kankan.wheel.widget.c;

class JumpWheelScrollListener implements c {

	final JumpToDateActivity activity;

	JumpWheelScrollListener(JumpToDateActivity jumptodateactivity) {
		this.activity = jumptodateactivity;
	}

	@Override
	public void a() { 
		// Set in a() and cleared in b(), which then repopulates days from monthWheel.
		activity.monthChanging = true;
	}

	@Override
	public void b() {
		activity.monthChanging = false;
		JumpToDateActivity.refreshDayWheel(activity, activity.monthWheel.e());
	}
}
