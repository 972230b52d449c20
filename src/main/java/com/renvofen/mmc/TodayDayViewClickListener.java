package com.renvofen.mmc;

import android.content.Intent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;

final class TodayDayViewClickListener implements View.OnClickListener {
    final OrganizerFragment fragment;

    TodayDayViewClickListener(OrganizerFragment organizerFragment) {
        this.fragment = organizerFragment;
    }

    @Override
    public final void onClick(View v) {
        AdConfig.setHeaderYear(this.fragment.todayDay + "");
        AdConfig.setHeaderTitle(this.fragment.todayYear + "");
        Intent dayView = new Intent(this.fragment.getActivity(), DayView.class);
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // Today's date as yyyy-MM-dd under the same "passdate" key that holiday rows use, so
        // DayView opens on today.
        String formattedDate = df.format(c.getTime());
        dayView.putExtra("passdate", formattedDate);
        this.fragment.getActivity().startActivity(dayView);

    }
}
