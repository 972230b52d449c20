/*
 * Click handler that opens the Splash activity from the reminder screen and then finishes the
 * Reminder, so it does not remain open after the app starts.
 */
package com.renvofen.mmc.notification;

import android.content.Intent;
import android.view.View;

import com.renvofen.mmc.Splash;

final class LaunchAppListener implements View.OnClickListener {
    final Reminder reminder;

    LaunchAppListener(Reminder reminder) {
        this.reminder = reminder;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(reminder, Splash.class);
        reminder.startActivity(intent);


        reminder.finish();


    }
}
