/*
 * Opens the reminder timing screen for the Rahu reminder after starting the fragment's
 * notification service.
 */
package com.renvofen.mmc;

import android.content.Intent;
import android.view.View;

import com.renvofen.mmc.settings.ReminderTimingActivity;

final class RahuReminderClickListener implements android.view.View.OnClickListener {
    final SettingsFragment fragment;

    RahuReminderClickListener(SettingsFragment settingsfragment)
    {
        fragment = settingsfragment;
    }

    public final void onClick(View view)
    {
        // The static timingKey must be set before the timing screen starts.
        SettingsFragment.timingKey = "Rahu";
        fragment.startNotificationService();
        Intent intent = new Intent(fragment.getActivity(), ReminderTimingActivity.class);
        // Request code 2 marks this result as the Rahu one; the Namaskaram listener uses 3.
        fragment.startActivityForResult(intent, 2);
    }
}
