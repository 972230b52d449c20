/*
 * Replaces the content frame with a DayViewFragment for the first day of the month shown in the
 * month view. It saves position index "1024" through AppPrefs and writes the day, a 0-based month
 * and the year into CalendarUtils. It also passes date, month, year and isfromHome=true as
 * fragment arguments.
 */
package com.renvofen.mmc;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import com.renvofen.mmc.prefs.AppPrefs;
import com.renvofen.mmc.year2017.R;

final class OpenFragmentClickListener implements View.OnClickListener {
    final MonthViewFragment fragment;

    OpenFragmentClickListener(MonthViewFragment organizerFragment) {
        this.fragment = organizerFragment;
    }

    @Override
    public final void onClick(View v) {
        AppPrefs.setPositionIndex(this.fragment.getActivity(), Integer.toString(1024));
        Fragment dayViewFragment = new DayViewFragment();
        Bundle args = new Bundle();
        // The day part alone ("01"), as setSelectedDate stores it; firstDaySuffix is "-01".
        CalendarUtils.selectedDay = this.fragment.firstDaySuffix.substring(1);
        // monthString is 1-based, while CalendarUtils keeps a 0-based month, so "3" becomes "2". A
        // non-numeric monthString throws NumberFormatException.
        CalendarUtils.selectedMonth = String.valueOf(Integer.parseInt(this.fragment.monthString) - 1);
        CalendarUtils.selectedYear = this.fragment.yearString;
        // The "date" argument keeps the hyphen ("-01"), while selectedDay above holds "01".
        args.putString("date", this.fragment.firstDaySuffix);
        args.putString("month", this.fragment.monthString);
        args.putString("year", this.fragment.yearString);
        args.putBoolean("isfromHome", true);
        dayViewFragment.setArguments(args);
        // replace() is committed without addToBackStack, so this switch is not recorded on the
        // fragment back stack.
        this.fragment.getFragmentManager().beginTransaction().replace(R.id.content_frame, dayViewFragment).commit();

    }
}
