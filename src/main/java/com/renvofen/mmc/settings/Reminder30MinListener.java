/*
 * Ends ReminderTimingActivity with RESULT_OK and the timing code "4" as a String under
 * SettingsFragment.timingKey. It must be read with a string getter, not getIntExtra, by whatever
 * receives the result.
 */
package com.renvofen.mmc.settings;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renvofen.mmc.SettingsFragment;

final class Reminder30MinListener implements View.OnClickListener {

        final ReminderTimingActivity activity;

        Reminder30MinListener(final ReminderTimingActivity activity) {
                this.activity = activity;
        }

        @Override
        public final void onClick(final View view) {

                Intent intent = new Intent();
                intent.putExtra(SettingsFragment.timingKey, "4");
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
        }
}
