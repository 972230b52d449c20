/*
 * Ends ReminderTimingActivity with RESULT_OK and the timing code "2" as a String under
 * SettingsFragment.timingKey. It comes between the on-time code "1" and the code "3" that
 * Reminder10MinListener returns.
 */
package com.renvofen.mmc.settings;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renvofen.mmc.SettingsFragment;

final class Reminder5MinListener implements View.OnClickListener {

        final ReminderTimingActivity activity;

        Reminder5MinListener(final ReminderTimingActivity activity) {
                this.activity = activity;
        }

        @Override
        public final void onClick(final View view) {

                Intent intent = new Intent();
                intent.putExtra(SettingsFragment.timingKey, "2");
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
        }
}
