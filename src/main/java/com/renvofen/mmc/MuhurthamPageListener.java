/*
 * Keeps the muhoortham list in step with the month pager: on each page selection it clears the
 * header tracking, publishes that page's year to CalendarUtils.headerTitle and re-renders the
 * matching month through showMonth. Scroll callbacks do nothing.
 */
package com.renvofen.mmc;

import android.support.v4.view.ViewPager;

import com.renvofen.mmc.calendar.MonthDataLoader;

final class MuhurthamPageListener implements ViewPager.OnPageChangeListener {

    final MuhurthamFragment fragment;

    MuhurthamPageListener(MuhurthamFragment muhurthamfragment) {
        fragment = muhurthamfragment;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        fragment.lastHeader = "";
        // Page 13, for example, reads yearCodes[1].
        String calyear = fragment.yearCodes[position / 12] + "";

        // Set before showMonth, which reads the year from CalendarUtils.headerTitle.
        CalendarUtils.setHeaderTitle(calyear);
        fragment.showMonth(String.format("%02d", MonthDataLoader.nextMonth(position)));
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }
}
