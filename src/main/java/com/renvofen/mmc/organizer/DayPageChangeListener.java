/*
 * On each page change, turns the page position into a 2016 month and day, stores them in
 * DetailedDinaphalam's static month and dayOfMonth, and shows that day's record header in the
 * activity's dateHead. The scroll callbacks do nothing.
 */
package com.renvofen.mmc.organizer;

import android.graphics.Typeface;
import android.support.v4.view.ViewPager;

import java.util.Calendar;

final class DayPageChangeListener implements ViewPager.OnPageChangeListener {
	final DetailedDinaphalam activity;

	DayPageChangeListener(final DetailedDinaphalam detailedDinaphalam) {
		this.activity = detailedDinaphalam;
	}

	@Override
	public final void onPageSelected(final int arg0) {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, 2016);
		// Same mapping as DayFragment: position 1 is 1 January 2016, and 0 rolls back to 31
		// December 2015.
		cal.set(Calendar.DAY_OF_YEAR, arg0);
		DetailedDinaphalam.month = cal.get(Calendar.MONTH);
		DetailedDinaphalam.dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);
		activity.typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Manorama.otf");
		EventRecord2 tipsRecord = new BirthDateRepository().findBirthDate(
				activity, DetailedDinaphalam.month, DetailedDinaphalam.dayOfMonth);
		activity.dateHead.setTypeface(activity.typeface);
		activity.dateHead.setText(DetailedDinaphalam.month + " "+DetailedDinaphalam.dayOfMonth);
		// Replaces the text set on the line above, so the header ends up showing value1 and value2
		// separated by a space.
		activity.dateHead.setText(tipsRecord.value1 + " " + tipsRecord.value2);

		if (!activity.purchased) {
			com.renvofen.mmc.CalendarUtils.isTablet(activity);
		}

	}

	@Override
	public final void onPageScrolled(final int arg0, final float arg1, final int arg2) {
	}

	@Override
	public final void onPageScrollStateChanged(final int arg0) {
	}

}
