/*
 * Runs when the reminder dialog is cancelled rather than dismissed. It unchecks the reminder box
 * and resets reminderOption to 0, so a cancelled dialog leaves no reminder set.
 */
package com.renvofen.mmc.organizer;

import android.content.DialogInterface;
import android.widget.CheckBox;

final class ReminderCancelListener implements DialogInterface.OnCancelListener {

    final EventCreate eventCreate;

    final CheckBox checkBox;

    ReminderCancelListener(EventCreate eventCreate, CheckBox checkBox) {
        this.eventCreate = eventCreate;
        this.checkBox = checkBox;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        checkBox.setChecked(false);
        eventCreate.reminderOption = 0;
    }
}
