/*
 * Takes the repeat-until date from a date picker and works it out against the event's start fields
 * through CalendarUtils.buildDateRangeMap. The result goes back into the ActivitySimpleNote held
 * by holder.activity: the three until fields, a compact date string, the shared eventCalendar and
 * the untilDateView label. The holder is either passed to the constructor or, after recreation,
 * built in onAttach from the activity it attaches to.
 */
package com.renvofen.mmc;

import android.app.Activity;
import android.widget.DatePicker;

import com.renvofen.mmc.dialog.DatePickerFragment;
import com.renvofen.mmc.organizer.CalendarUtils;

import java.util.HashMap;

/**
 * Takes the date picked for the end of a repeat and stores it as the "until" date on holder.activity.
 */
public final class DateSetListener2 extends DatePickerFragment {
    DatePickerClickListener holder;

    DateSetListener2(DatePickerClickListener listener) {
        this.holder = listener;
    }

    /**
     * Android rebuilds the picker with this after its screen is recreated; onAttach then gives it
     * a listener on the new screen.
     */
    public DateSetListener2() {
        this(null);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host activity to be an ActivitySimpleNote. A listener given to the
        // constructor is kept as it is.
        if (holder == null)
            holder = new DatePickerClickListener((ActivitySimpleNote) activity);
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        CalendarUtils locUtils = holder.activity.recurrenceHelper;

        // The start fields come from the activity, and the picked year, month and day fill the end
        // slots. Only i_ToYear, i_ToMonth and i_ToDay are read back from the map.
        HashMap rangeMap = CalendarUtils.buildDateRangeMap(
                holder.activity.fromYear,
                holder.activity.fromMonth,
                holder.activity.fromDay,
                holder.activity.fromHour,
                holder.activity.fromMinute,
                year,
                month,
                dayOfMonth,
                24,
                60
        );

        holder.activity.untilYear = (Integer) rangeMap.get("i_ToYear");
        holder.activity.untilMonth = (Integer) rangeMap.get("i_ToMonth");
        holder.activity.untilDay = (Integer) rangeMap.get("i_ToDay");

        // Picker and Calendar months are zero-based, so the +1 gives the calendar month. For
        // example, year 2017, month 2 and day 5 give "2017" followed by 3 and 5, each formatted by
        // twoDigitFormat.
        holder.activity.untilDateString = holder.activity.untilYear +
                holder.activity.twoDigitFormat.format(holder.activity.untilMonth + 1) +
                holder.activity.twoDigitFormat.format(holder.activity.untilDay);

        // Calendar.set(year, month, day) leaves the time-of-day fields as they were. The shared
        // eventCalendar is overwritten with the until date so that dateFormat can render it.
        holder.activity.eventCalendar.set(holder.activity.untilYear, holder.activity.untilMonth, holder.activity.untilDay);
        holder.activity.untilDateView.setText(holder.activity.dateFormat.format(holder.activity.eventCalendar.getTime()));
    }
}
