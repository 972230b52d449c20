/*
 * Keeps MonthViewFragment in step with its month pager. Selecting a page stores it as monthIndex,
 * rebuilds that month through updateMonth, and pushes the 1-based month and the fragment's
 * headerTitle into CalendarUtils. Scrolling updates the Malayalam month label. lastPosition is
 * only written and printed, for logging.
 */
package com.renvofen.mmc;

import android.support.v4.view.ViewPager;

final class MonthPageChangeListener implements ViewPager.OnPageChangeListener {
    final MonthViewFragment fragment;
    /**
     * Set to the previous monthIndex on each selection and to the current position on each scroll
     * callback.
     */
    int lastPosition;

    MonthPageChangeListener(MonthViewFragment organizerFragment) {
        this.fragment = organizerFragment;
        this.lastPosition = 0;
    }

    @Override
    public final void onPageSelected(int position) {

        lastPosition = this.fragment.monthIndex;
        System.out.println("cccccccccccc");
        MonthViewFragment organizerFragment = this.fragment;
        // monthIndex is updated before updateMonth and before the header month is built from it.
        this.fragment.monthIndex = position;
        organizerFragment.updateMonth(position, this.fragment.hasToday);
        // Pages are 0-based and the header month is 1-based, so page 2 becomes "3".
        CalendarUtils.setHeaderMonth("" + (this.fragment.monthIndex + 1));
        CalendarUtils.setHeaderTitle(this.fragment.headerTitle);
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // position is the leftmost visible page while dragging, so malayalamMonths needs an entry for
        // every page.
        this.fragment.malayalamMonthText.setText(this.fragment.malayalamMonths[position]);

        System.out.println("oldPos==arg0)" + this.lastPosition + "==" + (position));
        lastPosition = position;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        System.out.println(" onPageScrollStateChanged : " + state);
    }
}
