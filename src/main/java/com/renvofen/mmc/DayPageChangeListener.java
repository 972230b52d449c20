/*
 * Page-change handler for the month pager that refreshes the header year and rebuilds the
 * fragment's special-day list for the newly selected page.
 */
package com.renvofen.mmc;

import android.support.v4.view.ViewPager;

import com.renvofen.mmc.almanac.SpecialDayQuery;
import com.renvofen.mmc.adapters.SpecialDayAdapter;
import com.renvofen.mmc.calendar.MonthDataLoader;

final class DayPageChangeListener implements ViewPager.OnPageChangeListener {
    final SpecialDaysFragment fragment;

    DayPageChangeListener(SpecialDaysFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int pos) {
        // Pages run twelve to a year, so position 14 reads yearArray[1].
        String yrString = ""+this.fragment.yearArray[pos / 12];

        CalendarUtils.setHeaderTitle(yrString);

        // Replaces dayList as a whole and gives the list view a new adapter, so
        // DayItemClickListener then indexes the fresh list.
        this.fragment.dayList = new SpecialDayQuery().getSpecialDays(this.fragment.getActivity(), MonthDataLoader.nextMonth(pos), yrString);
        this.fragment.listView.setAdapter(new SpecialDayAdapter(this.fragment.getActivity(), this.fragment.dayList));
    }

    @Override
    public final void onPageScrolled(int n, float f, int n2) {
    }

    @Override
    public final void onPageScrollStateChanged(int n) {
    }
}
