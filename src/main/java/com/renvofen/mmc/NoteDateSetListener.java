/*
 * Handles a start date picked in the simple-note editor. onDateSet passes the picked day, together
 * with the editor's start time and end values, to recurrenceHelper.buildDateRangeMap. It then
 * writes the returned start date to the header views, the spare fields and setFromDate, and the
 * returned end date to setToDate and setToTime. When an until date is pending, it is recomputed
 * and shown as well. holder must be set before onDateSet runs, and onAttach fills it when the
 * fragment was created without one.
 */
package com.renvofen.mmc;

import android.app.Activity;
import android.widget.DatePicker;

import com.renvofen.mmc.dialog.DatePickerFragment;
import com.renvofen.mmc.organizer.CalendarUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;

public final class NoteDateSetListener extends DatePickerFragment {
  SimpleNoteDateClickListener holder;

  NoteDateSetListener(SimpleNoteDateClickListener simpleNoteDateClickListener) {
    holder = simpleNoteDateClickListener;
  }

  /**
   * Android rebuilds the picker with this after its screen is recreated; onAttach then gives it
   * a listener on the new screen.
   */
  public NoteDateSetListener() {
    this(null);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The attaching activity is cast to ActivitySimpleNote, so this picker can only be hosted by
    // that screen.
    if (holder == null)
      holder = new SimpleNoteDateClickListener((ActivitySimpleNote) activity);
  }

  @Override
  public final void onDateSet(DatePicker datePicker, int year, int month, int day) {
    // Every value is read back from the map by an i_ key, and a missing key fails when it is
    // unboxed to int.
    HashMap dateMap = this.holder.activity.recurrenceHelper
        .buildDateRangeMap(year, month, day, this.holder.activity.fromHour, this.holder.activity.fromMinute, this.holder.activity.toYear,
            this.holder.activity.toMonth, this.holder.activity.toDay, this.holder.activity.toHour, this.holder.activity.toMinute);
    int fromYear = (Integer) dateMap.get("i_FromYear");
    int fromMonth = (Integer) dateMap.get("i_FromMonth");
    int fromDay = (Integer) dateMap.get("i_FromDay");
    // month is zero-based as in Calendar. DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so
    // a Sunday maps to weekdayNames[0].
    Calendar calendar = new GregorianCalendar(fromYear, fromMonth, fromDay);
    this.holder.activity.engDateText.setText(Integer.toString(calendar.get(Calendar.DAY_OF_MONTH)));
    this.holder.activity.dayText.setText(this.holder.activity.weekdayNames[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
    // Calendar.MONTH is 0 to 11, so monthNames needs twelve entries in calendar order.
    this.holder.activity.monthText.setText(this.holder.activity.monthNames[calendar.get(Calendar.MONTH)] + " " + calendar.get(Calendar.YEAR));
    ActivitySimpleNote activity = this.holder.activity;
    activity.spareIntA = (Integer) dateMap.get("i_FromYear");
    activity.spareIntB = (Integer) dateMap.get("i_FromMonth");
    activity.spareIntC = (Integer) dateMap.get("i_FromDay");
    activity.eventCalendar.set(activity.spareIntA, activity.spareIntB, activity.spareIntC);
    activity.setFromDate(activity.spareIntA, activity.spareIntB, activity.spareIntC);
    int toYear = (Integer) dateMap.get("i_ToYear");
    int toMonth = (Integer) dateMap.get("i_ToMonth");
    int toDay = (Integer) dateMap.get("i_ToDay");
    // eventCalendar is reused here: it briefly held the start date and now holds the end date.
    activity.eventCalendar.set(toYear, toMonth, toDay);
    // With any repetition other than position 0 selected, the end date is pinned to the start
    // date; only position 0 keeps the computed end.
    if (activity.repetitionSpinner.getSelectedItemPosition() != 0) {
      activity.setToDate(activity.spareIntA, activity.spareIntB, activity.spareIntC);
    } else {
      activity.setToDate(toYear, toMonth, toDay);
    }

    activity.setToTime((Integer) dateMap.get("i_ToHour"), (Integer) dateMap.get("i_ToMinute"));
    // Keep the repeat-until date in step with the new start date
    if (activity.untilPending) {
      // This calls CalendarUtils directly, with 24 and 60 as the end hour and minute, and reads
      // back only the date keys.
      HashMap untilMap = CalendarUtils
          .buildDateRangeMap(activity.fromYear, activity.fromMonth, activity.fromDay, activity.fromHour, activity.fromMinute, activity.untilYear,
              activity.untilMonth, activity.untilDay, 24, 60);
      activity.untilYear = (Integer) untilMap.get("i_ToYear");
      activity.untilMonth = (Integer) untilMap.get("i_ToMonth");
      activity.untilDay = (Integer) untilMap.get("i_ToDay");
      // The zero-based month is shifted by one before formatting, so untilMonth 2 is written from
      // the value 3.
      activity.untilDateString = activity.untilYear + activity.twoDigitFormat.format(activity.untilMonth + 1) + activity.twoDigitFormat.format(activity.untilDay);
      activity.eventCalendar.set(activity.untilYear, activity.untilMonth, activity.untilDay);
      activity.untilDateView.setText(activity.dateFormat.format(activity.eventCalendar.getTime()));
    }
  }
}
