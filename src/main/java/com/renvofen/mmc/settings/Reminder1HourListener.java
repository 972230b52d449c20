/*
 * Ends ReminderTimingActivity with RESULT_OK and the timing code "5" as a String under
 * SettingsFragment.timingKey. This is the highest of the five codes the reminder buttons return,
 * and it must be read as a string extra.
 */
package com.renvofen.mmc.settings;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renvofen.mmc.SettingsFragment;

final class Reminder1HourListener implements View.OnClickListener {

        final ReminderTimingActivity activity;

        Reminder1HourListener(final ReminderTimingActivity activity) {
                this.activity = activity;
        }

        @Override
        public final void onClick(final View view) {

                Intent intent = new Intent();
                intent.putExtra(SettingsFragment.timingKey, "5");
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
        }
}
