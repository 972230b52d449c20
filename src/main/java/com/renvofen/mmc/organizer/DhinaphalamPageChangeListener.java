/*
 * Reacts to page selection on a pager whose pages 0 and 13 act as wraparound ends: selecting 0
 * jumps to page 12 and selecting 13 jumps to page 1. For any other page it derives
 * page.currentMonth, shows that month, and then leaves currentMonth one lower than the value it
 * showed.
 */
package com.renvofen.mmc.organizer;

import android.support.v4.view.ViewPager;
import android.util.Log;

final class DhinaphalamPageChangeListener implements ViewPager.OnPageChangeListener {

    /**
     * The Page.
     */
    final DhinaphalamListedPage page;

    /**
     * Instantiates a new Dhinaphalam page change listener.
     *
     * @param dhinaphalamlisteddpage the dhinaphalam listed dpage
     */
    DhinaphalamPageChangeListener(DhinaphalamListedPage dhinaphalamlisteddpage) {
        page = dhinaphalamlisteddpage;
    }

    public final void onPageScrollStateChanged(int i) {
    }

    public final void onPageScrolled(int i, float f, int j) {
    }

    public final void onPageSelected(int i) {
        if (i == 0) {
            page.calendarPager.goToPage(12);
        } else {
            if (i == 13) {
                page.calendarPager.goToPage(1);
            } else {
                if (i != 12) {
                    DhinaphalamListedPage dhinaphalamlisteddpage = page;
                    Object aobj[] = new Object[1];
                    // The month from dinaphalamDb.nextMonth(i) is zero-padded to two digits, so 5
                    // becomes "05".
                    aobj[0] = Integer.valueOf(page.dinaphalamDb.nextMonth(i));
                    dhinaphalamlisteddpage.currentMonth = String.format("%02d", aobj);
                } else {
                    // Page 12 bypasses nextMonth and always uses "13".
                    page.currentMonth = "13";
                }
                Log.v("On Resume on Page ", (new StringBuilder()).append(page.currentMonth).toString());
                page.showMonth(page.currentMonth);
                // The decrement drops the padding, so "05" becomes "4" and "13" becomes "12".
                // DhinaphalamItemClickListener subtracts one more from this value.
                page.currentMonth = String.valueOf(Integer.valueOf(page.currentMonth).intValue() - 1);
            }
        }
    }
}
