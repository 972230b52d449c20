package com.renvofen.mmc;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Starts a new note whose "dayDate" is the device's current date as yyyy-MM-dd. The selected date
 * stored in CalendarUtils is the first date of the shown week, which can differ from it. needsRefresh is set
 * before leaving.
 */
final class AddTodayNoteClickListener implements View.OnClickListener {
    final DayViewFragment fragment;

    AddTodayNoteClickListener(DayViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.isFromHome = false;
        fragment.needsRefresh = true;
        Calendar toDay = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String formatted = formatter.format(toDay.getTime());
        Log.e("?????>>>>>>>>>>>=============", "------" + formatted);
        CalendarUtils.setSelectedDate(DayViewFragment.firstDateOfWeek(fragment), fragment.getActivity());
        Intent intent = new Intent(fragment.getActivity(), ActivitySimpleNote.class);
        intent.putExtra("dayDate", formatted);
        fragment.startActivity(intent);
    }
}
