/*
 * Click handler that finishes the Reminder activity and, when that activity recorded a nonzero id,
 * also cancels the notification posted under that id.
 */
package com.renvofen.mmc.notification;

import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

final class DismissAlertListener implements View.OnClickListener {
    final Reminder reminder;

    DismissAlertListener(Reminder reminder) {
        this.reminder = reminder;
    }

    @Override
    public final void onClick(View v) {
        reminder.finish();
        // 0 is the default when no "id" extra was passed, and then no notification is cancelled.
        if(reminder.reminderId!=0) {
            NotificationManager notificationManager = (NotificationManager) reminder.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(reminder.reminderId);
        }
    }
}
