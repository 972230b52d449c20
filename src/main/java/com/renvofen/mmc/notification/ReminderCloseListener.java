/*
 * Click handler that only finishes the Reminder activity, without cancelling any notification.
 */
package com.renvofen.mmc.notification;

import android.view.View;

final class ReminderCloseListener implements View.OnClickListener {
    final Reminder reminder;

    ReminderCloseListener(Reminder reminder) {
        this.reminder = reminder;
    }

    @Override
    public final void onClick(View v) {
        reminder.finish();

    }
}
