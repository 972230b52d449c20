/*
 * Keeps the table screen in step with the month pager: each selected page publishes its year to
 * CalendarUtils.headerTitle, records the page as the static pager's current page and redraws the
 * table for that month. Scroll callbacks do nothing.
 */
package com.renvofen.mmc;

import android.support.v4.view.ViewPager;

import com.renvofen.mmc.calendar.MonthDataLoader;

final class TablePageListener implements ViewPager.OnPageChangeListener {

    final TableFragment fragment;

    TablePageListener(TableFragment tablefragment) {
        fragment = tablefragment;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {

        String calyear = fragment.yearCodes[position / 12] + "";
        CalendarUtils.setHeaderTitle(calyear);
        // Written through the static field, so it targets whichever controller TableFragment built
        // last.
        TableFragment.pager.currentPage = position;
        System.out.println("passing calyear>####>>" + position
                + "passing calyear>>>" + calyear
                + "?????passing currentpos/12>>>" + position / 12);
        fragment.showTable(String.format("%02d", MonthDataLoader.nextMonth(position)));

    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }
}
