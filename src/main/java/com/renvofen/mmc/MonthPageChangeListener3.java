/*
 * Updates the organizer when the month pager settles on a page. It sets the header year and month,
 * stores the month as two digits, and reloads notes for the current category and that month.
 */
package com.renvofen.mmc;

import android.support.v4.view.ViewPager;
import android.util.Log;

import com.renvofen.mmc.calendar.MonthDataLoader;

final class MonthPageChangeListener3 implements ViewPager.OnPageChangeListener
{
    private final OrganizerFragment fragment;

    MonthPageChangeListener3(final OrganizerFragment fragment){
        this.fragment = fragment;
    }

    public final void onPageSelected(final int position) {

        this.fragment.monthLabels = this.fragment.calendarHelper.getYears();
        // Pages run twelve to a year, so position 14 shows years[1].
        CalendarUtils.setHeaderTitle(this.fragment.monthLabels[position / 12]+"");
        // The header month is the page position plus one, so position 14 gives 15.
        CalendarUtils.setHeaderMonth(""+(position+1));
        // nextMonth maps the page to a month number, and %02d pads it to two digits, so 3 becomes
        // 03.
        this.fragment.monthString = String.format("%02d", MonthDataLoader.nextMonth(position));
        Log.v("On Resume on Page ", this.fragment.monthString + "");
        this.fragment.loadNotes(this.fragment.selectedCategoryId, this.fragment.monthString);
    }

    @Override
    public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(final int state) {
    }
}
