/*
 * Reminder dialog button that sets reminderOption to 1 and closes the dialog.
 */
package com.renvofen.mmc.organizer;

import android.app.Dialog;
import android.view.View;

final class ReminderOption1ClickListener implements View.OnClickListener {

    final EventCreate eventCreate;

    final Dialog dialog;

    ReminderOption1ClickListener(EventCreate eventCreate, Dialog dialog) {
        this.eventCreate = eventCreate;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        eventCreate.reminderOption = 1;
        // dismiss, unlike cancel, does not run a dialog's cancel listener, so the chosen option
        // stands.
        dialog.dismiss();
    }
}
