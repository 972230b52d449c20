/*
 * Date picker dialog that stores the chosen date as the repeat until date on EventCreate. It
 * reaches the activity through an EndDateClickListener, which it gets from its constructor or
 * builds in onAttach after the no-argument constructor ran. onDateSet passes the stored start date
 * and time plus the picked date, with hour 24 and minute 60, to buildDateRangeMap. It reads back
 * the to-year, month and day and from them sets the until fields, the untilDate string,
 * untilCalendar and the shown text.
 */
package com.renvofen.mmc.organizer;

import android.app.Activity;
import android.widget.DatePicker;

import com.renvofen.mmc.dialog.DatePickerFragment;

import java.util.HashMap;

/**
 * Records a picked date as the repeat until date.
 */
public final class EndDatePickerFragment extends DatePickerFragment {

    /**
     * This is null after the no-argument constructor until onAttach fills it, and onDateSet reads
     * through it.
     */
    EndDateClickListener parent;

    EndDatePickerFragment(EndDateClickListener parent) {
        this.parent = parent;
    }

    /**
     * Android rebuilds the picker with this after its screen is recreated; onAttach then gives it
     * a listener on the new screen.
     */
    public EndDatePickerFragment() {
        this(null);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A listener given by the constructor is kept; the cast needs the host activity to be an
        // EventCreate.
        if (parent == null)
            parent = new EndDateClickListener((EventCreate) activity);
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month,
                                int dayOfMonth) {

        CalendarUtils calendarUtils = parent.eventCreate.calendarUtils;

        HashMap<String, Integer> dateRange = calendarUtils.buildDateRangeMap(parent.eventCreate.startYear, parent.eventCreate.startMonth, parent.eventCreate.startDay,
                parent.eventCreate.startHour, parent.eventCreate.startMinute, year, month, dayOfMonth, 24, 60);

        parent.eventCreate.untilYear = dateRange.get("i_ToYear");
        parent.eventCreate.untilMonth = dateRange.get("i_ToMonth");
        parent.eventCreate.untilDay = dateRange.get("i_ToDay");
        // The month is zero-based, so 1 is added before formatting: year 2017, month index 0 and
        // day 5 give "2017" followed by twoDigitFormat's text for 1 and for 5.
        parent.eventCreate.untilDate = parent.eventCreate.untilYear + parent.eventCreate.twoDigitFormat.format(parent.eventCreate.untilMonth + 1)
                + parent.eventCreate.twoDigitFormat.format(parent.eventCreate.untilDay);
        parent.eventCreate.untilCalendar.set(parent.eventCreate.untilYear, parent.eventCreate.untilMonth, parent.eventCreate.untilDay);
        parent.eventCreate.untilDateView.setText(parent.eventCreate.dateFormat.format(parent.eventCreate.untilCalendar.getTime()));


    }
}
