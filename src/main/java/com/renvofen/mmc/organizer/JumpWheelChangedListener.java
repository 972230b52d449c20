package com.renvofen.mmc.organizer;

import kankan.wheel.widget.b;

class JumpWheelChangedListener implements b {
	final JumpToDateActivity activity;

	JumpWheelChangedListener(JumpToDateActivity jumptodateactivity) {
		this.activity = jumptodateactivity;
	}

	@Override
	public void a(int i) {
		// Days are rebuilt on every a() call, using its argument directly.
		JumpToDateActivity.refreshDayWheel(this.activity, i);
	}
}
