/*
 * Reacts to the reminder checkbox. Checking it opens the reminder dialog through
 * showReminderDialog with the given activity and checkbox, and unchecking it resets reminderOption
 * to 0.
 */
package com.renvofen.mmc.organizer;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.CompoundButton;

final class ReminderCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final EventCreate eventCreate;

    final Activity activity;

    final CheckBox checkBox;

    ReminderCheckedListener(EventCreate eventCreate, Activity activity, CheckBox checkBox) {
        this.eventCreate = eventCreate;
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {
            eventCreate.showReminderDialog(activity, checkBox);

        } else {
            // Unchecking opens no dialog; only the option value returns to 0.
            eventCreate.reminderOption = 0;
        }

    }
}
