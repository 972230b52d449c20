/*
 * Reacts to the repeat spinner, where CalendarUtils.freqRule maps the position to a rule. A
 * non-null rule disables untilLabel, copies repeatInput's text into it and sets the end date to
 * the start date. A null rule enables the label and clears the until date. untilEnabled records
 * the state last applied, so updateRepeatDetails and clearUntilDate run only on a change.
 */
package com.renvofen.mmc.organizer;

import android.view.View;
import android.widget.AdapterView;

final class ReminderSpinnerListener implements AdapterView.OnItemSelectedListener {

    final EventCreate eventCreate;

    ReminderSpinnerListener(EventCreate eventCreate) {
        this.eventCreate = eventCreate;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        eventCreate.repeatRule = CalendarUtils.freqRule(i);
        if(eventCreate.repeatRule!=null){
            eventCreate.untilLabel.setEnabled(false);
            eventCreate.untilLabel.setText(eventCreate.repeatInput.getText());

            // While a repeat is set, the end date follows the current start date.
            eventCreate.endYear = eventCreate.startYear;
            eventCreate.endMonth = eventCreate.startMonth;
            eventCreate.endDay = eventCreate.startDay;
            // Switching from one rule to another keeps untilEnabled true, so updateRepeatDetails
            // runs only on the first move away from no rule.
            if(!eventCreate.untilEnabled){
                eventCreate.untilEnabled = true;
                eventCreate.updateRepeatDetails();
            }
            //clearing untilDate and endDate if previous is set to 'None'
        }else {
            eventCreate.untilLabel.setEnabled(true);
            if (eventCreate.untilEnabled) {
                eventCreate.untilEnabled = false;
                eventCreate.clearUntilDate();
                // This is set after clearUntilDate runs, so untilDate ends up empty here.
                eventCreate.untilDate = "";
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {

    }
}
