/*
 * Reloads the list screen's table whenever the pager selects a page, using the typeface it was
 * built with.
 */
package com.renvofen.mmc.panchangam;

import android.graphics.Typeface;
import android.support.v4.view.ViewPager.OnPageChangeListener;

final class PageChangeListener implements OnPageChangeListener{
	final PanchangamList activity;
	final Typeface typeface;
	PageChangeListener(PanchangamList activity, Typeface typeface){
		this.activity = activity;
		this.typeface = typeface;
	}
	/**
	 * Both scroll callbacks are required by the interface but do nothing; only a page selection
	 * reloads the table.
	 */
	@Override
	public final void onPageScrollStateChanged(int state) {

	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public final void onPageSelected(int position) {
		// Pages run twelve per year, so position 13 gives index 1 (the second year) and month (13
		// + 1) % 12 = 2.
		int index = position / 12;
		activity.populateList(((position + 1) % 12) ,
				activity.years[index], typeface);
	}

}
