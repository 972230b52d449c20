/*
 * For each selected page, sets the header year and then rebuilds the list for that page's month.
 * The order matters because showItems reads the header year.
 */
package com.renvofen.mmc;

import android.support.v4.view.ViewPager;

import com.renvofen.mmc.calendar.MonthDataLoader;

final class NjattuvelaPageChangeListener implements ViewPager.OnPageChangeListener
{
    private final NjattuvelaFragment fragment;

    NjattuvelaPageChangeListener(final NjattuvelaFragment fragment) {

        this.fragment = fragment;
    }

    public final void onPageSelected(final int position) {

        // There are twelve pages per year, so page 25 uses years[2].
        CalendarUtils.setHeaderTitle(this.fragment.years[position / 12]+"");
        this.fragment.showItems(MonthDataLoader.nextMonth(position)+"");
    }

    public final void onPageScrolled(final int arg0, final float arg1, final int arg2) {
    }

    public final void onPageScrollStateChanged(final int arg0) {
    }
}
