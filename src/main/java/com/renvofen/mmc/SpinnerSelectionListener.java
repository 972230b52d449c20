package com.renvofen.mmc;

import android.view.View;
import android.widget.AdapterView;

import com.renvofen.mmc.organizer.CalendarUtils;

import java.util.HashMap;

/**
 * Reacts to the repeat-frequency spinner. A null rule from freqRule means the chosen position has
 * no repeat.
 */
final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    final ActivitySimpleNoteUpdate activity;

    SpinnerSelectionListener(ActivitySimpleNoteUpdate simpleNoteUpdate) {
        this.activity = simpleNoteUpdate;
    }

    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        this.activity.repeatRule = this.activity.calendarUtils.freqRule(position);
        if (this.activity.repeatRule != null) {
            this.activity.repeatField.setEnabled(false);
            this.activity.repeatField.setText(this.activity.repeatInput.getText());
            this.activity.previousYear = this.activity.startYear;
            this.activity.previousMonth = this.activity.startMonth;
            this.activity.previousDay = this.activity.startDay;
            // The range is rebuilt only when the count grows past lastCount. The last values are
            // updated first, so the map is built from them.
            if (this.activity.currentCount > this.activity.lastCount) {
                this.activity.lastCount = this.activity.currentCount;
                this.activity.lastOffset = this.activity.currentOffset;
                CalendarUtils calendarUtils = this.activity.calendarUtils;
                HashMap dateMap = CalendarUtils.buildDateRangeMap(this.activity.startYear, this.activity.startMonth, this.activity.startDay, this.activity.currentCount, this.activity.currentOffset, this.activity.previousYear, this.activity.previousMonth, this.activity.previousDay, this.activity.lastCount, this.activity.lastOffset);
                this.activity.applyDateRange(dateMap);
            }
            // frequencySelected makes showRepeatFields run once per switch to a repeating rule.
            if (!this.activity.frequencySelected) {
                this.activity.frequencySelected = true;
                this.activity.showRepeatFields();
                return;
            }
            return;
        }
        // The field stays disabled while locked, and for a single instance (editMode 0) of an
        // event that is not recurring.
        if (!this.activity.isLocked && (this.activity.isRecurring || this.activity.editMode != 0)) {
            this.activity.repeatField.setEnabled(true);
        }
        if (this.activity.frequencySelected) {
            this.activity.frequencySelected = false;
            this.activity.hideRepeatFields();
            this.activity.repeatSummary = "";
        }
    }

    public final void onNothingSelected(AdapterView parent) {
    }
}
