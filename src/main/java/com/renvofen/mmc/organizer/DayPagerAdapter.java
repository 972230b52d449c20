/*
 * Supplies the day pager with 367 DayFragment pages, one for each position from 0 to 366, each
 * built fresh from its position.
 */
package com.renvofen.mmc.organizer;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public final class DayPagerAdapter extends FragmentStatePagerAdapter {
	final DetailedDinaphalam activity;

	public DayPagerAdapter(DetailedDinaphalam detailedDinaphalam, FragmentManager fragmentManager) {
		super(fragmentManager);
		this.activity = detailedDinaphalam;
	}

	@Override
	public final int getCount() {
		// Under the 2016 day-of-year mapping in DayFragment, positions 0 to 366 run from 31
		// December 2015 to 31 December 2016.
		return 367;
	}

	@Override
	public final Fragment getItem(int arg0) {
		DayFragment dayFragment = null;
		dayFragment = DayFragment.newInstance(arg0, DetailedDinaphalam.month, DetailedDinaphalam.dayOfMonth);
		return dayFragment;
	}
}
