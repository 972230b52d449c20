/*
 * Reacts to the month pager: only onPageSelected acts, moving the year title and the special-day
 * list to the selected page, while the scroll callbacks stay empty.
 */
package com.renvofen.mmc;

import android.support.v4.view.ViewPager;

import com.renvofen.mmc.calendar.MonthDataLoader;

final class PageChangeListener2 implements ViewPager.OnPageChangeListener {
	final VisheshaDivasangalFragment visheshaDivasangalFragment;

	PageChangeListener2(VisheshaDivasangalFragment aThis) {
		this.visheshaDivasangalFragment = aThis;
	}

	@Override
	public void onPageScrollStateChanged(int position) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int currentPage) {
		// Kept in step with a swipe too, since DayClickListener builds the day's month from it.
		VisheshaDivasangalFragment.pagerAdapter.currentPage = currentPage;
		// Each year spans 12 pages, so page / 12 picks the year entry: page 14 gives pageCodes[1].
		// The title must be set before loadDetails reads it.
		CalendarUtils.setHeaderTitle(visheshaDivasangalFragment.pageCodes[currentPage / 12]+ "");

		int month = MonthDataLoader.nextMonth(currentPage);
		visheshaDivasangalFragment.loadDetails(String.format("%02d", month));

	}

}
