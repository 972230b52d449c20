package com.renvofen.mmc.organizer;

import kankan.wheel.widget.OnWheelChangedListener;

class JumpWheelChangedListener implements OnWheelChangedListener {
	final JumpToDateActivity activity;

	JumpWheelChangedListener(JumpToDateActivity jumptodateactivity) {
		this.activity = jumptodateactivity;
	}

	@Override
	public void onChanged(int i) {
		// Days are rebuilt on every onChanged() call, using its argument directly.
		JumpToDateActivity.refreshDayWheel(this.activity, i);
	}
}
