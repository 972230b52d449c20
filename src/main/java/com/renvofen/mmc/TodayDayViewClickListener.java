package com.renvofen.mmc;

import android.content.Intent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Opens DayView on today's date. Before building the intent, it writes the fragment's todayDay and
 * todayYear into CalendarUtils through setHeaderYear and setHeaderTitle.
 */
final class TodayDayViewClickListener implements View.OnClickListener {
    final MonthViewFragment fragment;

    TodayDayViewClickListener(MonthViewFragment organizerFragment) {
        this.fragment = organizerFragment;
    }

    @Override
    public final void onClick(View v) {
        CalendarUtils.setHeaderYear(this.fragment.todayDay + "");
        CalendarUtils.setHeaderTitle(this.fragment.todayYear + "");
        Intent dayView = new Intent(this.fragment.getActivity(), DayView.class);
        // The date comes from the device clock at click time, not from the month being shown. It
        // is formatted as year, two-digit month and two-digit day joined by hyphens.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = df.format(c.getTime());
        dayView.putExtra("passdate", formattedDate);
        this.fragment.getActivity().startActivity(dayView);

    }
}
