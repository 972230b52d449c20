package com.renvofen.mmc;

import android.widget.DatePicker;

import com.renvofen.mmc.dialog.DatePickerFragment;
import com.renvofen.mmc.organizer.CalendarUtils;

import java.util.HashMap;

/**
 * Takes the date picked for the end of a range and stores it as the "to" date on holder.activity.
 */
final class DateSetListener2 extends DatePickerFragment {
    final DatePickerClickListener holder;

    DateSetListener2(DatePickerClickListener listener) {
        this.holder = listener;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        CalendarUtils locUtils = holder.activity.calendarUtils;

        // Passes the stored from date and time plus the picked date, with 24 and 60 in the end
        // hour and minute slots.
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

        // Only the year, month and day from the returned map are used.
        holder.activity.toYear = (Integer) rangeMap.get("i_ToYear");
        holder.activity.toMonth = (Integer) rangeMap.get("i_ToMonth");
        holder.activity.toDay = (Integer) rangeMap.get("i_ToDay");

        // DatePicker months start at zero, hence the +1. 2017, month 2, day 5 gives 20170305.
        // toCalendar.set takes the zero-based month unchanged.
        holder.activity.toDateKey = holder.activity.toYear +
                holder.activity.twoDigitFormat.format(holder.activity.toMonth + 1) +
                holder.activity.twoDigitFormat.format(holder.activity.toDay);

        holder.activity.toCalendar.set(holder.activity.toYear, holder.activity.toMonth, holder.activity.toDay);
        holder.activity.toDateText.setText(holder.activity.displayDateFormat.format(holder.activity.toCalendar.getTime()));
    }
}
