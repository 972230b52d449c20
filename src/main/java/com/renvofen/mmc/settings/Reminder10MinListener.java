/*
 * Ends ReminderTimingActivity with RESULT_OK and the timing code "3" as a String under
 * SettingsFragment.timingKey. The receiver must read it as a string extra, because each of the
 * five listeners returns a string code.
 */
package com.renvofen.mmc.settings;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renvofen.mmc.SettingsFragment;

final class Reminder10MinListener implements View.OnClickListener {

        final ReminderTimingActivity activity;

        Reminder10MinListener(final ReminderTimingActivity activity) {
                this.activity = activity;
        }

        @Override
        public final void onClick(final View view) {

                Intent intent = new Intent();
                intent.putExtra(SettingsFragment.timingKey, "3");
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
        }
}
