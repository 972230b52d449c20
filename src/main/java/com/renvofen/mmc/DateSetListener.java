/*
 * Copies a date picked in a DatePickerDialog into the activity's selectedYear, selectedMonth and
 * selectedDay fields, then refreshes the visible date field from dateText.
 */
package com.renvofen.mmc;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final AddNoteFromKurippukal activity;

    DateSetListener(AddNoteFromKurippukal addNoteFromKurippukal) {
        this.activity = addNoteFromKurippukal;
    }

    /**
     * monthOfYear is zero-based, as DatePicker reports it, and is stored unchanged.
     */
    public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        this.activity.selectedYear = year;
        this.activity.selectedMonth = monthOfYear;
        this.activity.selectedDay = dayOfMonth;
        // formatDate runs only after all three fields are written, and dateText is copied into
        // dateField after it returns, so the field shows whatever formatDate left in dateText.
        AddNoteFromKurippukal.formatDate(this.activity);
        this.activity.dateField.setText(this.activity.dateText);
    }
}
