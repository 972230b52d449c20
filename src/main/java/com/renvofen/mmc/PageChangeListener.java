/*
 * Keeps the sun-times table in step with the pager. When a page is selected, it groups every
 * twelve pages under one entry of the fragment's monthNumbers and publishes that entry as the
 * shared header title. It then asks the fragment to redraw for a zero-padded value derived from
 * the page number.
 */
package com.renvofen.mmc;

import android.support.v4.view.ViewPager;

import com.renvofen.mmc.calendar.MonthDataLoader;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
	final SunTimesFragment fragment;

	PageChangeListener(SunTimesFragment adapter) {
		fragment = adapter;
	}

	@Override
	public final void onPageScrollStateChanged(int selectedPageNumber) {

	}

	@Override
	public final void onPageScrolled(int selectedPageNumber, float offset,
			int offsetpx) {

	}

	@Override
	public final void onPageSelected(int selectedPageNumber) {
		// Pages 0 to 11 map to index 0 and pages 12 to 23 to index 1, so the array needs one entry
		// per block of twelve pages.
		int loaderId = selectedPageNumber / 12;
		String headerTitle = fragment.monthNumbers[loaderId] + "";
		// Must precede showDate, which reads the title from CalendarUtils.
		CalendarUtils.setHeaderTitle(headerTitle);
		// %02d pads single digits, so a result of 3 becomes "03".
		String resString = String.format("%02d", MonthDataLoader.nextMonth(selectedPageNumber));
		fragment.showDate(resString);
	}
}
