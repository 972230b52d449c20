/*
 * Keeps the eclipse screen in step with paging: for each selected page it sets the header year and
 * redraws that month.
 */
package com.renvofen.mmc;

import android.support.v4.view.ViewPager;

import com.renvofen.mmc.calendar.MonthDataLoader;

final class EclipsePageChangeListener implements
		ViewPager.OnPageChangeListener {
	final EclipseFragment fragment;

	EclipsePageChangeListener(EclipseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float f, int offsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		// The title must be set first, because showMonth reads the year back from it.
		CalendarUtils.setHeaderTitle("".concat(String.valueOf(fragment.yearNames[position / 12])));
		fragment.showMonth(MonthDataLoader.nextMonth(position));
	}

}
