/*
 * Responds to a choice in the repeat-frequency spinner on the note update screen. When the
 * position maps to a repeat rule, it locks the repeat field, copies the start date into the end
 * date, makes sure the end time is not earlier than the start time, and pushes the resulting range
 * to the activity. When the position has no rule, it may re-enable the repeat field and hides the
 * repeat fields it had shown before. The frequencySelected flag makes sure showing and hiding
 * happen only on a change.
 */
package com.renvofen.mmc;

import android.view.View;
import android.widget.AdapterView;

import com.renvofen.mmc.organizer.CalendarUtils;

import java.util.HashMap;

final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    final ActivitySimpleNoteUpdate activity;

    SpinnerSelectionListener(ActivitySimpleNoteUpdate simpleNoteUpdate) {
        this.activity = simpleNoteUpdate;
    }

    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        // freqRule turns the spinner position into a rule. A null result means no repetition.
        this.activity.repeatRule = this.activity.calendarUtils.freqRule(position);
        if (this.activity.repeatRule != null) {
            this.activity.repeatField.setEnabled(false);
            this.activity.repeatField.setText(this.activity.repeatInput.getText());
            // With repetition, the end date is forced to match the start date.
            this.activity.toYear = this.activity.fromYear;
            this.activity.toMonth = this.activity.fromMonth;
            this.activity.toDay = this.activity.fromDay;
            // The end time moves up to the start time only when the start time is later.
            if (this.activity.fromHour > this.activity.toHour || (this.activity.fromHour == this.activity.toHour && this.activity.fromMinute > this.activity.toMinute)) {
                this.activity.toHour = this.activity.fromHour;
                this.activity.toMinute = this.activity.fromMinute;
            }
            CalendarUtils calendarUtils = this.activity.calendarUtils;
            // buildDateRangeMap is called through the class, so the local calendarUtils variable
            // is not needed for it.
            HashMap dateMap = CalendarUtils.buildDateRangeMap(this.activity.fromYear, this.activity.fromMonth, this.activity.fromDay, this.activity.fromHour, this.activity.fromMinute, this.activity.toYear, this.activity.toMonth, this.activity.toDay, this.activity.toHour, this.activity.toMinute);
            this.activity.applyDateTimeMap(dateMap);
            // showRepeatFields runs only on the switch from no rule to a rule. Later selections
            // that have rules just refresh the date map.
            if (!this.activity.frequencySelected) {
                this.activity.frequencySelected = true;
                this.activity.showRepeatFields();
                return;
            }
            return;
        }
        // The repeat field becomes editable again only when the screen is not locked and the event
        // is recurring or editMode is not 0.
        if (!this.activity.isLocked && (this.activity.isRecurring || this.activity.editMode != 0)) {
            this.activity.repeatField.setEnabled(true);
        }
        // On the switch back to no rule, the repeat fields are hidden and dateKey is cleared to an
        // empty string.
        if (this.activity.frequencySelected) {
            this.activity.frequencySelected = false;
            this.activity.hideRepeatFields();
            this.activity.dateKey = "";
        }
    }

    public final void onNothingSelected(AdapterView parent) {
    }
}
