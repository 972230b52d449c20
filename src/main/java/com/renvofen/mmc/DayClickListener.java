/*
 * Opens DayView for a tapped special-day row and passes it a year-month-day string. The string is
 * built from the header title, the pager's current page and the row's day.
 */
package com.renvofen.mmc;

import android.content.Intent;
import android.view.View;

import com.renvofen.mmc.calendar.MonthDataLoader;

final class DayClickListener implements View.OnClickListener {
	final String date;
	final VisheshaDivasangalFragment visheshaDivasangalFragment;

	DayClickListener(VisheshaDivasangalFragment visheshaDivasangalFragment, String date) {
		this.visheshaDivasangalFragment = visheshaDivasangalFragment;
		this.date = date;
	}
	@Override
	public void onClick(View v) {
		
		new StringBuilder().append(visheshaDivasangalFragment.pageCodes[(visheshaDivasangalFragment.currentPosition / 12)]);
		
		 Intent intentcalenderPgResult = new Intent(visheshaDivasangalFragment.getActivity(), DayView.class);
			// E.g. header title "2017", nextMonth returning 3 and date "05" give passdate
			// "2017-03-05"; %02d pads single-digit months to two digits.
			intentcalenderPgResult.putExtra("passdate", CalendarUtils.getHeaderTitle()
					+ "-"
					+ String.format("%02d", MonthDataLoader.nextMonth(VisheshaDivasangalFragment.pagerAdapter.currentPage)) + "-" + date);
			visheshaDivasangalFragment.startActivity(intentcalenderPgResult);
			
	}

}
